/*
 * Asks the user to remove ads and passes the choice to a RemoveAdsListener. onCreate blocks
 * outside touches and keys, then styles the submit card by ActivityStack readiness for the hosting
 * activity: when ready it gets the normal label and one color, otherwise a loading label and
 * another color. A submit tap always notifies the listener but closes the dialog only when the
 * activity is ready; the close view only dismisses.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.core.ads.manager.ActivityStack;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.UiUtils;

public class RemoveAdsDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    @BindView(R.id.dGbu)
    TextView tvDesc;
    @BindView(R.id.dObD)
    TextView tv_remove_ads;
    @BindView(R.id.dEXf)
    TextView tvClose;
    private String label;
    @BindView(R.id.dKHL)
    CardView rl_remove_ads;
    private Activity activity;
    /**
     * May be null; then a submit tap only decides whether the dialog is dismissed.
     */
    private RemoveAdsListener listener;

    public RemoveAdsDialog(Context context, RemoveAdsListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    @Override
    public void initViews() {
        tvDesc.setText(StringDecoder.getInstance().getString(699));
        tv_remove_ads.setText(StringDecoder.getInstance().getString(671));
        tvClose.setText(StringDecoder.getInstance().getString(637));
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @OnClick({R.id.dEXf})
    public void onClose() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        // The card style is chosen once here and is not refreshed if readiness changes while the
        // dialog is open; onSubmitClick() checks readiness again.
        if (ActivityStack.getInstance().isReady((Activity) context)) {
            rl_remove_ads.setCardBackgroundColor(getContext().getResources().getColor(R.color.aeI));
            tv_remove_ads.setText(StringDecoder.getInstance().getString(671));
        } else {
            rl_remove_ads.setCardBackgroundColor(getContext().getResources().getColor(R.color.aBB));
            tv_remove_ads.setText(UiUtils.getString3(R.string.loadings));
        }
    }

    @OnClick({R.id.dObD})
    public void onSubmitClick() {
        // When not ready the listener still runs but the dialog stays open, so the user can tap
        // again.
        if (ActivityStack.getInstance().isReady((Activity) context)) {
            if (listener != null) {
                listener.onSubmit();
            }
            dismiss();
        } else {
            if (listener != null) {
                listener.onSubmit();
            }
        }
    }


    @Override
    public void show() {
        // The casts here and in onCreate and onSubmitClick require the dialog to be built with an
        // Activity context.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Example: a 1080 px wide screen gives 1080 / 5 * 4 = 864 px, with the height following
        // the content.
        lp.width = UiUtils.getScreenWidth(context) / 5 * 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.c23frontiers_subtitle;
    }


    // Consumes every key so the dialog cannot be closed with the back key.
    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return true;
    }

    /**
     * Callbacks supplied by the creator; onSubmit() is called from onSubmitClick() whether or not
     * the activity is ready.
     */
    public interface RemoveAdsListener {
        void onClose();

        void onSubmit();
    }
}
