/*
 * An AppCompatEditText with just the two usual constructors, so it can be built in code or
 * inflated from a layout with its attributes.
 */
package com.ixtavex.dazoppy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The search bar's text field.
 */
public class SearchEditText extends AppCompatEditText {

    public SearchEditText(Context context) {
        super(context);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
