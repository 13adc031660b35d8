<script>
/* 追加一条样式规则，例如 commonCSSRule('body', 'font-size: 20px') */
function commonCSSRule(selector, rule) {
	var style = document.createElement('style');
	style.appendChild(document.createTextNode(selector + '{' + rule + '}'));
	(document.head || document.documentElement).appendChild(style);
}
/* 文字颜色；背景由阅读界面自己画，night 为 'true' 或 'false' */
function changeColor(selector, color, night) {
	commonCSSRule(selector, 'color: ' + color + '; background-color: transparent');
}
/* 行高(px)；排版变了，重新报告总宽度以重新分页 */
function changeLine(value) {
	commonCSSRule('body, p, div, span, h1, h2, h3', 'line-height: ' + value + 'px');
	openUrl();
}
/* 报告内容的总宽度(css px)，阅读界面以 openurl:width=宽度 拦截后按屏宽分页 */
function openUrl() {
	var width = Math.max(document.documentElement.scrollWidth, document.body ? document.body.scrollWidth : 0);
	window.location.href = 'openurl:width=' + width;
}
</script>
