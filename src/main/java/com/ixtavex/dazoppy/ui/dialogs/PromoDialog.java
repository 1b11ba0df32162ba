package com.ixtavex.dazoppy.ui.dialogs;

import android.app.Activity;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.util.StorageDirs;
import com.ixtavex.dazoppy.util.StringDecoder;

/** Introduces the new app (ApiConstants.EVENT_NEW_APP, and home's promo button): confirm opens its page. */
public class PromoDialog extends ConfirmDialog {

    public PromoDialog(Activity activity) {
        super(activity, "", activity.getString(android.R.string.ok), activity.getString(R.string.cancel), null);
    }

    @Override
    public void onConfirmClick() {
        super.onConfirmClick();
        StorageDirs.openUrl(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
