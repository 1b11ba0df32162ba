/*
 * Binds the fragment's RecyclerView field to view R.id.danc when constructed and clears that field
 * on unbind; a second unbind throws IllegalStateException.
 */
package com.ixtavex.dazoppy.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtavex.dazoppy.R;

public class EpisodesFragment_ViewBinding implements Unbinder {
  private EpisodesFragment target;

  @UiThread
  public EpisodesFragment_ViewBinding(EpisodesFragment target, View source) {
    this.target = target;

    target.rl_recy = Utils.findRequiredViewAsType(source, R.id.danc, "field 'rl_recy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EpisodesFragment target = this.target;
    // target is cleared before the field so a repeated unbind can be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_recy = null;
  }
}
