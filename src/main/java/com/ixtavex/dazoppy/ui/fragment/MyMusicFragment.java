/*
 * Looks up the Me page's views in setViewText, sets their labels and click actions, then starts
 * with the badge hidden and the name line set from UserSession. checkLoginStatus, setMessageVis
 * and setMessageGone can be called from outside at any time. Each does nothing until setViewText
 * has found the views.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.core.user.UserSession;
import com.ixtavex.dazoppy.ui.dialogs.LoginDialog;
import com.ixtavex.dazoppy.util.ContentLauncher;

/**
 * The "Me" tab of home: the user's name (or a log-in prompt), the unread-message badge, and the
 * ways to history, favourites and settings.
 */
public class MyMusicFragment extends BaseFragment {

    /**
     * Null until setViewText runs, and the public methods check for this.
     */
    private TextView tv_me_name;
    private TextView tv_me_message;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void setViewText() {
        // getView must already be non-null here, so this runs only after the view is created.
        View view = getView();
        tv_me_name = view.findViewById(R.id.tv_me_name);
        tv_me_message = view.findViewById(R.id.tv_me_message);
        TextView tv_me_history = view.findViewById(R.id.tv_me_history);
        TextView tv_me_favorite = view.findViewById(R.id.tv_me_favorite);
        TextView tv_me_settings = view.findViewById(R.id.tv_me_settings);
        tv_me_history.setText(R.string.me_history);
        tv_me_favorite.setText(R.string.me_favorite);
        tv_me_settings.setText(R.string.action_settings);
        // Tapping the name opens LoginDialog only when logged out. A logged-in tap does nothing.
        tv_me_name.setOnClickListener(v -> {
            if (!UserSession.isLoggedIn()) {
                new LoginDialog(mActivity, 0).show();
            }
        });
        tv_me_history.setOnClickListener(v -> ContentLauncher.openHistoryPage(mActivity));
        tv_me_favorite.setOnClickListener(v -> ContentLauncher.openFavoritePage(mActivity));
        tv_me_settings.setOnClickListener(v -> ContentLauncher.openSettingsFromActivity(mActivity));
        // The badge starts hidden and the name current. setMessageVis shows the badge later.
        setMessageGone();
        checkLoginStatus();
    }

    @Override
    protected void lazyLoad() {
    }

    /** Shows the user's name when logged in, else the log-in prompt. */
    public void checkLoginStatus() {
        if (tv_me_name == null) {
            return;
        }
        if (UserSession.isLoggedIn()) {
            // user_name is read directly, so a logged-in session must have user info.
            tv_me_name.setText(UserSession.getUserInfo().user_name);
        } else {
            tv_me_name.setText(R.string.me_login);
        }
    }

    /** Shows the unread-message badge with count (empty: a plain dot). */
    public void setMessageVis(String count) {
        if (tv_me_message != null) {
            // The count is written before the badge is shown, so it never appears with an old
            // count.
            tv_me_message.setText(count);
            tv_me_message.setVisibility(View.VISIBLE);
        }
    }

    public void setMessageGone() {
        if (tv_me_message != null) {
            tv_me_message.setVisibility(View.GONE);
        }
    }
}
