package com.ixtavex.dazoppy.ui.activity;

import android.os.Bundle;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.ui.fragment.SearchFragment;
import com.ixtavex.dazoppy.util.StringDecoder;

/**
 * The search page (search bar, trending tags, results); a word handed over is searched at once.
 */
public class SearchHomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragment(SearchFragment.newInstance(getIntent().getStringExtra(SearchFragment.SEARCHWORD)), R.id.a2_container);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a2_list_activity;
    }

    @Override
    protected void setViewText() {
    }
}
