package com.ixtavex.dazoppy.ui.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixtavex.dazoppy.R;

/**
 * Tells the user that a stored feedback got a reply (home shows it): the feedback's text, a
 * button that opens the thread and a cancel button.
 */
public class FeedbackDialog extends BaseDialog {

    public interface Callback {
        void onOpen();

        void onCancel();
    }

    private final String content;
    private final Callback callback;

    public FeedbackDialog(Activity activity, String content, Callback callback) {
        super(activity, R.style.NoBackGroundDialog);
        this.content = content;
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_feedback_reply;
    }

    @Override
    public void initViews() {
        TextView tvContent = (TextView) findViewById(R.id.feedback_dialog_content);
        View open = findViewById(R.id.feedback_dialog_open);
        View cancel = findViewById(R.id.feedback_dialog_cancel);
        tvContent.setText(content);
        open.setOnClickListener(v -> {
            dismiss();
            callback.onOpen();
        });
        cancel.setOnClickListener(v -> {
            dismiss();
            callback.onCancel();
        });
    }
}
