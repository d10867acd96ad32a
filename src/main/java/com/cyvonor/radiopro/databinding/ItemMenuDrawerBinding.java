/*
 * Wraps the R.layout.item_menu_drawer root, a LinearLayout, and exposes no child views, so bind
 * needs no lookups and only checks and casts the root.
 */
package com.cyvonor.radiopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvonor.radiopro.R;

public final class ItemMenuDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemMenuDrawerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_menu_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuDrawerBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check keeps getRoot() from ever returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ItemMenuDrawerBinding((LinearLayout) rootView);
  }
}
