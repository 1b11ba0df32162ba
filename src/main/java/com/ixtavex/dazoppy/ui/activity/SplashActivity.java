package com.ixtavex.dazoppy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.util.ContentLauncher;

/** The launcher: shows the app's name, then hands on to the home screen. */
public class SplashActivity extends BaseActivity {

    public static final String EXTRA_MOVIE_ID = "movie_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUBTITLE = "subtitle";

    /** Opens the app on a title: the launcher hands the title on to home. */
    public static void startMyActivity(Context context, String movieId, String title, String subtitle) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra(EXTRA_MOVIE_ID, movieId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_SUBTITLE, subtitle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentLauncher.openHomeWithData(this, getIntent().getExtras(), getIntent().getData());
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void setViewText() {
    }
}
