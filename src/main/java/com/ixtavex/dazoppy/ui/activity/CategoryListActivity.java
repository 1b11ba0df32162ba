/*
 * Opens a title list for a pair of category ids: startActivity packs the ids into the launch
 * intent, and onCreate reads the two ids back and hosts a MovieListFragment2 built from them in
 * the a2_container of the shared list layout.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.ui.fragment.MovieListFragment2;
import com.ixtavex.dazoppy.util.StringDecoder;

/**
 * The titles of one category (first and second level ids).
 */
public class CategoryListActivity extends BaseActivity {

    /**
     * Each extra key comes from StringDecoder.decode and must be the same string onCreate reads
     * with; if a key changes on one side only, the matching getStringExtra returns null.
     */
    public static void startActivity(Context context, String type, String g1, String g2) {
        Intent intent = new Intent(context, CategoryListActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), g1);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), g2);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String g1 = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String g2 = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Both ids are passed through as read, so a launch that skipped startActivity gives the
        // fragment null ids.
        setFragment(MovieListFragment2.newInstance(g1, g2, "", true, null, 0), R.id.a2_container);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a2_list_activity;
    }

    @Override
    protected void setViewText() {
    }
}
