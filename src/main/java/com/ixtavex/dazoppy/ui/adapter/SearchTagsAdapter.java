/*
 * Turns a JSON array of strings into tag views for a custom tags layout rather than a
 * RecyclerView. The constructor parses the array with fastjson once, and getCount gives the number
 * of tags. getView inflates a fresh chip on each call, with no view reuse. Each chip's tap reports
 * its own tag to the listener that is set at tap time.
 */
package com.ixtavex.dazoppy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixtavex.dazoppy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The trending search tags (the server's list, a JSON array of words): one view per tag for
 * the tags layout; a tap hands the tag to the listener.
 */
public class SearchTagsAdapter {
    private final Context context;
    private final List<String> tags = new ArrayList<>();
    private TagClickListener tagClickListener;

    public interface TagClickListener {
        void onTagClick(String tag);
    }

    public SearchTagsAdapter(String data, Context context) {
        this.context = context;
        // When parseArray returns null, the adapter starts with no tags and getCount is 0.
        List<String> list = JSON.parseArray(data, String.class);
        if (list != null) {
            tags.addAll(list);
        }
    }

    public void setTagClickListener(TagClickListener tagClickListener) {
        this.tagClickListener = tagClickListener;
    }

    public int getCount() {
        return tags.size();
    }

    public View getView(int position, ViewGroup parent) {
        // position must be below getCount(), or the list lookup throws.
        final String tag = tags.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.a2_chip_item, parent, false);
        TextView name = (TextView) view.findViewById(R.id.a2_chip);
        name.setText(tag);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tagClickListener != null) {
                    tagClickListener.onTagClick(tag);
                }
            }
        });
        return view;
    }
}
