package com.ixtavex.dazoppy.ui.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixtavex.dazoppy.R;

/**
 * Shown instead of the cast screen when no cast device is found: how to get the phone and the TV
 * on the same network. {@code from} tells where it was opened ("0": the player).
 */
public class CastGuideDialog extends BaseDialog {

    public CastGuideDialog(Activity activity, String from) {
        super(activity, R.style.NoBackGroundDialog);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cast_guide_dialog;
    }

    @Override
    public void initViews() {
        TextView guide = (TextView) findViewById(R.id.tv_cast_guide);
        guide.setText(R.string.cast_guide_text);
        TextView ok = (TextView) findViewById(R.id.tv_cast_guide_ok);
        ok.setText(R.string.cast_guide_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
    }
}
