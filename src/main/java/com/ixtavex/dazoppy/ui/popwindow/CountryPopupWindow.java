package com.ixtavex.dazoppy.ui.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup over the whole screen with the given content: below the anchor when there is one,
 * else over the window of the content's activity. A touch outside it or back closes it.
 */
public class CountryPopupWindow extends PopupWindow {
    private View anchor;

    public CountryPopupWindow(View contentView, View anchor) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.anchor = anchor;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Shows the popup and returns it. */
    public PopupWindow show() {
        if (anchor != null) {
            showAsDropDown(anchor);
        } else {
            showAtLocation(((Activity) getContentView().getContext()).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
        return this;
    }
}
