package com.ixtavex.dazoppy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The thin line under the remove-ads plans (RemoveAdsPurchaseFragment's progressLine); nothing in
 * the code sets a progress on it, so it is a plain view.
 */
public class ProgressLineView extends View {

    public ProgressLineView(Context context) {
        super(context);
    }

    public ProgressLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
