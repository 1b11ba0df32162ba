/*
 * Hosts one fragment chosen from the launch intent and sets up the toolbar around it. onCreate
 * makes the status bar transparent with content drawn beneath it, then init resolves the page
 * number (an intent extra, default 0) to a PageType. It creates that page's fragment, passes it
 * the optional argument bundle and puts it in the container with a replace transaction. The same
 * bundle decides whether the toolbar shows a title or is hidden. Back presses, activity results,
 * permission results and resume calls are forwarded to the fragment, which is reached through a
 * weak reference.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.data.bean.FeedbackRecord;
import com.ixtavex.dazoppy.data.db.LiteOrmHelper;
import com.ixtavex.dazoppy.ui.fragment.FeedbackFragment;
import com.ixtavex.dazoppy.ui.widget.IconImageView;
import com.ixtavex.dazoppy.util.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

// Activity with only one fragment container
public class ContainerActivity extends BaseActivity {

    /**
     * Tag under which the hosted fragment is added in the replace transaction.
     */
    private static final String TAG = "FLAG_TAG";


    @BindView(com.ixtavex.dazoppy.R.id.dJxD)
    Toolbar toolbar;
    @BindView(com.ixtavex.dazoppy.R.id.djvi)
    TextView tv_title;
    @BindView(com.ixtavex.dazoppy.R.id.dgFl)
    IconImageView iv_bell;


    /**
     * Key of the int intent extra holding the PageType value.
     */
    public static final String BUNDLE_KEY_PAGE = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Key of the Bundle intent extra that becomes the fragment's arguments; the title and
     * back-button keys below are read from inside that bundle, not from the intent itself.
     */
    public static final String BUNDLE_KEY_ARGS = StringDecoder.decode(new byte[]{}, new byte[]{});         // optional
    public static final String BUNDLE_KEY_TITLE = StringDecoder.decode(new byte[]{}, new byte[]{});         // optional
    public static final String BUNDLE_HAS_BACK_BUTTON = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Weak, so the activity does not hold the fragment by itself; the fragment manager holds it,
     * and callers check what get() returns before using it.
     */
    protected WeakReference<Fragment> mFragment;
    protected int mAlbumType;
    /**
     * A subclass can set this before init to pick the page without reading the intent extra.
     */
    protected int mPageValue = -1;         // -1 until read from the intent

    /**
     * These defaults apply when the intent carries no argument bundle: the toolbar stays, and its
     * title comes from pageName.
     */
    private boolean hasBackButton = true;
    private String title = null;


    /*============== static functions ==============*/

    public static void gotoFeedbackList(Context context) {
        Intent it = new Intent(context, ContainerActivity.class);
        it.putExtra(BUNDLE_KEY_PAGE, PageType.FEEDBACK_LIST.getValue());
        context.startActivity(it);
    }

    /**
     * True only when the FeedbackRecord query returns a non-null, non-empty list; null or zero
     * rows give false.
     */
    private boolean isHaveMsg() {
        ArrayList<FeedbackRecord> feedBacks = LiteOrmHelper.getInstance().query(FeedbackRecord.class);
        return !(null == feedBacks || feedBacks.size() <= 0);
    }

    /**
     * The bell shows only for a FeedbackFragment page with at least one stored feedback record;
     * every other case hides it.
     */
    private void showBellIcon(Fragment fragment) {
        if (fragment instanceof FeedbackFragment) {
            if (isHaveMsg()) {
                iv_bell.setVisibility(View.VISIBLE);
            } else {
                iv_bell.setVisibility(View.GONE);
            }
        } else {
            iv_bell.setVisibility(View.GONE);
        }
    }

    @OnClick(com.ixtavex.dazoppy.R.id.dgFl)
    public void goFeedBackList() {
        gotoFeedbackList(this);
    }

    protected void init(Bundle savedInstances) {
        // init fragment by intent
        if (mPageValue == -1) {
            // Example: when started through gotoFeedbackList, the value goes from -1 to
            // FEEDBACK_LIST's value. With no extra it becomes 0, which must map to a PageType, or
            // initFromIntent throws.
            mPageValue = getIntent().getIntExtra(BUNDLE_KEY_PAGE, 0);
        }
        initFromIntent(mPageValue, getIntent());
    }

    protected void initFromIntent(int pageValue, Intent intent) {
        if (intent == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // An unknown value throws here, before any fragment is created, with the value appended to
        // the message.
        PageType pageType = PageType.getPageByValue(pageValue);
        if (pageType == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}) + pageValue);
        }
        try {
            // newInstance needs a public no-argument constructor. A failure there, a class that is
            // not a Fragment, or a failing feedback query in showBellIcon all reach the catch and
            // are rethrown as IllegalArgumentException with the page value.
            Fragment fragment = (Fragment) pageType.getClz().newInstance();
            showBellIcon(fragment);

            // set fragment args
            Bundle args = intent.getBundleExtra(BUNDLE_KEY_ARGS);
            if (args != null) {
                // Example: args with the back-button key set to false hide the action bar; args
                // without that key keep it shown.
                hasBackButton = args.getBoolean(BUNDLE_HAS_BACK_BUTTON, true);
                title = args.getString(BUNDLE_KEY_TITLE, null);
                fragment.setArguments(args);
            }

            // add fragment
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(com.ixtavex.dazoppy.R.id.dESY, fragment, TAG);
            // commitAllowingStateLoss lets the commit go through even after the activity's state
            // was saved, though the transaction can then be lost on restore.
            ft.commitAllowingStateLoss();
            mFragment = new WeakReference<>(fragment);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}) + pageValue);
        }


        // Runs after the try block, so the toolbar setup sees hasBackButton and title as they were
        // read from args.
        setupSupportActionBar(toolbar);
        if (hasBackButton) {
            getSupportActionBar().setTitle("");
            tv_title.setTextSize(16);
            // The action bar's own title is blanked and the text goes into tv_title instead, taken
            // from args or else from pageName(), which may itself return null.
            tv_title.setText(title == null ? pageName() : title);
        } else {
            getSupportActionBar().hide();
        }

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (mFragment != null && mFragment.get() != null) {
            mFragment.get().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // A BaseFragment decides first: returning true means it handled the press and the activity
        // stays, while false lets the default back handling run. Other fragment types always get
        // the default handling.
        if (mFragment != null && mFragment.get() != null && mFragment.get() instanceof BaseFragment) {
            BaseFragment fragment = (BaseFragment) mFragment.get();
            if (fragment != null && !fragment.onBackPressed()) {
                super.onBackPressed();
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestFeature only works before the window's content is set, so it comes ahead of
        // super.onCreate.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //透明状态栏
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            //内容延伸到状态栏下方
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //透明状态栏
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        // init runs after super.onCreate and uses toolbar, tv_title and iv_bell, so these must
        // already be bound by then.
        init(savedInstanceState);

    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment fragment = mFragment.get();
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        if (mFragment != null && mFragment.get() != null) {
            // The fragment's onResume is called before the activity's own.
            mFragment.get().onResume();
        }
        super.onResume();
    }

    @Override
    protected String pageName() {
        if (mPageValue == -1) {
            // Uses the same lazy read as init, so pageName works even if it is called before init
            // has run.
            mPageValue = getIntent().getIntExtra(BUNDLE_KEY_PAGE, 0);
        }
        PageType type = PageType.getPageByValue(mPageValue);
        // An empty title is returned as null rather than as an empty string.
        if (TextUtils.isEmpty(type.getTitle())) {
            return null;
        }
        return type.getTitle();
    }

    @Override
    protected void setViewText() {
        iv_bell.setMyImageDrawable(103);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e23border_with;
    }
}
