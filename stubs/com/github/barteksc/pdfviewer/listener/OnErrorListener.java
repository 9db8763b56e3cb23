// Stand-in for com.github.barteksc.pdfviewer.listener.OnErrorListener (AndroidPdfViewer), which is not served here.
package com.github.barteksc.pdfviewer.listener;

/**
 * Told why a document could not be loaded.
 */
public interface OnErrorListener {

    void onError(Throwable t);
}
