/*
 * Fills StoragePermissionDialog's four annotated text fields from views under the dialog's decor
 * view. It attaches debouncing click listeners to the two buttons, sending the storage button to
 * onSubmitClick and the cancel link to onVipSubmitClick. unbind may be called at most once; it
 * clears the fields, detaches both listeners and drops its own references.
 */
package com.ixtavex.dazoppy.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;

public class StoragePermissionDialog_ViewBinding implements Unbinder {

    private StoragePermissionDialog target;
    /**
     * Kept so that unbind can detach the listeners. These are the same views that are assigned to
     * tv_go_storage and tv_calcel.
     */
    private View submitView;
    private View cancelView;

    @UiThread
    public StoragePermissionDialog_ViewBinding(StoragePermissionDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoragePermissionDialog_ViewBinding(StoragePermissionDialog target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.dGbu, "field 'tv_title'", TextView.class);

        // findRequiredView throws when a view is missing, so the layout must contain each of the
        // four ids.
        View view = Utils.findRequiredView(source, R.id.dmoz, "field 'tv_go_storage' and method 'onSubmitClick'");
        target.tv_go_storage = Utils.castView(view, R.id.dmoz, "field 'tv_go_storage'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSubmitClick();
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.dGhN, "field 'tv_calcel' and method 'onVipSubmitClick'");
        target.tv_calcel = Utils.castView(view2, R.id.dGhN, "field 'tv_calcel'", TextView.class);
        cancelView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onVipSubmitClick();
            }
        });

        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.dNCI, "field 'tv_desc'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        StoragePermissionDialog target = this.target;
        if (target == null) {
            // Clearing target first means a repeated call reaches this exception rather than
            // touching views that were already set to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_title = null;
        target.tv_go_storage = null;
        target.tv_calcel = null;
        target.tv_desc = null;

        submitView.setOnClickListener(null);
        submitView = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
