/*
 * Opens a screen that hosts FilteredMovieListFragment for one menu value. startActivity puts the
 * int into the intent, and onCreate reads it back, then places the fragment in a2_container with
 * that menu, true and an empty string.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.ui.fragment.FilteredMovieListFragment;
import com.ixtavex.dazoppy.util.StringDecoder;

/**
 * The "all movies" list with its filters, for one menu entry (page type).
 */
public class CategoryActivity extends BaseActivity {

    public static void startActivity(Context context, int menu) {
        Intent intent = new Intent(context, CategoryActivity.class);
        // The key written here must match the key onCreate reads, or the menu falls back to its
        // default.
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), menu);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 100 is used when the extra is missing, for instance when the activity was started
        // without going through startActivity.
        int menu = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 100);
        setFragment(FilteredMovieListFragment.newInstance(menu, true, ""), R.id.a2_container);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a2_list_activity;
    }

    @Override
    protected void setViewText() {
    }
}
