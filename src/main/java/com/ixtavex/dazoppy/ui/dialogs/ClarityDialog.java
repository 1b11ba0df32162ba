/*
 * Builds its whole view in the constructor, not in onCreate. It shows an HD row and an SD row,
 * each only when available, and draws the current quality in a highlight colour with the others in
 * white. With hasHd and hasSd both false the dialog has no rows.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtavex.dazoppy.R;

/**
 * Picks the video quality: HD or SD, each offered when the title has it; state is the current one
 * (1 SD, 2 HD), which is shown selected.
 */
public class ClarityDialog extends Dialog {

    public ClarityDialog(Context context, int state, boolean hasHd, boolean hasSd, String key, boolean hdButtonClicked, Listener listener) {
        super(context, R.style.NoBackGroundDialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(0xFF1E1E1E);
        if (hasHd) {
            TextView hd = option(root, "HD", state == 2);
            hd.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    // An HD tap always reports onHdButtonClicked and then onSelectHd only if HD
                    // was not already current. With state 2, only onHdButtonClicked fires.
                    listener.onHdButtonClicked();
                    if (state != 2) listener.onSelectHd();
                }
            });
        }
        if (hasSd) {
            TextView sd = option(root, "SD", state == 1);
            sd.setOnClickListener(v -> {
                dismiss();
                // An SD tap reports onSelectSd only when state is not 1. Tapping the SD row that
                // is already current just closes the dialog.
                if (listener != null && state != 1) listener.onSelectSd();
            });
        }
        setContentView(root);
    }

    private TextView option(LinearLayout root, String text, boolean selected) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp, so the rows look tighter on dense screens.
        tv.setPadding(48, 32, 48, 32);
        tv.setTextColor(selected ? 0xFFFFC107 : 0xFFFFFFFF);
        root.addView(tv);
        return tv;
    }

    public interface Listener {
        void onSelectHd();

        void onSelectSd();

        void onHdButtonClicked();
    }
}
