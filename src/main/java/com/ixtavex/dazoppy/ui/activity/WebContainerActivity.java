/*
 * Hosts a BrowserFragment beneath a header holding a title, back, play and music icons and a
 * red-point badge; the binding class fills in these view fields. Callers open the activity through
 * the static startActivity overloads, which put a title and, depending on the overload, a cookie,
 * a URL and an int show flag into the Intent. During onCreate, initView reads the title and the
 * flag, sets up the header and swaps the fragment into its container. While subscribed, RxBus
 * events delivered on the main thread can make the badge visible, and the back key is handed to
 * the fragment instead of closing the activity.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.data.bean.RedPointInfo;
import com.ixtavex.dazoppy.data.event.UserEvent;
import com.ixtavex.dazoppy.data.event.CommentUpdateEvent;
import com.ixtavex.dazoppy.ui.fragment.BrowserFragment;
import com.ixtavex.dazoppy.util.StringDecoder;
import com.ixtavex.dazoppy.util.PrefKeys;
import com.ixtavex.dazoppy.util.RxBus;
import com.ixtavex.dazoppy.util.ContentLauncher;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WebContainerActivity extends BaseActivity {
    /**
     * Created in initView during onCreate. onKeyUp dereferences it, so it must be set before any
     * key-up event arrives.
     */
    private BrowserFragment fragment;

    @BindView(R.id.djvi)
    public TextView tv_title;
    @BindView(R.id.deVY)
    public ImageView iv_back;
    @BindView(R.id.dJpn)
    public ImageView iv_icon_play;
    @BindView(R.id.dBsi)
    public ImageView my_music;

    @BindView(R.id.dFSC)
    public LinearLayout ly_header_all;
    @BindView(R.id.desd)
    public TextView red_point;

    @Override
    protected int getLayoutId() {
        return R.layout.b22badge_commuted;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads the bound header views, so they must already be bound by the time it
        // runs.
        initView();
    }

    private void initView() {
        String title = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The flag defaults to 0 when the extra is absent, and only a value of 1 changes anything
        // below.
        int isShow = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        // A null or empty title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        my_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContentLauncher.noOpInts(WebContainerActivity.this, 102,1);
            }
        });
        // With flag 1 the play icon is hidden; any other value, including the default 0, keeps it.
        if (isShow == 1) {
            iv_icon_play.setVisibility(View.GONE);
        }

        // The same flag is passed to the fragment. setWebviewonResume is called before the
        // transaction commits, while the fragment is not yet attached.
        fragment = BrowserFragment.newInstance(isShow);
        fragment.setWebviewonResume();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.dESY, fragment);
        // commitAllowingStateLoss lets the replace go through even after state has been saved, but
        // the transaction may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * None of the first three overloads adds the int flag, so a page opened through them reads
     * isShow as 0 and keeps the play icon.
     */
    public static void startActivity(Context context, String title) {
        Intent intent = new Intent(context, WebContainerActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String title, String cookie) {
        Intent intent = new Intent(context, WebContainerActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), cookie);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String title, String cookie, String Url) {
        Intent intent = new Intent(context, WebContainerActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), Url);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), cookie);
        context.startActivity(intent);
    }

    /**
     * This is the only overload that sets the int flag; pass 1 to hide the play icon.
     */
    public static void startActivity(Context context, String title, String cookie, int isShow, String Url) {
        Intent intent = new Intent(context, WebContainerActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), cookie);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), Url);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), isShow);
        context.startActivity(intent);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true on back key-up skips Activity's default handling, which would otherwise
        // finish the activity; the key is handed to the fragment's getCanGoBack instead.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {
            fragment.getCanGoBack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected Subscription subscribeEvents() {
        // Events from the shared RxBus are observed on the main thread so that the badge view can
        // be changed directly inside call.
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Every branch can only make the badge visible; nothing in this handler hides it
                // again.
                if (o instanceof UserEvent) {
                    // UserEvent does not affect the badge
                }else if(o instanceof CommentUpdateEvent) {
                    // Only a positive count shows the badge; a zero or negative count leaves it as
                    // it is.
                    if (((CommentUpdateEvent) o).mCount > 0) {
                        red_point.setVisibility(View.VISIBLE);
                    }
                }else {
                    // Any other event is first compared by equals against a fixed PrefKeys string,
                    // so a plain string event equal to it shows the badge; otherwise a
                    // RedPointInfo with a point shows it.
                    if (o.equals(PrefKeys.encodedString48)) {
                        red_point.setVisibility(View.VISIBLE);
                    }else if (o instanceof RedPointInfo) {
                        if (((RedPointInfo) o).isHasPoint()) {
                            red_point.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }).subscribe(RxBus.defaultSubscriber());
    }
}
