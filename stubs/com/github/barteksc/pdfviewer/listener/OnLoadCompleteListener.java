// Stand-in for com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener (AndroidPdfViewer), which is not served here.
package com.github.barteksc.pdfviewer.listener;

/**
 * Told the page count once a document has loaded.
 */
public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
