/*
 * Binds the fragment_menu layout to seven TextViews under a CoordinatorLayout root. inflate
 * produces the tree and delegates to bind. bind resolves the seven children in the order of its
 * lookups and stops at the first absent one, throwing an exception that names it. Because the
 * constructor is private and called only after all checks pass, each field is non-null.
 */
package com.cyvonor.radiopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvonor.radiopro.R;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView textMenuCom;

  @NonNull
  public final TextView textMenuDj;

  @NonNull
  public final TextView textMenuMusica;

  @NonNull
  public final TextView textMenuProg;

  @NonNull
  public final TextView textMenuPubli;

  @NonNull
  public final TextView textMenuTv;

  @NonNull
  public final TextView textMenuVideo;

  /**
   * This constructor only stores references; all validation happens in bind before it is called.
   */
  private FragmentMenuBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView textMenuCom,
      @NonNull TextView textMenuDj, @NonNull TextView textMenuMusica, @NonNull TextView textMenuProg,
      @NonNull TextView textMenuPubli, @NonNull TextView textMenuTv,
      @NonNull TextView textMenuVideo) {
    this.rootView = rootView;
    this.textMenuCom = textMenuCom;
    this.textMenuDj = textMenuDj;
    this.textMenuMusica = textMenuMusica;
    this.textMenuProg = textMenuProg;
    this.textMenuPubli = textMenuPubli;
    this.textMenuTv = textMenuTv;
    this.textMenuVideo = textMenuVideo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the returned view is its own root. Attaching happens
    // manually, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all seven failed lookups one shared exit. Whatever id was assigned
    // last is the one reported.
    missingId: {
      // Lookups run from text_menu_com to text_menu_video. If text_menu_dj and text_menu_tv are
      // both absent, only text_menu_dj is reported.
      id = R.id.text_menu_com;
      TextView textMenuCom = rootView.findViewById(id);
      if (textMenuCom == null) {
        break missingId;
      }

      id = R.id.text_menu_dj;
      TextView textMenuDj = rootView.findViewById(id);
      if (textMenuDj == null) {
        break missingId;
      }

      id = R.id.text_menu_musica;
      TextView textMenuMusica = rootView.findViewById(id);
      if (textMenuMusica == null) {
        break missingId;
      }

      id = R.id.text_menu_prog;
      TextView textMenuProg = rootView.findViewById(id);
      if (textMenuProg == null) {
        break missingId;
      }

      id = R.id.text_menu_publi;
      TextView textMenuPubli = rootView.findViewById(id);
      if (textMenuPubli == null) {
        break missingId;
      }

      id = R.id.text_menu_tv;
      TextView textMenuTv = rootView.findViewById(id);
      if (textMenuTv == null) {
        break missingId;
      }

      id = R.id.text_menu_video;
      TextView textMenuVideo = rootView.findViewById(id);
      if (textMenuVideo == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only after all seven lookups succeed, so a wrong root type
      // yields ClassCastException rather than the exception below.
      return new FragmentMenuBinding((CoordinatorLayout) rootView, textMenuCom, textMenuDj,
          textMenuMusica, textMenuProg, textMenuPubli, textMenuTv, textMenuVideo);
    }
    // This line runs only after a break; it names the absent view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
