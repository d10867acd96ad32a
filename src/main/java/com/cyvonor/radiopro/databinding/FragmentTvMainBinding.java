/*
 * Binds the R.layout.fragment_tv_main hierarchy, whose root is a ConstraintLayout holding a
 * floating button, a coordinator layout, a player view, a text view and a ViewPager2. inflate
 * creates the tree and passes its root to bind, which looks each child up by id in a fixed order
 * and throws naming the first one missing.
 */
package com.cyvonor.radiopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvonor.radiopro.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentTvMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnPlayPause2;

  /**
   * Not a separate child: bind fills it with the root itself, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout constraintTvMainFrag;

  @NonNull
  public final CoordinatorLayout coordinatorPlayerTv;

  @NonNull
  public final PlayerView playerviewTvMain;

  @NonNull
  public final TextView textVistas;

  @NonNull
  public final ViewPager2 viewPager2Chat;

  private FragmentTvMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnPlayPause2,
      @NonNull ConstraintLayout constraintTvMainFrag,
      @NonNull CoordinatorLayout coordinatorPlayerTv, @NonNull PlayerView playerviewTvMain,
      @NonNull TextView textVistas, @NonNull ViewPager2 viewPager2Chat) {
    this.rootView = rootView;
    this.btnPlayPause2 = btnPlayPause2;
    this.constraintTvMainFrag = constraintTvMainFrag;
    this.coordinatorPlayerTv = coordinatorPlayerTv;
    this.playerviewTvMain = playerviewTvMain;
    this.textVistas = textVistas;
    this.viewPager2Chat = viewPager2Chat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_tv_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvMainBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Example: in a tree with no btn_play_pause2, this first lookup breaks out at once and the
      // message names that id, before the root's class is ever checked.
      id = R.id.btn_play_pause2;
      FloatingActionButton btnPlayPause2 = rootView.findViewById(id);
      if (btnPlayPause2 == null) {
        break missingId;
      }

      // The root is cast only after the btn_play_pause2 lookup, so a missing button is reported as
      // a NullPointerException even when the root is not a ConstraintLayout. With the button
      // present, a wrong root class throws ClassCastException here.
      ConstraintLayout constraintTvMainFrag = (ConstraintLayout) rootView;

      id = R.id.coordinatorPlayerTv;
      CoordinatorLayout coordinatorPlayerTv = rootView.findViewById(id);
      if (coordinatorPlayerTv == null) {
        break missingId;
      }

      id = R.id.playerviewTvMain;
      PlayerView playerviewTvMain = rootView.findViewById(id);
      if (playerviewTvMain == null) {
        break missingId;
      }

      id = R.id.textVistas;
      TextView textVistas = rootView.findViewById(id);
      if (textVistas == null) {
        break missingId;
      }

      id = R.id.viewPager2Chat;
      ViewPager2 viewPager2Chat = rootView.findViewById(id);
      if (viewPager2Chat == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root is passed twice, once as the
      // private root and once as constraintTvMainFrag.
      return new FragmentTvMainBinding((ConstraintLayout) rootView, btnPlayPause2,
          constraintTvMainFrag, coordinatorPlayerTv, playerviewTvMain, textVistas, viewPager2Chat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
