/*
 * Opens the filtered movie list for one genre id: startMyActivity stores the id as text in the
 * intent, and onCreate hands it to FilteredMovieListFragment in the shared list container.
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
 * The "all movies" list filtered by one genre.
 */
public class GenreActivity extends BaseActivity {

    public static void startMyActivity(Context context, int pid) {
        Intent intent = new Intent(context, GenreActivity.class);
        // The int is stored as a string, so 27 becomes "27", because onCreate reads it back with
        // getStringExtra.
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), pid + "");
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch without this extra gives a null genre.
        String genre = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        setFragment(FilteredMovieListFragment.newInstance(100, true, genre), R.id.a2_container);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a2_list_activity;
    }

    @Override
    protected void setViewText() {
    }
}
