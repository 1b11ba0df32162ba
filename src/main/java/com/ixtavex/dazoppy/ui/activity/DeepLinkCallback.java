/*
 * Shows a loaded picture in a dialog once the image loader delivers it, and turns a tap on the
 * picture into opening a link. The constructor keeps the activity and url; onLoaded records the
 * daily flag in preferences, builds the dialog and wires the tap, while a failed load does
 * nothing.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ixtavex.dazoppy.util.ImageLoader;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.StorageDirs;

/**
 * The daily deep-link picture of home: once its picture is loaded it is shown (once: the daily flag
 * is set); a tap opens the link's url.
 */
public class DeepLinkCallback implements ImageLoader.ImageLoadCallback {

    private final Activity activity;
    private final String url;

    public DeepLinkCallback(Activity activity, String type, String url) {
        this.activity = activity;
        this.url = url;
    }

    /**
     * A failed load shows nothing and leaves the daily flag unset.
     */
    @Override
    public void onFailure() {
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        // A dialog on a finishing activity can fail for lack of a window, so the picture is
        // dropped and the flag stays unset.
        if (activity.isFinishing()) {
            return;
        }
        // The flag is written before the dialog appears, so the picture counts as shown even if it
        // is never tapped.
        PreferenceUtil.setBoolean(activity, PrefKeys.dailyDeeplinkKey, true);
        Dialog dialog = new Dialog(activity);
        ImageView imageView = new ImageView(activity);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(v -> {
            dialog.dismiss();
            // A null or empty url only closes the dialog.
            if (!TextUtils.isEmpty(url)) {
                StorageDirs.openUrl(activity, url);
            }
        });
        dialog.setContentView(imageView);
        dialog.show();
    }
}
