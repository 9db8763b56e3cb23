// Stand-in for com.github.barteksc.pdfviewer.PDFView and its Configurator (AndroidPdfViewer), which is
// not served here. It loads the file (a PDF header and its page objects are read), reports load
// complete with the page count or the error, and draws each page as a plain placeholder sheet; it
// does not render page content.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows one loaded document page by page.
 */
public class PDFView extends View {

    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int currentPage;
    private float zoom = 1f;
    private boolean recycled = true;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts configuring the load of the document at uri. */
    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    /** Drops the loaded document. */
    public void recycle() {
        recycled = true;
        pageCount = 0;
        currentPage = 0;
        invalidate();
    }

    public void zoomTo(float zoom) {
        this.zoom = zoom;
        invalidate();
    }

    public void jumpTo(int page, boolean withAnimation) {
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
        invalidate();
    }

    private void load(Configurator configurator) {
        final int pages;
        try {
            pages = countPages(configurator.uri);
        } catch (final IOException | RuntimeException e) {
            recycle();
            if (configurator.onErrorListener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        configurator.onErrorListener.onError(e);
                    }
                });
            }
            return;
        }
        recycled = false;
        pageCount = pages;
        currentPage = Math.max(0, Math.min(configurator.defaultPage, pages - 1));
        invalidate();
        if (configurator.onLoadCompleteListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    configurator.onLoadCompleteListener.loadComplete(pages);
                }
            });
        }
    }

    private int countPages(Uri uri) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : getContext().getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("File is not a PDF: " + uri);
        }
        int pages = 0;
        Matcher matcher = PAGE_OBJECT.matcher(text);
        while (matcher.find()) {
            pages++;
        }
        if (pages == 0) {
            throw new IOException("PDF has no pages: " + uri);
        }
        return pages;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (recycled) {
            return;
        }
        canvas.drawColor(Color.LTGRAY);
        float pageWidth = getWidth() * zoom;
        float left = (getWidth() - pageWidth) / 2f;
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, 0, left + pageWidth, pageWidth * 297f / 210f, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(32f);
        canvas.drawText("Page " + (currentPage + 1) + " / " + pageCount, left + 24f, 48f, paint);
    }

    /**
     * Options of one load; {@link #load()} applies them.
     */
    public class Configurator {

        private final Uri uri;
        private int defaultPage;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onErrorListener = listener;
            return this;
        }

        /** Display options without effect on the placeholder pages. */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator fitEachPage(boolean fitEachPage) {
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy policy) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
