package com.ixtavex.dazoppy.ui.popwindow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** Shows a content view in a popup under an anchor, moved sideways by xOffset dp; build() shows it and returns it. */
public class AnchorPopup {

    private final int xOffsetDp;
    private final View content;
    private final View anchor;

    public AnchorPopup(int xOffsetDp, View content, View anchor) {
        this.xOffsetDp = xOffsetDp;
        this.content = content;
        this.anchor = anchor;
    }

    public PopupWindow build() {
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        int xOffset = Math.round(xOffsetDp * anchor.getResources().getDisplayMetrics().density);
        popupWindow.showAsDropDown(anchor, xOffset, 0);
        return popupWindow;
    }
}
