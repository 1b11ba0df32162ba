/*
 * Opens a screen that shows one list's titles: startMyActivity packs the list id, the title and
 * four more strings into the intent, and onCreate reads the id and title back, puts the title in
 * the page header and places a MovieListFragment2 for that id in the container. The extra keys are
 * built by StringDecoder.decode, so onCreate must decode the same key as the starter for each
 * value it reads.
 */
package com.ixtavex.dazoppy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseActivity;
import com.ixtavex.dazoppy.ui.fragment.MovieListFragment2;
import com.ixtavex.dazoppy.util.StringDecoder;

/**
 * The titles of one list (a section's or a card's list id), under the list's title.
 */
public class MovieListActivity2 extends BaseActivity {

    public static void startMyActivity(Context context, String listId, String title, String videoType, String itemType, String flag, String tabName) {
        Intent intent = new Intent(context, MovieListActivity2.class);
        // Each key comes from StringDecoder.decode; a value put here is found later only if
        // onCreate asks with the matching decoded key.
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), listId);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), videoType);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), itemType);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), flag);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), tabName);
        context.startActivity(intent);
    }

    /**
     * Delegates to the seven-argument overload above with the same context, list id, title, types,
     * flag and tab name.
     */
    public static void startMyActivity(Context context, String listId, String title, String videoType, String itemType, String flag, boolean fromCard, String tabName) {
        startMyActivity(context, listId, title, videoType, itemType, flag, tabName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the list id and title with the same keys startMyActivity wrote; an extra that was
        // never put gives null.
        String listId = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        String title = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((TextView) findViewById(R.id.a2_page_title)).setText(title);
        // The fragment gets the list id and the title read above and goes into R.id.a2_container
        // of the layout named by getLayoutId.
        setFragment(MovieListFragment2.newInstance(listId, "", title, true, null, 0), R.id.a2_container);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain both a2_page_title and a2_container, because onCreate looks
        // each one up and a missing title view makes the setText call throw.
        return R.layout.a2_list_activity;
    }

    @Override
    protected void setViewText() {
    }
}
