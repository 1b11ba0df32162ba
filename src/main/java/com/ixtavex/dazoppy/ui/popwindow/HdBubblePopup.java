package com.ixtavex.dazoppy.ui.popwindow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixtavex.dazoppy.R;

/** The small bubble over the quality button that points out HD; a tap on it calls the listener. */
public class HdBubblePopup extends PopupWindow {

    public HdBubblePopup(Context context, Listener listener) {
        super(context);
        TextView tv = new TextView(context);
        tv.setText(R.string.hd_bubble_tip);
        tv.setBackgroundColor(0xFFFFC107);
        tv.setPadding(24, 12, 24, 12);
        tv.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onClick();
        });
        setContentView(tv);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
    }

    /** Shows the bubble above the anchor. */
    public void show(View anchor) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, 0, -anchor.getHeight() - content.getMeasuredHeight());
    }

    public interface Listener {
        void onClick();
    }
}
