/*
 * Keeps its own copy of the prompts and a current index. A posted Runnable advances the index on a
 * fixed timer, shows the text and posts itself again, while a tap reads the same index. Each start
 * call cancels the pending step and begins again at the first prompt, and detaching from the
 * window cancels it.
 */
package com.ixtavex.dazoppy.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One line that cycles through the quick comment prompts (every few seconds); each change and each
 * tap report the shown prompt and its position.
 */
public class CommentQuestionView extends TextView {

    /**
     * The delay between prompt changes, and also the wait before the first change after a start.
     */
    private static final long INTERVAL_MS = 3000L;

    private final List<String> items = new ArrayList<>();
    private int position;
    private OnItemChangeClickListener onItemChangeClickListener;
    private OnItemClickListener onItemClickListener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With zero or one prompt the step does nothing and does not post itself again, so a
            // single prompt stays on screen and the timer stops.
            if (items.size() < 2) return;
            // Wraps around: with 3 prompts, index 2 steps to (2+1)%3 = 0.
            position = (position + 1) % items.size();
            showCurrent();
            postDelayed(this, INTERVAL_MS);
        }
    };

    public CommentQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(position, this);
        });
    }

    public void removeUnderLine() {
        setPaintFlags(getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
    }

    public void startWithList(List<String> list) {
        // Cancels any pending step first, so repeated starts never run two timers at once.
        removeCallbacks(next);
        items.clear();
        items.addAll(list);
        position = 0;
        showCurrent();
        postDelayed(next, INTERVAL_MS);
    }

    public void startWithText(String text) {
        List<String> one = new ArrayList<>();
        one.add(text);
        startWithList(one);
    }

    private void showCurrent() {
        // An empty list shows nothing and leaves the previous text in place.
        if (items.isEmpty()) return;
        setText(items.get(position));
        if (onItemChangeClickListener != null) onItemChangeClickListener.onItem(position, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    public void setOnItemChangeClickListener(OnItemChangeClickListener listener) {
        this.onItemChangeClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemChangeClickListener {
        void onItem(int pos, TextView textView);
    }

    public interface OnItemClickListener {
        void onItemClick(int pos, TextView textView);
    }
}
