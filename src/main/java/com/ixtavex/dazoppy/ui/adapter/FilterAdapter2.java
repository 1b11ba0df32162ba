package com.ixtavex.dazoppy.ui.adapter;

import android.content.Context;

/**
 * The sort and type choices of the "all movies" list: the same chips as {@link FilterAdapter}.
 */
public class FilterAdapter2 extends FilterAdapter {

    public FilterAdapter2(Context context) {
        super(context);
    }
}
