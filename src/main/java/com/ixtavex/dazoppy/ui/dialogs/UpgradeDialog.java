package com.ixtavex.dazoppy.ui.dialogs;

import android.app.Activity;

import com.ixtavex.dazoppy.data.bean.ShareResponse;
import com.ixtavex.dazoppy.util.StorageDirs;

/** Asks to update the app: the server's title, text and button labels; confirm opens its link. */
public class UpgradeDialog extends ConfirmDialog {

    private final ShareResponse.DataBean.GdNstllBean upgrade;

    public UpgradeDialog(Activity activity, ShareResponse.DataBean.GdNstllBean upgrade, int type) {
        super(activity, upgrade.getTitle(), upgrade.update, upgrade.getCancel(), null);
        this.upgrade = upgrade;
    }

    @Override
    public void initViews() {
        super.initViews();
        setMessage(upgrade.getText());
    }

    @Override
    public void onConfirmClick() {
        super.onConfirmClick();
        StorageDirs.openUrl(context, upgrade.getL1());
    }
}
