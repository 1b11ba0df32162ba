/*
 * Owns a single PopupWindow whose view and size come from the subclass's abstract methods, and
 * passes show, dismiss and isShowing straight to it.
 */
package com.ixtavex.dazoppy.ui.popwindow;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

/** A popup over the activity: the subclass gives its view and size. */
public abstract class CustomPopup {

    protected FragmentActivity activity;
    private final PopupWindow window;

    /**
     * The abstract methods run from this constructor, before the subclass's own fields are set, so
     * they can rely only on activity. A transparent background plus outside-touchable lets a tap
     * outside close the popup.
     */
    public CustomPopup(FragmentActivity activity) {
        this.activity = activity;
        window = new PopupWindow(createView(), getWidth(), getHeight(), true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
    }

    protected abstract int getWidth();

    protected abstract int getHeight();

    protected abstract View createView();

    protected abstract boolean isPortrait();

    public void showAsDropDown(View anchor) {
        window.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        window.dismiss();
    }
}
