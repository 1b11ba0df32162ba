/*
 * Offers three ways to share a URL: through either of two fixed target apps or through a generic
 * chooser. Each button goes through shareTo and then dismisses the dialog. Non-VIP users who have
 * reached AppConfig's share limit are sent to the purchase screen instead of sharing. For a target
 * app that is not installed, its store page opens and no share is counted; otherwise the count is
 * incremented, an event carrying the source and campaign tags is reported, and a chooser intent is
 * started.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import com.ixtavex.dazoppy.util.UiUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.share.SharePackages;
import com.ixtavex.dazoppy.ui.activity.PurchaseActivity;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.AppUtils;
import com.ixtavex.dazoppy.util.EventReporter;
import com.ixtavex.dazoppy.util.StringDecoder;

public class ShareDialog extends BaseDialog {


    /**
     * Resolved once when the class loads, and compared against the argument in shareTo to pick
     * which event codes are reported.
     */
    public static final String primaryPackage = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String secondaryPackage = StringDecoder.decode(new byte[]{}, new byte[]{});

    @BindView(R.id.ddoP)
    IconImageView iv_s_1;
    @BindView(R.id.ddov)
    IconImageView iv_s_2;
    @BindView(R.id.dagF)
    IconImageView tv_gp_1;
    @BindView(R.id.daFw)
    IconImageView tv_gp_2;

    @BindView(R.id.dEnz)
    TextView tv_txt_1;
    @BindView(R.id.dELW)
    TextView tv_txt_2;
    @BindView(R.id.dEME)
    TextView tv_txt_3;

    @BindView(R.id.dhHe)
    TextView tv_cast_app_notice;

    @BindView(R.id.dIDo)
    TextView tv_cast_app_notice2;



    @BindView(R.id.doqQ)
    IconImageView iv_close;

    /**
     * Passed into every share event report, and shareUrl is also the intent data or text.
     */
    private String shareUrl;
    private String sourceTag;
    private String campaignTag;
    private int requestMode;

    public ShareDialog(Context context, String shareUrl, String sourceTag, String campaignTag, int requestMode) {
        super(context, R.style.NoBackGroundDialog);
        this.shareUrl = shareUrl;
        this.sourceTag = sourceTag;
        this.campaignTag = campaignTag;
        this.requestMode = requestMode;
    }

    private void shareTo(String packageName) {
        // Null and empty both take this generic path, which the third button uses.
        if (TextUtils.isEmpty(packageName)) {
            int shareCount = AppConfig.getInstance().getShareCount();
            // VIP status bypasses the limit. With shareLimit 3, a non-VIP user at count 2 proceeds
            // and the count is incremented, while at count 3 the purchase screen opens and nothing
            // is shared.
            if (!AppConfig.getInstance().isVip() && shareCount >= AppConfig.getInstance().shareLimit) {
                //用户没有vip,且分享次数已达上限
                PurchaseActivity.startActivity(context, 21);
            } else {
                AppConfig.getInstance().incrementShareCount();
                EventReporter.reportElevenFields("1", sourceTag, campaignTag, "4", "17", "1", "", "", shareUrl, "", "");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(shareUrl), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // The flag is set on the inner view intent, not on the chooser that wraps it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(Intent.createChooser(intent, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }

        } else {
            int shareCount = AppConfig.getInstance().getShareCount();
            if (!AppConfig.getInstance().isVip() && shareCount >= AppConfig.getInstance().shareLimit) {
                //用户没有vip,且分享次数已达上限
                PurchaseActivity.startActivity(context, 21);
            } else {

                // The quota is checked before installation, so a non-VIP user over the limit
                // reaches the purchase screen even when the app is missing.
                if (!SharePackages.isAppInstalled(context, packageName)) {
                    //还未安装App
                    EventReporter.reportElevenFields("1", sourceTag, campaignTag, "4", TextUtils.equals(packageName, primaryPackage) ? "13" : "15", "1", "", "", shareUrl, "", "");
                    // No share is counted in this branch, so opening the store does not use up
                    // quota.
                    AppUtils.openStorePage(context, packageName);
                } else {
                    AppConfig.getInstance().incrementShareCount();
                    // As in the not-installed branch, any package other than primaryPackage,
                    // including secondaryPackage, reports the second code of the pair.
                    EventReporter.reportElevenFields("1", sourceTag, campaignTag, "4", TextUtils.equals(packageName, primaryPackage) ? "14" : "16", "1", "", "", shareUrl, "", "");
                    //已安装
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    // setPackage limits resolution to the chosen app, so the chooser offers only
                    // that app's share targets.
                    intent.setPackage(packageName);
                    intent.putExtra(Intent.EXTRA_TEXT, shareUrl);
                    intent.setType(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    context.startActivity(Intent.createChooser(intent, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

        }
    }


    @Override
    public void initViews() {


        iv_close.setMyImageDrawable(115);


        iv_s_1.setMyImageDrawable(490);
        iv_s_2.setMyImageDrawable(489);
        tv_gp_1.setMyImageDrawable(488);
        tv_gp_2.setMyImageDrawable(488);

        // Each marker icon is visible only while its app is not installed, which matches the store
        // branch of shareTo.
        if (SharePackages.isAppInstalled(context, primaryPackage)) {
            tv_gp_1.setVisibility(View.GONE);
        } else {
            tv_gp_1.setVisibility(View.VISIBLE);
        }

        if (SharePackages.isAppInstalled(context, secondaryPackage)) {
            tv_gp_2.setVisibility(View.GONE);
        } else {
            tv_gp_2.setVisibility(View.VISIBLE);

        }


        tv_txt_1.setText(StringDecoder.getInstance().get(1066));

        tv_txt_2.setText(StringDecoder.getInstance().get(1070));

        tv_cast_app_notice.setText(StringDecoder.getInstance().get(1079));
        tv_cast_app_notice2.setText(StringDecoder.getInstance().get(1370));


        tv_txt_3.setText(StringDecoder.getInstance().get(1077));

    }

    @OnClick(R.id.doqQ)
    public void onClose() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @OnClick(2131362045)
    public void onContinueClick1() {
        // dismiss runs after shareTo whichever branch it took, so the dialog also closes when the
        // purchase or store screen opens.
        shareTo(primaryPackage);
        dismiss();
    }

    @OnClick(2131362047)
    public void onContinueClick2() {
        shareTo(secondaryPackage);
        dismiss();
    }

    @OnClick(2131362016)
    public void onContinueClick3() {


        shareTo("");
        dismiss();

    }

    @Override
    public void show() {
        // context must be an Activity, and the dialog is skipped while that activity is finishing.
        if (( (Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width comes from UiUtils.getPortraitWidth regardless of orientation, and the window
        // is centred.
        lp.width = UiUtils.getPortraitWidth(context);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }


    @Override
    public int getLayoutId() {
        return R.layout.v19honore_until;
    }
}
