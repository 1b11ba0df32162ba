/*
 * Opens a search result page: startMyActivity packs three strings into the launch intent, and
 * onCreate reads the search word back, shows it as the page title and hosts a SearchResultFragment
 * for that word in the layout's container.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.ui.fragment.SearchResultFragment;
import com.ixtavex.dazoppy.util.StringDecoder;

/**
 * The results of one search word.
 */
public class SearchResultActivity extends BaseActivity {

    public static void startMyActivity(Context context, String naccount, String word, String str) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        // Each extra is stored under a key built by StringDecoder.decode, and onCreate reads the
        // word back with the same call.
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), naccount);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), word);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra arrives as null here, and that null then reaches both the title and the
        // fragment.
        String word = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((TextView) findViewById(R.id.a2_page_title)).setText(word);
        setFragment(SearchResultFragment.newInstance(word), R.id.a2_container);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a2_list_activity;
    }

    @Override
    protected void setViewText() {
    }
}
