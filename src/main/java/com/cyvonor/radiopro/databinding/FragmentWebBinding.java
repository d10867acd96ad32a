/*
 * Binds the R.layout.fragment_web hierarchy, a CoordinatorLayout root holding a progress bar and a
 * web view. inflate builds it and bind looks both views up by id, throwing with the first missing
 * id's name.
 */
package com.cyvonor.radiopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvonor.radiopro.R;

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar progressMenu;

  @NonNull
  public final WebView webviewMenu;

  private FragmentWebBinding(@NonNull CoordinatorLayout rootView, @NonNull ProgressBar progressMenu,
      @NonNull WebView webviewMenu) {
    this.rootView = rootView;
    this.progressMenu = progressMenu;
    this.webviewMenu = webviewMenu;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root comes back. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // progress_menu is checked first, so if both views are missing the message names it rather
      // than webview_menu.
      id = R.id.progress_menu;
      ProgressBar progressMenu = rootView.findViewById(id);
      if (progressMenu == null) {
        break missingId;
      }

      id = R.id.webview_menu;
      WebView webviewMenu = rootView.findViewById(id);
      if (webviewMenu == null) {
        break missingId;
      }

      // The root's class is checked only by this cast, after both lookups. A non-CoordinatorLayout
      // root throws ClassCastException here.
      return new FragmentWebBinding((CoordinatorLayout) rootView, progressMenu, webviewMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
