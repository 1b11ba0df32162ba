/*
 * Builds its content in code rather than from a layout: a vertical column of centred TextViews for
 * an optional title, a message line, the user's email, the brand mail and a cancel label. Each of
 * the three tappable rows dismisses the dialog first and then calls its listener method, so the
 * listener runs after the dialog is gone. show() does nothing for a finishing Activity and sizes
 * the window to four fifths of the screen width.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtavex.dazoppy.R;

/**
 * Which account a Google Play purchase is linked to: the user's own account (onUserAccountChosen)
 * or the account the purchase was made with in another app of the brand (onBrandAccountChosen).
 * The message is set after {@link #show()}.
 */
public class AccountChooserDialog extends Dialog {

    /**
     * Kept as it was passed, so show() can check for a finishing Activity and read the screen
     * width from it.
     */
    private final Context activityContext;
    private final String title;
    private final String brandMail;
    private final String email;
    private final CharSequence cancelText;
    private final AccountListener listener;
    /**
     * Stays null until onCreate runs, and Dialog runs onCreate during the first show().
     */
    private TextView tvMessage;

    public AccountChooserDialog(Context context, String title, String brandMail, String email, CharSequence cancelText, AccountListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.activityContext = context;
        this.title = title;
        this.brandMail = brandMail;
        this.email = email;
        this.cancelText = cancelText;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(getContext().getResources().getColor(R.color.dialog_bg));
        // 16 dp converted to whole pixels, so a density of 2.0 gives 32 px on every side.
        int pad = Math.round(16 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        // A null or empty title adds no row, so the message line becomes the top row.
        if (!TextUtils.isEmpty(title)) {
            root.addView(text(title, null));
        }
        // Starts empty and is filled later by setMessage.
        tvMessage = text("", null);
        root.addView(tvMessage);
        root.addView(text(email, v -> {
            dismiss();
            if (listener != null) listener.onUserAccountChosen();
        }));
        root.addView(text(brandMail, v -> {
            dismiss();
            if (listener != null) listener.onBrandAccountChosen();
        }));
        root.addView(text(cancelText, v -> {
            dismiss();
            if (listener != null) listener.onCancel();
        }));
        setContentView(root);
    }

    /**
     * Makes a centred TextView with 10 dp padding and the dialog text colour. With a null click
     * listener the row only displays text and cannot be tapped.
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
        // A dialog window is not shown for an Activity that is finishing, so the call returns
        // early. Contexts that are not Activities skip this check.
        if (activityContext instanceof Activity && ((Activity) activityContext).isFinishing()) return;
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Divides before multiplying in integer pixels: 1080 / 5 * 4 gives 864, and 1079 / 5 * 4
        // gives 215 * 4 = 860.
        wl.width = activityContext.getResources().getDisplayMetrics().widthPixels / 5 * 4;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Does nothing while tvMessage is null, so a message set before the first show() is lost.
     */
    public void setMessage(CharSequence message) {
        if (tvMessage != null) {
            tvMessage.setText(message);
        }
    }

    /**
     * One tap calls exactly one of these methods. Closing with back calls none of them, because no
     * cancel listener is set.
     */
    public interface AccountListener {
        void onUserAccountChosen();

        void onBrandAccountChosen();

        void onCancel();
    }
}
