/*
 * Shows a notice at full screen width with a title, a description and two actions, using either
 * default decoded texts or texts from the caller. When a Listener is set, the actions only call
 * back and dismiss. Without one, the continue action reports an event under the key and opens a
 * view intent. A non-empty key also triggers an event report each time show succeeds.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import com.ixtavex.dazoppy.util.UiUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.StringDecoder;

public class NoticeDialog extends BaseDialog {
    /**
     * Only the key constructor sets it. The text constructor passes null, so dialogs built that
     * way report no events.
     */
    private String key;
    public NoticeDialog(Context context, String key) {
        super(context, R.style.NoBackGroundDialog);
        this.key = key;
    }

    private String title;
    private String desc;
    private String confirmText;
    private Listener listener;

    public interface Listener {
        void onCancel();

        void onConfirm();
    }

    public NoticeDialog(Context context, String title, String desc, String confirmText) {
        // Delegates to the key constructor with a null key, then stores the custom texts.
        this(context, (String) null);
        this.title = title;
        this.desc = desc;
        this.confirmText = confirmText;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.o9recovery_default;
    }

    @BindView(R.id.dGbu)
    TextView tv_title;

    @BindView(R.id.dNCI)
    TextView tv_desc;

    @BindView(R.id.dgqL)
    TextView tv_ok;

    @BindView(R.id.dIeG)
    TextView tv_mo_detail;

    @BindView(R.id.dBbu)
    IconImageView iv_mo_detail;

    @Override
    public void initViews() {

        iv_mo_detail.setMyImageDrawable(225);

        tv_title.setText(StringDecoder.getInstance().getString(976));
        tv_desc.setText(StringDecoder.getInstance().getString(975));
        tv_ok.setText(StringDecoder.getInstance().getString(586));
        tv_mo_detail.setText(StringDecoder.getInstance().getString(973));
        // A non-null title switches to custom texts. desc and confirmText then replace the
        // defaults even when null, and setText(null) shows empty text. Note that confirmText goes
        // to tv_mo_detail, not to tv_ok.
        if (title != null) {
            tv_title.setText(title);
            tv_desc.setText(desc);
            tv_mo_detail.setText(confirmText);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @OnClick({R.id.dkcP})
    public void onContinueClick() {
        // With a listener, both the event report and the intent are skipped.
        if (listener != null) {
            listener.onConfirm();
            dismiss();
            return;
        }

        if (!TextUtils.isEmpty(key))
            EventReporter.reportPairRecord(key, "1");

        // Opens the Uri returned by the decoder through ACTION_VIEW, using the dialog's context.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
        this.context.startActivity(intent);
        dismiss();
    }

    @OnClick({R.id.dgqL})
    public void onClose() {
        // Cancel always dismisses, whether or not a listener is set.
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // In landscape the width comes from the screen-height helper, and in portrait from the
        // screen-width helper.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = UiUtils.getScreenHeight(context);
        } else {
            lp.width = UiUtils.getScreenWidth(context);
        }
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);

        // Reported on each successful show, not at creation; a finishing activity reports nothing.
        if (!TextUtils.isEmpty(key))
            EventReporter.reportSingleValue(key);
    }
}
