/*
 * Keeps one child container that first holds the tag list and is then swapped for a results page
 * on each search. onViewCreated wires the keyboard action, puts the tag fragment in, and searches
 * at once if the arguments carry a word. Tag taps come back through onTagClick. Every search ends
 * in search(), which records how it was started in a static field.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtavex.dazoppy.R;
import com.ixtavex.dazoppy.base.BaseFragment;
import com.ixtavex.dazoppy.ui.adapter.SearchTagsAdapter;
import com.ixtavex.dazoppy.ui.widget.SearchEditText;
import com.ixtavex.dazoppy.util.StringDecoder;

/**
 * The search page: the search bar over the trending tags; a search (the keyboard's search key
 * or a tag) shows its results in place of the tags.
 */
public class SearchFragment extends BaseFragment implements SearchTagsAdapter.TagClickListener {
    /** The intent extra holding a word to search at once. */
    public static final String SEARCHWORD = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** How the last search was started (1 typed, 2 a tag), for the reports. */
    public static int search_text_type;

    private SearchEditText etSearch;

    /**
     * The word travels in the arguments bundle, so it outlives recreation; a null or empty word
     * starts no search.
     */
    public static SearchFragment newInstance(String word) {
        Bundle args = new Bundle();
        args.putString(SEARCHWORD, word);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a2_search;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        etSearch = (SearchEditText) view.findViewById(R.id.a2_search_text);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The event is consumed even for empty text, where search() simply returns; other
                // actions keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    search(v.getText().toString().trim(), 1);
                    return true;
                }
                return false;
            }
        });
        super.onViewCreated(view, savedInstanceState);
        SearchTagFragment tagFragment = SearchTagFragment.newInstance();
        tagFragment.setOnTagClickListener(this);
        // commitNow adds the tag list at once, so a search started just below replaces it instead
        // of racing a pending transaction.
        getChildFragmentManager().beginTransaction().replace(R.id.a2_search_content, tagFragment).commitNow();
        String word = getArguments() == null ? null : getArguments().getString(SEARCHWORD);
        if (!TextUtils.isEmpty(word)) {
            etSearch.setText(word);
            search(word, 1);
        }
    }

    @Override
    public void onTagClick(String tag) {
        etSearch.setText(tag);
        search(tag, 2);
    }

    /**
     * Empty words return before search_text_type changes. Each search replaces whatever the
     * container holds, tags or earlier results, with a new results fragment;
     * commitAllowingStateLoss lets this happen even after the state was saved.
     */
    private void search(String word, int type) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        search_text_type = type;
        getChildFragmentManager().beginTransaction().replace(R.id.a2_search_content, SearchResultFragment.newInstance(word)).commitAllowingStateLoss();
    }

    @Override
    protected void setViewText() {
    }

    @Override
    protected void lazyLoad() {
    }
}
