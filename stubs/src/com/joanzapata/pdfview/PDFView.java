/*
 * Stand-in for android-pdfview's PDFView (com.joanzapata.pdfview), which is not served.
 * A plain View: fromFile(file)...load() shows one page of the file, rendered
 * with android.graphics.pdf.PdfRenderer and scaled to the view's width; no swiping or minimap.
 * Where the page cannot be rendered (no PdfRenderer, broken file) the view stays empty.
 */
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

/**
 * PDF显示控件（替身）
 */
public class PDFView extends View {

    private Bitmap page;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (page != null) {
            float scale = getWidth() / (float) page.getWidth();
            canvas.save();
            canvas.scale(scale, scale);
            canvas.drawBitmap(page, 0, 0, null);
            canvas.restore();
        }
    }

    //渲染第pageNumber页（从1开始）
    private void load(File file, int pageNumber) {
        page = null;
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            int index = Math.max(0, Math.min(pageNumber - 1, renderer.getPageCount() - 1));
            try (PdfRenderer.Page p = renderer.openPage(index)) {
                Bitmap bitmap = Bitmap.createBitmap(width, width * p.getHeight() / p.getWidth(), Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.WHITE);
                p.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page = bitmap;
            }
        } catch (Exception | LinkageError e) {
            e.printStackTrace();
        }
        invalidate();
    }

    /**
     * 链式设置后 load()
     */
    public class Configurator {

        private final File file;
        private int defaultPage = 1;

        private Configurator(File file) {
            this.file = file;
        }

        /**
         * 显示的页（从1开始）
         */
        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /**
         * 只显示一页，不能翻页
         */
        public Configurator enableSwipe(boolean enableSwipe) {
            // The swipe flag is ignored here, since only one page is ever rendered; in
            // android-pdfview, enableSwipe controls whether the user can swipe between pages.
            return this;
        }

        /**
         * 不显示缩略图
         */
        public Configurator showMinimap(boolean showMinimap) {
            // The minimap flag is ignored and no minimap is ever drawn; in android-pdfview,
            // showMinimap turns on a small overview of the visible part of the page.
            return this;
        }

        public void load() {
            PDFView.this.load(file, defaultPage);
        }
    }
}
