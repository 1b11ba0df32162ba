/*
 * Applies one scale factor to both axes of each item, taken from the fraction the layout manager
 * passes in.
 */
package com.ixtavex.dazoppy.view;

import android.view.View;

import com.github.felipehjcosta.layoutmanager.GalleryLayoutManager;

/** Shrinks gallery items by their distance from the middle. */
public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        // A fraction of 0 gives 1.0, ±0.5 gives 0.9 and ±1 gives 0.8.
        float scale = 1 - 0.2f * Math.abs(fraction);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
