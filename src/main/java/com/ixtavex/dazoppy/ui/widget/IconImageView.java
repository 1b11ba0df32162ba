package com.ixtavex.dazoppy.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows one of the app's icons, picked by its index with
 * {@link #setMyImageDrawable(int)}. The icons' art is not in the project: each index shows a
 * plain placeholder drawn here, a round shape in a colour of its own, so icons are told apart.
 */
public class IconImageView extends AppCompatImageView {

    private static final int ICON_SIZE_DP = 24;

    public IconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMyImageDrawable(int index) {
        ShapeDrawable icon = new ShapeDrawable(new OvalShape());
        icon.getPaint().setColor(Color.HSVToColor(new float[]{(index * 47) % 360, 0.6f, 0.9f}));
        int size = Math.round(ICON_SIZE_DP * getResources().getDisplayMetrics().density);
        icon.setIntrinsicWidth(size);
        icon.setIntrinsicHeight(size);
        setImageDrawable(icon);
    }
}
