/*
 * Builds a centred spinner above a white message line in code, with no layout file, and lets
 * callers change the message through setMessage.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixtavex.dazoppy.R;

/** A spinner with an optional message, shown while a request runs; its views are built here. */
public class LoadingDialog extends Dialog {
    private TextView tv_message;

    public LoadingDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        // Created in the constructor, so setMessage works before or after show.
        tv_message = new TextView(context);
        tv_message.setTextColor(Color.WHITE);
        tv_message.setGravity(Gravity.CENTER);
        layout.addView(tv_message);
        setContentView(layout);
        // Touches outside do not close the dialog, but it remains cancelable in other ways, such
        // as by back.
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(CharSequence message) {
        tv_message.setText(message);
    }
}
