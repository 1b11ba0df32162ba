/*
 * Builds its content in code as a column of centred TextViews. It shows the subscription name
 * after a renewing or not-renewing label, an optional line with the server's plan, then two
 * tappable rows. Each tappable row dismisses the dialog before calling its listener method, and a
 * cancel such as a back press calls onClosed through the cancel listener. show() does nothing for
 * a finishing Activity and sizes the window to four fifths of the screen width.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtavex.dazoppy.R;

/**
 * Before cancelling: the user's Google Play subscription (its plan, whether it still renews) and the
 * plan the server has for the user. The positive button cancels it in Google Play, the negative
 * one manages it there; closing the dialog calls onClosed.
 */
public class CancelSubDialog extends Dialog {

    /**
     * Kept so show() can test for a finishing Activity and read the display width.
     */
    private final Context activityContext;
    private final String subName;
    private final boolean autoRenewing;
    private final String currentSubName;
    private final boolean subscribed;
    private final CancelDialogListener listener;

    public CancelSubDialog(Context context, String subName, boolean autoRenewing, String currentSubName, boolean subscribed, CancelDialogListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.activityContext = context;
        this.subName = subName;
        this.autoRenewing = autoRenewing;
        this.currentSubName = currentSubName;
        this.subscribed = subscribed;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(getContext().getResources().getColor(R.color.dialog_bg));
        int pad = Math.round(16 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        // autoRenewing only chooses the label string. The name is joined after ": ", so a null
        // subName shows as the text "null".
        root.addView(text(getContext().getString(autoRenewing ? R.string.google_sub_renewing : R.string.google_sub_not_renewing) + ": " + subName, null));
        // currentSubName is shown only when subscribed is true and is ignored otherwise.
        if (subscribed) {
            root.addView(text(getContext().getString(R.string.current_sub_plan) + ": " + currentSubName, null));
        }
        root.addView(text(getContext().getString(R.string.cancel_sub_in_google), v -> {
            dismiss();
            if (listener != null) listener.onPositiveClick();
        }));
        root.addView(text(getContext().getString(R.string.manage_sub_in_google), v -> {
            dismiss();
            if (listener != null) listener.onNegativeClick();
        }));
        setContentView(root);
        // Dialog calls the cancel listener on cancel() but not on a plain dismiss(). The buttons'
        // dismiss() therefore never triggers onClosed, and a single close reports only one
        // callback.
        setOnCancelListener(dialog -> {
            if (listener != null) listener.onClosed();
        });
    }

    /**
     * Same row factory as in AccountChooserDialog: centred text, 10 dp padding, dialog text
     * colour, and a tap handler only when click is non-null.
     */
    private TextView text(CharSequence value, View.OnClickListener click) {
        TextView tv = new TextView(getContext());
        tv.setText(value);
        tv.setGravity(Gravity.CENTER);
        int pad = Math.round(10 * getContext().getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextColor(getContext().getResources().getColor(R.color.dialog_text));
        if (click != null) {
            tv.setOnClickListener(click);
        }
        return tv;
    }

    @Override
    public void show() {
        // Skips showing for a finishing Activity, while other contexts go ahead.
        if (activityContext instanceof Activity && ((Activity) activityContext).isFinishing()) return;
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Integer math: a 720 px wide screen gives 720 / 5 * 4 = 576 px.
        wl.width = activityContext.getResources().getDisplayMetrics().widthPixels / 5 * 4;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.CENTER);
    }

    public interface CancelDialogListener {
        void onClosed();

        void onPositiveClick();

        void onNegativeClick();
    }
}
