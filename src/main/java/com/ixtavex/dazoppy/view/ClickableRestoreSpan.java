package com.ixtavex.dazoppy.view;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

/** A clickable part of a text (the "restore" / "terms" words of the premium pages). */
public class ClickableRestoreSpan extends ClickableSpan {
    private onClockRestore listener;

    /** text: the callers pass a blanked literal; nothing in the code shows what it was for. */
    public ClickableRestoreSpan(Context context, String text, onClockRestore listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) listener.clockRestore();
    }

    public interface onClockRestore {
        void clockRestore();
    }
}
