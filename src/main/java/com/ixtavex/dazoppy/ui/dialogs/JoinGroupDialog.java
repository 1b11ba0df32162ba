package com.ixtavex.dazoppy.ui.dialogs;

import android.app.Activity;
import android.view.View;

import com.ixtavex.dazoppy.R;

/**
 * Asks the user, after feedback was sent, to join the app's groups: one button for each of the
 * two group links of AppConfig.groupLinks (FeedbackFragment opens them), and a close button.
 */
public class JoinGroupDialog extends BaseDialog {

    public interface OnJoinGroupListener {
        void onTelegramClick();

        void onWhatsappClick();

        void onClose();
    }

    private final OnJoinGroupListener listener;

    public JoinGroupDialog(Activity activity, OnJoinGroupListener listener) {
        super(activity, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_join_group;
    }

    @Override
    public void initViews() {
        View telegram = findViewById(R.id.join_group_telegram);
        View whatsapp = findViewById(R.id.join_group_whatsapp);
        View close = findViewById(R.id.join_group_close);
        telegram.setOnClickListener(v -> listener.onTelegramClick());
        whatsapp.setOnClickListener(v -> listener.onWhatsappClick());
        close.setOnClickListener(v -> {
            dismiss();
            listener.onClose();
        });
    }
}
