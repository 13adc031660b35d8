// Stand-in for a class of the MuPDF Android viewer library under its shrunk name "e": the render
// token (cookie) passed to MuPDFCore.drawSinglePage, which no registry serves. It only keeps its
// core.
package com.artifex.mupdfdemo;

public class e {

	final MuPDFCore core;

	public e(MuPDFCore core) {
		this.core = core;
	}
}
