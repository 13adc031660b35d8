// Stand-in for a class of the MuPDF Android viewer library under its shrunk name "d", which no
// registry serves. The app only extends it (PageLoadTask), so it has just a no-argument
// constructor.
package com.artifex.mupdfdemo;

public class d {

	public d() {
	}
}
