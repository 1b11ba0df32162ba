/*
 * Shows a privacy notice that cannot be cancelled by touching outside or by pressing keys. Its
 * description mixes plain text with two tappable pieces, and each piece opens WebViewActivity on
 * its own URL constant. Accepting starts UMConfigure analytics, sets MobclickAgent page collection
 * to LEGACY_MANUAL, stores the acceptance flag and NOTICE_KEY as true, and then dismisses. The
 * close and submit buttons only dismiss. A checkbox writes its own state to NOTICE_KEY whenever it
 * changes. Every preference write uses the activity field, which only setActivity assigns.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import com.ixtavex.dazoppy.util.UiUtils;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.api.ApiConstants;
import com.ixtavex.dazoppy.base.App;
import com.ixtavex.dazoppy.mvc.activity.WebViewActivity;
import com.ixtavex.dazoppy.util.PreferenceUtil;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class PrivacyDialog extends BaseDialog implements DialogInterface.OnKeyListener{
    @BindView(R.id.dGbu)
    TextView tvDesc;
    @BindView(R.id.dDJC)
    TextView tv_button_text;
    @BindView(R.id.dInm)
    TextView tv_button_text_r;
    @BindView(R.id.dizc)
    CheckBox cb_next;

    public PrivacyDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public void initViews() {
        tv_button_text.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tv_button_text_r.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The description is assembled in this order: text_1, the first link, text_3 with one
        // space on each side, the second link, then text_5.
        String text_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String text_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String text_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String text_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String text_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        tvDesc.setText(text_1);
        SpannableString s1 = new SpannableString(text_2);
        // The span covers all of text_2, so a tap anywhere on that piece opens the first URL.
        s1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activityContext, WebViewActivity.class);
                intent.putExtra(WebViewActivity.BUNDLE_URL, ApiConstants.NOTICE_FIRST_LINK_URL);
                activityContext.startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link color and underline. The color is then replaced,
                // so the link keeps its underline but is drawn in R.color.aai.
                super.updateDrawState(ds);
                ds.setColor(App.getInstance().getResources().getColor(R.color.aai));
            }
        }, 0, s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDesc.append(s1);
        tvDesc.append(" "+text_3+" ");
        SpannableString s2 = new SpannableString(text_4);
        s2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(activityContext, WebViewActivity.class);
                intent.putExtra(WebViewActivity.BUNDLE_URL, ApiConstants.NOTICE_SECOND_LINK_URL);
                activityContext.startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getInstance().getResources().getColor(R.color.aai));
            }
        }, 0, s2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDesc.append(s2);
        tvDesc.append(text_5);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Stays null until setActivity is called. It is the context used for UMConfigure.init and for
     * every preference write in this dialog.
     */
    private Activity activity;

    /**
     * Preference key written both by the checkbox and by onAcceptClick.
     */
    public static final String NOTICE_KEY = "SHOW_NOTICE";

    public Activity getActivity() {
        return activity;
    }

    @OnClick(R.id.dJdr)
    public void onClose() {
        // Closing stores nothing, so the acceptance flag keeps whatever value it already had.
        dismiss();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        cb_next.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is written at once, so the stored value follows the last state of
                // the box even if the dialog is then closed without accepting.
                PreferenceUtil.setBoolean(PrivacyDialog.this.activity,NOTICE_KEY,isChecked);
            }
        });
    }


    @OnClick(R.id.dAYi)
    public void onSubmitClick() {
        dismiss();
    }

    /**
     * Only this path starts analytics or sets the acceptance flag.
     */
    @OnClick(R.id.dCUK)
    public void onAcceptClick() {
        //初始化友盟统计
        UMConfigure.init(activity,UMConfigure.DEVICE_TYPE_PHONE,null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        // The flags are written after the analytics calls. NOTICE_KEY is set to true here whatever
        // the checkbox shows.
        PreferenceUtil.setBoolean(activity,  PrefKeys.KEY_PRIVACY_ACCEPTED, true);
        PreferenceUtil.setBoolean(activity, NOTICE_KEY, true);
        dismiss();
    }

    @Override
    public void show() {
        if(((Activity)activityContext).isFinishing())return;
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // In landscape the width is four fifths of the screen width, and otherwise four fifths of
        // the screen height. For example, a width of 2400 gives 2400 / 5 * 4 = 1920 pixels.
        if (activityContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            wl.width = UiUtils.getScreenWidth(activityContext) / 5 * 4;
        } else {
            wl.width = UiUtils.getScreenHeight(activityContext) / 5 * 4;
        }
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.v24between_page;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Because every key is consumed, Back included, the notice can only be left through its
        // buttons or its links.
        return true;
    }
}
