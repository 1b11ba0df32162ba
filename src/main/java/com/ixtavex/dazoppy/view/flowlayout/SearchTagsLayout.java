/*
 * setAdapter replaces every child with one view per adapter item. onMeasure and onLayout then run
 * the same wrapping pass over the children in order: the first sizes the whole group and the
 * second places each child at the running x and y. Padding and margins are not taken into account.
 */
package com.ixtavex.dazoppy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixtavex.dazoppy.ui.adapter.SearchTagsAdapter;

/**
 * Lays the search tags out left to right, going on to a new line when a line is full.
 */
public class SearchTagsLayout extends ViewGroup {

    public SearchTagsLayout(Context context) {
        super(context);
    }

    public SearchTagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(SearchTagsAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // An unspecified width means no limit, so all tags stay on one line.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            maxWidth = Integer.MAX_VALUE;
        }
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each tag is measured at its natural size, so a tag wider than the line is not
            // shrunk.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            // The x > 0 check keeps a too-wide tag on a line of its own instead of leaving an
            // empty line. With a limit of 100 and widths 60, 50 and 30, the 50 wraps to the next
            // line and the 30 joins it, ending at x = 80.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            x += w;
            width = Math.max(width, x);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // The height is the finished lines plus the tallest tag on the last line.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(y + lineHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l;
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // This must wrap exactly as onMeasure does, or the placement and the measured size
            // disagree.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
