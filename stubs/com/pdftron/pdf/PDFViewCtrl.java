// Stand-in for PDFTron (not served here): the PDF view. It renders no PDF: each page is a plain
// placeholder showing its page number. It keeps the page state (count, current page) that callers
// read, and the reading direction set.
package com.pdftron.pdf;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.pdftron.common.PDFNetException;

public class PDFViewCtrl extends FrameLayout {
    private final TextView placeholder;
    private int pageCount;
    private int currentPage = 1;
    private boolean rightToLeft;

    public PDFViewCtrl(Context context) {
        this(context, null);
    }

    public PDFViewCtrl(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeholder = new TextView(context);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.DKGRAY);
        placeholder.setTextSize(24f);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        render();
    }

    /** Pages are numbered from 1, as in PDFTron. */
    public void setPageCount(int pageCount) {
        this.pageCount = Math.max(pageCount, 0);
        if (currentPage > this.pageCount) {
            currentPage = Math.max(this.pageCount, 1);
        }
        render();
    }

    public int getPageCount() {
        return pageCount;
    }

    public boolean setCurrentPage(int pageNumber) {
        if (pageNumber < 1 || pageNumber > pageCount) {
            return false;
        }
        currentPage = pageNumber;
        render();
        return true;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setRightToLeftLanguage(boolean rightToLeft) throws PDFNetException {
        this.rightToLeft = rightToLeft;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void purgeMemory() {
    }

    public void destroy() {
        pageCount = 0;
        render();
    }

    private void render() {
        placeholder.setText(pageCount == 0 ? "" : "Page " + currentPage);
    }
}
