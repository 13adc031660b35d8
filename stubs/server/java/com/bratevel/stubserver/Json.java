// Stand-in for the app's content server (test support, not app code): a tiny JSON writer and reader.
package com.bratevel.stubserver;

import java.util.*;

final class Json {
	private Json() {
	}

	/** An ordered object from key, value, key, value... */
	static Map<String, Object> obj(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i + 1 < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static String write(Object o) {
		StringBuilder sb = new StringBuilder();
		write(o, sb);
		return sb.toString();
	}

	private static void write(Object o, StringBuilder sb) {
		if (o == null || o instanceof Number || o instanceof Boolean) {
			sb.append(o);
		} else if (o instanceof Map) {
			String sep = "{";
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				str(sb.append(sep), String.valueOf(e.getKey())).append(':');
				write(e.getValue(), sb);
				sep = ",";
			}
			sb.append(sep.equals("{") ? "{}" : "}");
		} else if (o instanceof Collection) {
			String sep = "[";
			for (Object v : (Collection<?>) o) {
				write(v, sb.append(sep));
				sep = ",";
			}
			sb.append(sep.equals("[") ? "[]" : "]");
		} else {
			str(sb, o.toString());
		}
	}

	private static StringBuilder str(StringBuilder sb, String s) {
		sb.append('"');
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\')
				sb.append('\\').append(c);
			else if (c < 0x20)
				sb.append(String.format("\\u%04x", (int) c));
			else
				sb.append(c);
		}
		return sb.append('"');
	}

	/** Map/List/String/Double/Boolean/null from JSON text; null for empty or malformed text. */
	static Object parse(String s) {
		try {
			return s.trim().isEmpty() ? null : new Reader(s).value();
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static final class Reader {
		final String s;
		int i;

		Reader(String s) {
			this.s = s;
		}

		char peek() {
			while (Character.isWhitespace(s.charAt(i)))
				i++;
			return s.charAt(i);
		}

		Object value() {
			char c = peek();
			if (c == '{') {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				if (!close('}'))
					do {
						peek();
						String k = string();
						if (peek() != ':')
							throw new IllegalArgumentException(": expected at " + i);
						i++;
						m.put(k, value());
					} while (more('}'));
				return m;
			}
			if (c == '[') {
				List<Object> l = new ArrayList<Object>();
				if (!close(']'))
					do
						l.add(value());
					while (more(']'));
				return l;
			}
			if (c == '"')
				return string();
			for (String w : new String[] {"true", "false", "null"})
				if (s.startsWith(w, i)) {
					i += w.length();
					return w.equals("null") ? null : Boolean.valueOf(w);
				}
			int st = i;
			while (i < s.length() && "+-.eE0123456789".indexOf(s.charAt(i)) >= 0)
				i++;
			return Double.valueOf(s.substring(st, i));
		}

		/** Skips the opening bracket; true (and skips it) when the closing one follows at once. */
		boolean close(char end) {
			i++;
			boolean empty = peek() == end;
			i += empty ? 1 : 0;
			return empty;
		}

		/** After an element: true on ',', false on the closing bracket. */
		boolean more(char end) {
			char c = peek();
			i++;
			if (c != ',' && c != end)
				throw new IllegalArgumentException("bad JSON at " + i);
			return c == ',';
		}

		String string() {
			if (s.charAt(i) != '"')
				throw new IllegalArgumentException("string expected at " + i);
			StringBuilder sb = new StringBuilder();
			for (i++; s.charAt(i) != '"'; i++) {
				char c = s.charAt(i);
				if (c == '\\') {
					c = s.charAt(++i);
					if (c == 'u') {
						c = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
						i += 4;
					} else if ("bfnrt".indexOf(c) >= 0) {
						c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
					}
				}
				sb.append(c);
			}
			i++;
			return sb.toString();
		}
	}
}
