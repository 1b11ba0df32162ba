package com.ixtavex.dazoppy.ui.adapter;

import android.view.View;

/** A click on an adapter's item. */
public interface ItemClickListener<T> {
    void onItemClick(int position, T item, View view);
}
