/*
 * Collects a feedback description and an email, sends them through one of two ApiRequests calls,
 * and stores each accepted submission locally. onViewCreated reads the launching intent's extras
 * (type, media id, prefilled text and, for type 5, subtitle source and language) into fields that
 * onViewClicked later passes to the request. A successful response goes to insertFeedbackDb, and
 * then handleDialog either schedules the join-group dialog or finishes the Activity. A text
 * watcher on the description can also send the user to the home screen when the typed text matches
 * a review keyword.
 */
package com.ixtavex.dazoppy.ui.fragment;

import com.ixtavex.dazoppy.util.UiUtils;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.api.ResponseCallback;
import com.ixtavex.dazoppy.api.ApiRequests;
import com.ixtavex.dazoppy.core.account.SessionManager2;
import com.ixtavex.dazoppy.core.manager.config.AppConfig;
import com.ixtavex.dazoppy.core.helper.BackgroundExecutor;
import com.ixtavex.dazoppy.core.json.JsonParser;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.data.DataSource;
import com.ixtavex.dazoppy.data.bean.ApiResponse;
import com.ixtavex.dazoppy.data.bean.FeedbackRecord;
import com.ixtavex.dazoppy.data.db.LiteOrmHelper;
import com.ixtavex.dazoppy.ui.dialogs.JoinGroupDialog;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.ToastUtil;
import com.ixtavex.dazoppy.util.ContentLauncher;

/**
 * 反馈
 */
public class FeedbackFragment extends BaseFragment {

    /**
     * Keys for the extras that onViewCreated reads from the launching intent; subtitleTips is
     * instead a prefix placed before subtitle feedback text.
     */
    public static final String subtitleTips = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String FB_TYPE = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String FB_TEXT = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String FB_MID = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String FB_SUBTITLE_SOURCE = StringDecoder.decode(new byte[] {}, new byte[] {});
    public static final String FB_SUBTITLE_CC_LANG = StringDecoder.decode(new byte[] {}, new byte[] {});

    @BindView(R.id.dfdV)
    EditText mEtDesc;
    @BindView(R.id.dGfn)
    EditText mEtEmail;
    @BindView(R.id.dObD)
    TextView tv_remove_ads;

    /**
     * Feedback category from the FB_TYPE extra, 0 when the extra is absent; the value 5 selects
     * the subtitle request path and the extra subtitle fields.
     */
    private int fb_type;

    /**
     * Read from the intent only when fb_type is 5; otherwise it stays 0.
     */
    private int subtitleSource;

    /**
     * Replaced by the FB_MID extra in onViewCreated, which gives null when that extra is missing.
     */
    private String mid = "";

    private String subtitleCCLang = "";

    /**
     * Shows the dialog only when isExamine is false and groupLinks has at least four entries,
     * matching indexes 0 to 3 used by jumpTelegram and jumpWhatsapp; otherwise the Activity
     * finishes at once. For example, with three links the screen closes right after a successful
     * submit.
     */
    private void handleDialog() {
        if (!isExamine() && AppConfig.getInstance().groupLinks != null && AppConfig.getInstance().groupLinks.size() >= 4) {
            BackgroundExecutor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showJoinGroupDialog();
                }
            }, 1000L);
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 显示加入群聊的弹窗
     */
    private void showJoinGroupDialog() {
        // The task runs one second after posting, so the fragment may be detached by then and
        // getActivity() may be null.
        if (getActivity() == null) {
            return;
        }
        JoinGroupDialog joinGroupDialog = new JoinGroupDialog(getActivity(), new JoinGroupDialog.OnJoinGroupListener() {
            @Override
            public void onTelegramClick() {
                jumpTelegram(mActivity);
            }

            @Override
            public void onWhatsappClick() {
                jumpWhatsapp(mActivity);
            }

            @Override
            public void onClose() {
                getActivity().finish();
            }
        });
        // Touches outside cannot dismiss the dialog, so it closes through onClose, which finishes
        // the Activity.
        joinGroupDialog.setCanceledOnTouchOutside(false);
        joinGroupDialog.show();
    }

    //前往telegram
    public static void jumpTelegram(Activity activity){
        if (activity == null || activity.isFinishing()) return;
        if (AppConfig.getInstance().useFirstLinks()) {
            if (AppConfig.getInstance().groupLinks != null && AppConfig.getInstance().groupLinks.size() > 0 && !TextUtils.isEmpty(AppConfig.getInstance().groupLinks.get(0))){
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getInstance().groupLinks.get(0))));
            }
        } else {
            if (AppConfig.getInstance().groupLinks != null && AppConfig.getInstance().groupLinks.size() > 1 && !TextUtils.isEmpty(AppConfig.getInstance().groupLinks.get(1))){
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getInstance().groupLinks.get(1))));
            }
        }
    }

    //前往whatsapp
    public static void jumpWhatsapp(Activity activity){
        if (activity == null || activity.isFinishing()) return;
        if (AppConfig.getInstance().useFirstLinks()) {
            if (AppConfig.getInstance().groupLinks != null && AppConfig.getInstance().groupLinks.size() > 2 && !TextUtils.isEmpty(AppConfig.getInstance().groupLinks.get(2))){
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getInstance().groupLinks.get(2))));
            }
        } else {
            if (AppConfig.getInstance().groupLinks != null && AppConfig.getInstance().groupLinks.size() > 3 && !TextUtils.isEmpty(AppConfig.getInstance().groupLinks.get(3))){
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.getInstance().groupLinks.get(3))));
            }
        }
    }

    /**
     * Every edit of the description is checked, but only while DataSource.isDowbload() is false.
     * On a keyword match it opens the home screen with the current intent's extras and data, calls
     * SessionManager2.finishAll and finishes this Activity.
     */
    private void initView() {
        //根据输入的内容判断是否需要进入审核状态
        mEtDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!DataSource.isDowbload()) {
                    if (AppConfig.getInstance().isReviewKeyword(s.toString(), getActivity())) {
                        if (getActivity() != null) {
                            ContentLauncher.openHomeWithData(getActivity(), getActivity().getIntent().getExtras(), getActivity().getIntent().getData());
                            SessionManager2.finishAll();
                            getActivity().finish();
                        }
                    }
                }
            }
        });
    }

    /**
     * True exactly when DataSource.isDowbload() is false; handleDialog uses it to skip the
     * join-group dialog.
     */
    private boolean isExamine() {
        return !DataSource.isDowbload();
    }

    //region 提交反馈入库
    private void insertFeedbackDb(String response, String content) {
        // A record is stored only when the response parses, has status 200 and carries non-null
        // data; any other response leaves the database unchanged. The content saved is the text
        // actually sent, so subtitle feedback includes the subtitleTips prefix.
        ApiResponse apiResponse = JsonParser.fromJson(response, ApiResponse.class);
        if (null != apiResponse && apiResponse.status == 200 && null != apiResponse.data) {
            FeedbackRecord feedback = new FeedbackRecord();
            feedback.feedbackId = apiResponse.data.id;
            feedback.create_time = apiResponse.data.create_time;
            feedback.update_time = apiResponse.data.update_time;
            feedback.content = content;
            LiteOrmHelper.getInstance().insert(feedback);
        }
    }
    //endregion

    @OnClick(R.id.dAYi)
    public void onViewClicked() {
        // Checks run in order: empty advice, empty email, then whitespace-only advice, each
        // showing a toast and returning. For example, advice "   " passes the first check but is
        // caught by the trim check.
        String advice = mEtDesc.getText().toString();
        String email = mEtEmail.getText().toString();
        if (TextUtils.isEmpty(advice)) {
            ToastUtil.showToast(getContext(), getString(R.string.please_enter_your_advice));
            return;
        }
        if (TextUtils.isEmpty(email)) {
            ToastUtil.showToast(getContext(), getString(R.string.please_enter_your_email));
            return;
        }

        if (TextUtils.isEmpty(advice.trim())) {
            ToastUtil.showToast(getContext(), getString(R.string.please_enter_your_advice));
            return;
        }
        // Blocks resending the same advice and email pair. Both fields start null and are set only
        // in the general-feedback success callback, so this cannot match before such a success.
        if (TextUtils.equals(advice, lastSubmitAdvice) && TextUtils.equals(email, lastSubmitEmail)) {
            ToastUtil.show(UiUtils.getString3(R.string.submit_feedback));
            return;
        }
        UiUtils.hideSoftKeyboard(getActivity(), mEtEmail);

        if (fb_type == 5) {//字幕反馈
            // Adds the prefix only when the text does not already contain it. For example, "x" is
            // sent as subtitleTips + "x", while text that already contains the tips is sent
            // unchanged.
            final String adviceToSend = advice.contains(subtitleTips) ? advice : subtitleTips + advice;
            ApiRequests.submitFeedback(fb_type, mid, subtitleSource, subtitleCCLang, adviceToSend, email, new ResponseCallback() {
                @Override
                public void onSuccess(int code, String response) {
                    insertFeedbackDb(response, adviceToSend);
                    ToastUtil.show(StringDecoder.getInstance().getString(508));
                    handleDialog();
                }

                @Override
                public void onFailed(int code, String message) {
                }
            });

        } else {
            // Final copy so the anonymous callback can store the exact text that was sent.
            final String adviceToSend = advice;
            ApiRequests.submitGeneralFeedback(fb_type, mid, email, advice, new ResponseCallback() {
                @Override
                public void onFailed(int code, String message) {
                    ToastUtil.show(UiUtils.getString3(R.string.submit_feedback_failed));
                }

                @Override
                public void onSuccess(int code, String response) {
                    insertFeedbackDb(response, adviceToSend);
                    // Rereads the field at callback time and pairs it with the email captured at
                    // click time for the duplicate check.
                    lastSubmitAdvice = mEtDesc.getText().toString();
                    lastSubmitEmail = email;
                    ToastUtil.show(UiUtils.getString3(R.string.submit_feedback));
                    handleDialog();
                }
            });
        }
    }

    String lastSubmitAdvice;
    String lastSubmitEmail;

    @Override
    protected int getLayoutId() {
        return R.layout.y18succeed_front;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Intent intent = getActivity().getIntent();
        if (null != intent) {
            String feedback_txt = intent.getStringExtra(FB_TEXT);
            // Missing extra yields 0, which takes the general-feedback path.
            fb_type = intent.getIntExtra(FB_TYPE, 0);
            mid = intent.getStringExtra(FB_MID);
            if (!TextUtils.isEmpty(feedback_txt)) {
                mEtDesc.setText(feedback_txt);
            }

            if (fb_type == 5) {//字幕反馈
                subtitleSource = intent.getIntExtra(FB_SUBTITLE_SOURCE, 0);
                subtitleCCLang = intent.getStringExtra(FB_SUBTITLE_CC_LANG);
            }
        }
        // The watcher is added after the prefilled text is set, so prefilled text does not trigger
        // the keyword check.
        initView();
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void setViewText() {
    }

}
