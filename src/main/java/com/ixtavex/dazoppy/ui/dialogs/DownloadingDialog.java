/*
 * Asks whether to stay or leave while downloads run. The message text depends on exit. Each of the
 * two buttons dismisses the dialog and then reports onStay or onExit to the listener, if one was
 * set through setOnResultListener.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixtavex.dazoppy.R;

/**
 * Shown when home is left while downloads are running: stay, or leave (exit true: leaving also stops
 * the downloads, as home's back press decides).
 */
public class DownloadingDialog extends BaseDialog {
    private boolean exit;
    private Listener listener;

    public DownloadingDialog(Context context, boolean exit) {
        super(context, R.style.NoBackGroundDialog);
        this.exit = exit;
    }

    public void setOnResultListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_downloading;
    }

    @Override
    public void initViews() {
        TextView messageView = findViewById(R.id.tv_downloading_message);
        TextView stayView = findViewById(R.id.tv_downloading_stay);
        TextView exitView = findViewById(R.id.tv_downloading_exit);
        // exit picks which of the two message strings shows; the buttons and their callbacks are
        // the same either way.
        messageView.setText(exit ? R.string.downloading_exit_message : R.string.downloading_message);
        stayView.setText(R.string.cancel);
        exitView.setText(R.string.exit);
        stayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so the dialog closes even without a listener; the
                // listener is read at tap time and may be set after show.
                dismiss();
                if (listener != null) {
                    listener.onStay();
                }
            }
        });
        exitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onExit();
                }
            }
        });
    }

    public interface Listener {
        void onStay();

        void onExit();
    }
}
