package com.ixtavex.dazoppy.ui.dialogs;

import android.content.Context;

import com.ixtavex.dazoppy.R;

/**
 * Not enough free storage for a download: says how much more space (MB) it needs; OK calls
 * {@link SubmitCallback#onConfirm()}. orientation: 1 portrait, 2 landscape (the same box in both).
 */
public class SubmitDialog extends ConfirmDialog {

    private final String needSize;

    public SubmitDialog(Context context, SubmitCallback callback, int orientation, String needSize) {
        super(context, context.getString(R.string.low_storage_title), context.getString(android.R.string.ok), "", new ConfirmListener() {
            @Override
            public void onConfirm() {
                if (callback != null) callback.onConfirm();
            }

            @Override
            public void onCancel() {
            }
        });
        this.needSize = needSize;
    }

    @Override
    public void initViews() {
        super.initViews();
        hideCancelButton();
        setMessage(needSize + " MB");
    }

    public interface SubmitCallback {
        void onConfirm();
    }
}
