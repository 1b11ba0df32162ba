/*
 * Gives each screen one fixed start and end. onCreate lays out the layout id when it is nonzero,
 * and the overridden setContentView binds the views right after, so setViewText and
 * subscribeEvents both run on bound views. On destroy the progress dialog is closed, the
 * subscription ended and the views unbound, in that order, before the platform teardown.
 */
package com.ixtavex.dazoppy.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscription;

/**
 * Base of the app's screens: lays out {@link #getLayoutId()}, binds its views, sets its texts
 * and holds the event subscription of {@link #subscribeEvents()} while the screen lives.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    private Unbinder unbinder;
    private Subscription subscription;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Zero skips the layout; a subclass may then call setContentView itself, which still binds
        // its views through the override below.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        setViewText();
        // Subscribed after setViewText so handlers meet views with their texts already set; a null
        // return leaves nothing to end in onDestroy.
        subscription = subscribeEvents();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding inside this override covers every call; a second call binds again and replaces
        // the earlier Unbinder.
        unbinder = ButterKnife.bind(this);
    }

    protected int getLayoutId() {
        return 0;
    }

    protected String pageName() {
        return null;
    }

    protected abstract void setViewText();

    protected Subscription subscribeEvents() {
        return null;
    }

    protected void setFragment(Fragment fragment, int containerId) {
        // commitAllowingStateLoss does not throw after the state is saved, but the swap can be
        // lost when the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    protected void setupSupportActionBar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    protected void setStatusBarTransparent() {
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public void showProgressDialog() {
        showProgressDialog(0);
    }

    public void showProgressDialog(int messageId) {
        // A finishing activity's window is going away, so no dialog is shown on it.
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            // One dialog is made lazily and then reused; back presses and outside taps cannot
            // close it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        // Message id 0 keeps whatever message the dialog already holds, which is none on the first
        // show.
        if (messageId != 0) {
            progressDialog.setMessage(getString(messageId));
        }
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void dismissProgressDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Closed before teardown so its window does not outlive the activity.
        dismissProgressDialog();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
