// Stand-in for com.github.barteksc.pdfviewer.util.FitPolicy (AndroidPdfViewer), which is not served here.
package com.github.barteksc.pdfviewer.util;

/**
 * Which side of a page is fitted to the view.
 */
public enum FitPolicy {
    WIDTH,
    HEIGHT,
    BOTH
}
