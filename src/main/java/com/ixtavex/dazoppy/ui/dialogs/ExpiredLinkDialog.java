package com.ixtavex.dazoppy.ui.dialogs;

import android.content.Context;

import com.ixtavex.dazoppy.R;

/** Tells the viewer that the play link has expired; OK only. */
public class ExpiredLinkDialog extends ConfirmDialog {

    public ExpiredLinkDialog(Context context) {
        super(context, context.getString(R.string.link_expired), context.getString(android.R.string.ok), "", null);
    }

    @Override
    public void initViews() {
        super.initViews();
        hideCancelButton();
    }
}
