/*
 * A self-reposting runnable reveals one more character every LETTER_MS. start() resets the text
 * and begins it.
 */
package com.ixtavex.dazoppy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Types a text out letter by letter, then tells the listener (onTypeFinish). */
public class DownloadedTextView extends TextView {

    private static final long LETTER_MS = 60L;

    private OnTypeViewListener onTypeViewListener;
    private String fullText = "";
    private int shown;
    /**
     * For "Hi" this shows "H", then "Hi" 60 ms later, and calls onTypeFinish on the next run, 120
     * ms after start. Empty text finishes on the first run.
     */
    private final Runnable typeNext = new Runnable() {
        @Override
        public void run() {
            if (shown < fullText.length()) {
                shown++;
                setText(fullText.substring(0, shown));
                postDelayed(this, LETTER_MS);
            } else if (onTypeViewListener != null) {
                onTypeViewListener.onTypeFinish();
            }
        }
    };

    public DownloadedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(String text) {
        // Cancelling the pending step stops an earlier typing from interleaving with the new one.
        removeCallbacks(typeNext);
        fullText = text == null ? "" : text;
        shown = 0;
        setText("");
        post(typeNext);
    }

    public void setOnTypeViewListener(OnTypeViewListener listener) {
        this.onTypeViewListener = listener;
    }

    public interface OnTypeViewListener {
        void onTypeFinish();
    }
}
