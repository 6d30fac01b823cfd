// Stand-in for the host's PDF engine behind android.graphics.pdf.PdfRenderer (PdfProcessor, which draws through the
// native pdfium library that the host lacks): a Robolectric shadow that reads the page count and each page's
// MediaBox from the file and draws every page as a plain white sheet. PdfRenderer and its pages run unchanged on it.
// Declared for every run in src/test/resources/robolectric.properties.
package com.britezo.cine.ui.common.webview;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.PdfProcessor;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(PdfProcessor.class)
public class ShadowPdfProcessor {
    private static final Pattern OBJECT = Pattern.compile("\\d+\\s+\\d+\\s+obj(.*?)endobj", Pattern.DOTALL);
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern MEDIA_BOX = Pattern.compile("/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s*\\]");

    /** Width and height in points of each page, in file order. */
    private final List<int[]> pages = new ArrayList<>();

    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams params) throws IOException {
        byte[] bytes = new FileInputStream(input.getFileDescriptor()).readAllBytes();
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) throw new IOException("Unable to load the document!");
        int[] inherited = {612, 792}; // a page without its own MediaBox takes the first one given (or US Letter)
        Matcher first = MEDIA_BOX.matcher(text);
        if (first.find()) inherited = size(first);
        Matcher object = OBJECT.matcher(text);
        while (object.find()) {
            if (!PAGE.matcher(object.group(1)).find()) continue;
            Matcher box = MEDIA_BOX.matcher(object.group(1));
            pages.add(box.find() ? size(box) : inherited);
        }
    }

    private static int[] size(Matcher box) {
        return new int[]{
                Math.round(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))),
                Math.round(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)))};
    }

    @Implementation
    protected int getNumPages() {
        return pages.size();
    }

    @Implementation
    protected int getPageWidth(int pageNum) {
        return pages.get(pageNum)[0];
    }

    @Implementation
    protected int getPageHeight(int pageNum) {
        return pages.get(pageNum)[1];
    }

    @Implementation
    protected void renderPage(int pageNum, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params, boolean renderFormFields) {
        bitmap.eraseColor(Color.WHITE);
    }

    @Implementation
    protected void retainPage(int pageNum) {
    }

    @Implementation
    protected void releasePage(int pageNum) {
    }

    @Implementation
    protected void ensurePdfDestroyed() {
        pages.clear();
    }
}
