/*
 * A RecyclerView with no behaviour of its own. Both constructors hand straight to RecyclerView,
 * the second for inflation from XML attributes.
 */
package com.ixtavex.dazoppy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView of the home lists.
 */
public class HomeRecyclerView extends RecyclerView {

    public HomeRecyclerView(Context context) {
        super(context);
    }

    public HomeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
