/*
 * Wraps the R.layout.header_nav root, a ConstraintLayout, without exposing any child views, so
 * bind only checks and casts the root.
 */
package com.cyvonor.radiopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvonor.radiopro.R;

public final class HeaderNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private HeaderNavBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.header_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderNavBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java: without this check a null root would yield a
    // binding whose getRoot() returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException here.
    return new HeaderNavBinding((ConstraintLayout) rootView);
  }
}
