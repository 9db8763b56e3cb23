// Stand-in for com.github.barteksc.pdfviewer.scroll.ScrollHandle (AndroidPdfViewer), which is not served
// here. The app only passes null (no scroll handle), so it has no members.
package com.github.barteksc.pdfviewer.scroll;

/**
 * A scroll handle drawn beside the pages.
 */
public interface ScrollHandle {
}
