package com.ixtavex.dazoppy.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

/** A link-coloured, underlined part of a text; a tap calls clockRestore(). tag: a label the caller may pass (unused). */
public class ClickableTextSpan extends ClickableSpan {

    private final int color;
    private final onClockRestore listener;

    public ClickableTextSpan(int color, String tag, onClockRestore listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(true);
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (listener != null) listener.clockRestore();
    }

    public interface onClockRestore {
        void clockRestore();
    }
}
