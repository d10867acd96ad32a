/*
 * Binds the fragment_all_programa layout to a TabLayout and a ViewPager2 under a CoordinatorLayout
 * root. inflate creates the tree and delegates to bind. bind checks tabPrograma first and
 * viewpagerPrograma second, and throws with the name of the first one that is absent.
 */
package com.cyvonor.radiopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvonor.radiopro.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentAllProgramaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout tabPrograma;

  @NonNull
  public final ViewPager2 viewpagerPrograma;

  private FragmentAllProgramaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TabLayout tabPrograma, @NonNull ViewPager2 viewpagerPrograma) {
    this.rootView = rootView;
    this.tabPrograma = tabPrograma;
    this.viewpagerPrograma = viewpagerPrograma;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllProgramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllProgramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the inflated root itself, and the manual addView
    // below handles attaching.
    View root = inflater.inflate(R.layout.fragment_all_programa, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllProgramaBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so after a break it identifies the view that was not
    // found.
    missingId: {
      id = R.id.tabPrograma;
      TabLayout tabPrograma = rootView.findViewById(id);
      if (tabPrograma == null) {
        break missingId;
      }

      id = R.id.viewpagerPrograma;
      ViewPager2 viewpagerPrograma = rootView.findViewById(id);
      if (viewpagerPrograma == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root of another type throws
      // ClassCastException here.
      return new FragmentAllProgramaBinding((CoordinatorLayout) rootView, tabPrograma,
          viewpagerPrograma);
    }
    // getResourceName converts the leftover id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
