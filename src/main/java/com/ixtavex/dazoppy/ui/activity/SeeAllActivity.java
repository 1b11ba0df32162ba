/*
 * Opens a full-list page for one channel and subject. startActivity puts the ids into the intent,
 * and onCreate reads the channel and subject ids back and hosts a MovieListFragment2 built from
 * them in the shared list layout.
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
 * A board's "see all": all titles of one of its lists.
 */
public class SeeAllActivity extends BaseActivity {

    public static void startActivity(Context context, String type, String channelId, String subjectId) {
        Intent intent = new Intent(context, SeeAllActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), channelId);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), subjectId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ids are read under keys from the same StringDecoder.decode calls used when the
        // intent was built, and an absent extra arrives as null.
        String channelId = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String subjectId = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        setFragment(MovieListFragment2.newInstance(channelId, subjectId, "", true, null, 0), R.id.a2_container);
    }

    @Override
    protected int getLayoutId() {
        // The search result page uses this same layout, so both pages rely on the a2_container id
        // being present in it.
        return R.layout.a2_list_activity;
    }

    @Override
    protected void setViewText() {
    }
}
