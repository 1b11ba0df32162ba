/*
 * Builds a focusable, wrap-content popup and shows it below the anchor in the same call. Each
 * build() returns a new window.
 */
package com.ixtavex.dazoppy.ui.popwindow;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** Shows a content view in a popup below an anchor view. */
public class PopupBuilder {

    private final int animationStyle;
    private final View contentView;
    private final View anchor;

    public PopupBuilder(int animationStyle, View contentView, View anchor) {
        this.animationStyle = animationStyle;
        this.contentView = contentView;
        this.anchor = anchor;
    }

    public PopupWindow build() {
        PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // An animation style of 0 keeps the platform's default animation.
        if (animationStyle != 0) {
            window.setAnimationStyle(animationStyle);
        }
        // A transparent background with outside touch lets a tap outside close it.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.showAsDropDown(anchor);
        return window;
    }
}
