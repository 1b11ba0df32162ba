/*
 * Asks the user to open the device's internal storage settings, with a description filled in from
 * appName and an underlined cancel link. Both buttons act only when a SubmitCallback was supplied:
 * submit notifies the callback, launches the settings screen and dismisses, while cancel just
 * dismisses. show sizes the window to four fifths of a width chosen by widthMode.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.util.UiUtils;
import com.ixtavex.dazoppy.util.StringDecoder;

public class StoragePermissionDialog extends BaseDialog {



    @BindView(R.id.dGbu)
    TextView tv_title;

    @BindView(R.id.dmoz)
    TextView tv_go_storage;

    @BindView(R.id.dGhN)
    TextView tv_calcel;

    @BindView(R.id.dNCI)
    TextView tv_desc;

    private String appName;

    private SubmitCallback submitCallback;
    private int widthMode;

    public StoragePermissionDialog(Context context, SubmitCallback submitCallback, int widthMode, String appName) {
        super(context, R.style.NoBackGroundDialog);
        this.submitCallback = submitCallback;
        this.widthMode = widthMode;
        this.appName = appName;
    }


    @Override
    public void initViews() {

        tv_title.setText(StringDecoder.getInstance().get(986));
        tv_desc.setText(UiUtils.formatString(StringDecoder.getInstance().get(989), appName));
        // setFlags replaces all of the paint's existing flags, so anti-aliasing has to be turned
        // back on in the next line.
        tv_calcel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_calcel.getPaint().setAntiAlias(true);
        tv_calcel.setText(UiUtils.getString3(R.string.cancel));

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    public interface SubmitCallback {
        void onConfirm();
    }

    @OnClick(R.id.dmoz)
    public void onSubmitClick() {
        // With a null callback neither button does anything, so the dialog cannot be closed from
        // its own buttons.
        if (submitCallback != null) {
            // The callback runs before the settings activity is started and before the dialog is
            // dismissed.
            submitCallback.onConfirm();
            Intent storage = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
            context.startActivity(storage);
            this.dismiss();
        }
    }

    @OnClick(R.id.dGhN)
    public void onVipSubmitClick() {
        if (submitCallback != null) {
            this.dismiss();
        }
    }

    @Override
    public void show() {
        if (( (Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // The width is divided before it is multiplied, so the remainder is lost: 1080 gives 864,
        // and 1084 also gives 864 (216 * 4).
        if (widthMode == 2) {
            lp.width = UiUtils.getLandscapeWidth(context) / 5 * 4;
        } else {
            lp.width = UiUtils.getPortraitWidth(context) / 5 * 4;
        }
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }


    @Override
    public int getLayoutId() {
        return R.layout.f7selected_options;
    }


}
