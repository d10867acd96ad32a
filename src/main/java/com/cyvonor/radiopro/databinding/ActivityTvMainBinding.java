/*
 * Exposes the activity_tv_main layout through typed fields. inflate builds the view tree and hands
 * it to bind, which finds each required view and passes them to the private constructor. bind also
 * works on a tree inflated elsewhere. The root must be a CoordinatorLayout, because it backs both
 * getRoot and coordinatorTvMain.
 */
package com.cyvonor.radiopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvonor.radiopro.R;

public final class ActivityTvMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout containerTvMain;

  @NonNull
  public final CoordinatorLayout coordinatorTvMain;

  @NonNull
  public final Toolbar toolbarTvMain;

  private ActivityTvMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout containerTvMain, @NonNull CoordinatorLayout coordinatorTvMain,
      @NonNull Toolbar toolbarTvMain) {
    this.rootView = rootView;
    this.containerTvMain = containerTvMain;
    this.coordinatorTvMain = coordinatorTvMain;
    this.toolbarTvMain = toolbarTvMain;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params and
    // the addView below does the attaching. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_tv_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so after a break id still names the view that failed. Only
    // the first missing view is reported.
    missingId: {
      id = R.id.containerTvMain;
      CoordinatorLayout containerTvMain = rootView.findViewById(id);
      if (containerTvMain == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is cast, so coordinatorTvMain is the same object
      // as getRoot(). A root of another type throws ClassCastException, but only after
      // containerTvMain has been checked.
      CoordinatorLayout coordinatorTvMain = (CoordinatorLayout) rootView;

      id = R.id.toolbarTvMain;
      Toolbar toolbarTvMain = rootView.findViewById(id);
      if (toolbarTvMain == null) {
        break missingId;
      }

      return new ActivityTvMainBinding((CoordinatorLayout) rootView, containerTvMain,
          coordinatorTvMain, toolbarTvMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
