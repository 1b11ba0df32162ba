/*
 * Runs a load-once-when-visible scheme for pages. onViewCreated sets the texts and marks the page
 * prepared, and whichever comes last, that call or setUserVisibleHint, calls lazyLoad once both
 * conditions hold. The prepared flag is cleared on each load and when the view is destroyed, so a
 * page loads once per view it builds. The subscription lives from onCreate to onDestroy, longer
 * than the bound views.
 */
package com.ixtavex.dazoppy.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Subscription;

/**
 * Base of the app's pages: lays out {@link #getLayoutId()}, binds its views, sets its texts and
 * loads its data once ({@link #lazyLoad()}) when the page is both created and visible.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    private Unbinder unbinder;
    private Subscription subscription;
    private boolean prepared;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps the host for the dialog helpers; a host that is not an Activity throws
        // ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscription = subscribeEvents();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses must override getLayoutId: the default 0 names no layout resource, so inflate
        // fails.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setViewText();
        prepared = true;
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that comes before the view exists finds prepared false, and the load waits for
        // onViewCreated.
        loadIfVisible();
    }

    private void loadIfVisible() {
        if (prepared && getUserVisibleHint()) {
            // Cleared before loading, so later visibility changes do not load again.
            prepared = false;
            lazyLoad();
        }
    }

    protected int getLayoutId() {
        return 0;
    }

    protected abstract void setViewText();

    protected abstract void lazyLoad();

    protected Subscription subscribeEvents() {
        return null;
    }

    /** @return true when the page handled the back press itself */
    public boolean onBackPressed() {
        return false;
    }

    public void showProgressDialog() {
        // Under a host that is not a BaseActivity, nothing is shown.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showProgressDialog();
        }
    }

    public void dismissProgressDialog() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).dismissProgressDialog();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that a hint arriving while there is no view cannot trigger a load.
        prepared = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
