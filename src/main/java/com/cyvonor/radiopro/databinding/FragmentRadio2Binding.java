/*
 * Collects the child views of the fragment_radio2 layout into one object with typed, non-null
 * fields, so other code reaches each view without its own lookups. Either inflate overload
 * inflates the layout and hands the resulting root to bind, which looks up every required view by
 * id in a fixed order. If all are found, bind passes them to the private constructor, which only
 * stores them. If any is absent, bind throws instead of returning a partly filled binding. The
 * root RelativeLayout is kept both as getRoot's result and as the relativeRadioMain field.
 */
package com.cyvonor.radiopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvonor.radiopro.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds only references to views. Each instance is tied to the one view tree that was passed to
 * bind, and bind itself inflates nothing.
 */
public final class FragmentRadio2Binding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. Bind stores this same object here and in
   * relativeRadioMain.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView albumArt;

  @NonNull
  public final ImageView barAnim;

  @NonNull
  public final ImageView btEmail;

  @NonNull
  public final ImageView btMenu;

  @NonNull
  public final ImageView btShare;

  @NonNull
  public final ImageView btSite;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final CoordinatorLayout coordinatorChatMain;

  @NonNull
  public final RoundedImageView imageArrowtopRadio;

  @NonNull
  public final ImageView imageBottomFondoMain;

  @NonNull
  public final RoundedImageView imageBottomRadio;

  @NonNull
  public final ImageView imageFondoRadio;

  @NonNull
  public final RoundedImageView imagePlayRadio;

  @NonNull
  public final ImageView imageProgMain;

  @NonNull
  public final ImageButton imgTimer;

  @NonNull
  public final ImageButton imgVolume;

  @NonNull
  public final LinearLayout l;

  @NonNull
  public final ImageView layoutFacebook;

  @NonNull
  public final ImageView layoutInstagram;

  @NonNull
  public final ImageView layoutTv;

  @NonNull
  public final ImageView layoutWebsite;

  @NonNull
  public final ImageView layoutWhatsapp;

  @NonNull
  public final LinearLayout linearBottomRadio;

  @NonNull
  public final LottieAnimationView lottie8;

  @NonNull
  public final LinearLayout lytPlaybar;

  @NonNull
  public final TextView nowPlaying;

  @NonNull
  public final TextView nowPlayingTitle;

  @NonNull
  public final ImageView playerAnim;

  @NonNull
  public final RelativeLayout relativeRadio;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot always refer
   * to one object.
   */
  @NonNull
  public final RelativeLayout relativeRadioMain;

  @NonNull
  public final TextView textArtistaRadio;

  @NonNull
  public final TextView textCancionRadio;

  @NonNull
  public final Toolbar toolbarRadio;

  /**
   * Typed as a plain View, so bind stores the lookup result without a cast and any view class
   * carrying this id is accepted.
   */
  @NonNull
  public final View viewAuxMain;

  /**
   * Only bind calls this, after every argument has passed its null check, so the constructor
   * checks nothing and just copies each argument into the field of the same name. The argument
   * order must match the call at the end of bind.
   */
  private FragmentRadio2Binding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView albumArt,
      @NonNull ImageView barAnim, @NonNull ImageView btEmail, @NonNull ImageView btMenu,
      @NonNull ImageView btShare, @NonNull ImageView btSite, @NonNull ImageView btnPlayPause,
      @NonNull CoordinatorLayout coordinatorChatMain, @NonNull RoundedImageView imageArrowtopRadio,
      @NonNull ImageView imageBottomFondoMain, @NonNull RoundedImageView imageBottomRadio,
      @NonNull ImageView imageFondoRadio, @NonNull RoundedImageView imagePlayRadio,
      @NonNull ImageView imageProgMain, @NonNull ImageButton imgTimer,
      @NonNull ImageButton imgVolume, @NonNull LinearLayout l, @NonNull ImageView layoutFacebook,
      @NonNull ImageView layoutInstagram, @NonNull ImageView layoutTv,
      @NonNull ImageView layoutWebsite, @NonNull ImageView layoutWhatsapp,
      @NonNull LinearLayout linearBottomRadio, @NonNull LottieAnimationView lottie8,
      @NonNull LinearLayout lytPlaybar, @NonNull TextView nowPlaying,
      @NonNull TextView nowPlayingTitle, @NonNull ImageView playerAnim,
      @NonNull RelativeLayout relativeRadio, @NonNull RelativeLayout relativeRadioMain,
      @NonNull TextView textArtistaRadio, @NonNull TextView textCancionRadio,
      @NonNull Toolbar toolbarRadio, @NonNull View viewAuxMain) {
    this.rootView = rootView;
    this.albumArt = albumArt;
    this.barAnim = barAnim;
    this.btEmail = btEmail;
    this.btMenu = btMenu;
    this.btShare = btShare;
    this.btSite = btSite;
    this.btnPlayPause = btnPlayPause;
    this.coordinatorChatMain = coordinatorChatMain;
    this.imageArrowtopRadio = imageArrowtopRadio;
    this.imageBottomFondoMain = imageBottomFondoMain;
    this.imageBottomRadio = imageBottomRadio;
    this.imageFondoRadio = imageFondoRadio;
    this.imagePlayRadio = imagePlayRadio;
    this.imageProgMain = imageProgMain;
    this.imgTimer = imgTimer;
    this.imgVolume = imgVolume;
    this.l = l;
    this.layoutFacebook = layoutFacebook;
    this.layoutInstagram = layoutInstagram;
    this.layoutTv = layoutTv;
    this.layoutWebsite = layoutWebsite;
    this.layoutWhatsapp = layoutWhatsapp;
    this.linearBottomRadio = linearBottomRadio;
    this.lottie8 = lottie8;
    this.lytPlaybar = lytPlaybar;
    this.nowPlaying = nowPlaying;
    this.nowPlayingTitle = nowPlayingTitle;
    this.playerAnim = playerAnim;
    this.relativeRadio = relativeRadio;
    this.relativeRadioMain = relativeRadioMain;
    this.textArtistaRadio = textArtistaRadio;
    this.textCancionRadio = textCancionRadio;
    this.toolbarRadio = toolbarRadio;
    this.viewAuxMain = viewAuxMain;
  }

  /**
   * Returns the view handed to bind. For the inflate overloads this is the freshly inflated layout
   * root.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached anywhere and its XML layout parameters
   * are not resolved against a parent. The caller must add the root to a hierarchy itself.
   */
  @NonNull
  public static FragmentRadio2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRadio2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here. With true, LayoutInflater returns the parent instead of the
    // inflated layout, and bind would then search the parent and cast it to RelativeLayout. The
    // parent is still passed so it can produce layout params for the root, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_radio2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a RelativeLayout holding all the required
   * ids. findViewById searches the root and its descendants, so a view is found at any depth. A
   * view whose type differs from the cast raises ClassCastException rather than the missing-id
   * error.
   */
  @NonNull
  public static FragmentRadio2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null.
    int id;
    // Each step sets id before its lookup and breaks out on null, so only the first missing view
    // in this order is reported. The return at the end of the block is reached only when every
    // lookup succeeds.
    missingId: {
      id = R.id.albumArt;
      RoundedImageView albumArt = (RoundedImageView) rootView.findViewById(id);
      if (albumArt == null) {
        break missingId;
      }

      id = R.id.bar_anim;
      ImageView barAnim = (ImageView) rootView.findViewById(id);
      if (barAnim == null) {
        break missingId;
      }

      id = R.id.bt_email;
      ImageView btEmail = (ImageView) rootView.findViewById(id);
      if (btEmail == null) {
        break missingId;
      }

      id = R.id.bt_menu;
      ImageView btMenu = (ImageView) rootView.findViewById(id);
      if (btMenu == null) {
        break missingId;
      }

      id = R.id.bt_share;
      ImageView btShare = (ImageView) rootView.findViewById(id);
      // Example: a layout without bt_share passes the four earlier checks, breaks here with id
      // equal to R.id.bt_share, and skips every later lookup. A second missing view further down
      // therefore goes unreported until this one is restored.
      if (btShare == null) {
        break missingId;
      }

      id = R.id.bt_site;
      ImageView btSite = (ImageView) rootView.findViewById(id);
      if (btSite == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      ImageView btnPlayPause = (ImageView) rootView.findViewById(id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.coordinatorChatMain;
      CoordinatorLayout coordinatorChatMain = (CoordinatorLayout) rootView.findViewById(id);
      if (coordinatorChatMain == null) {
        break missingId;
      }

      id = R.id.image_arrowtop_radio;
      RoundedImageView imageArrowtopRadio = (RoundedImageView) rootView.findViewById(id);
      if (imageArrowtopRadio == null) {
        break missingId;
      }

      id = R.id.imageBottomFondoMain;
      ImageView imageBottomFondoMain = (ImageView) rootView.findViewById(id);
      if (imageBottomFondoMain == null) {
        break missingId;
      }

      id = R.id.image_bottom_radio;
      RoundedImageView imageBottomRadio = (RoundedImageView) rootView.findViewById(id);
      if (imageBottomRadio == null) {
        break missingId;
      }

      id = R.id.image_fondo_radio;
      ImageView imageFondoRadio = (ImageView) rootView.findViewById(id);
      if (imageFondoRadio == null) {
        break missingId;
      }

      id = R.id.image_play_radio;
      RoundedImageView imagePlayRadio = (RoundedImageView) rootView.findViewById(id);
      if (imagePlayRadio == null) {
        break missingId;
      }

      id = R.id.imageProgMain;
      ImageView imageProgMain = (ImageView) rootView.findViewById(id);
      if (imageProgMain == null) {
        break missingId;
      }

      id = R.id.img_timer;
      ImageButton imgTimer = (ImageButton) rootView.findViewById(id);
      if (imgTimer == null) {
        break missingId;
      }

      id = R.id.img_volume;
      ImageButton imgVolume = (ImageButton) rootView.findViewById(id);
      if (imgVolume == null) {
        break missingId;
      }

      id = R.id.l;
      LinearLayout l = (LinearLayout) rootView.findViewById(id);
      if (l == null) {
        break missingId;
      }

      id = R.id.layout_facebook;
      ImageView layoutFacebook = (ImageView) rootView.findViewById(id);
      if (layoutFacebook == null) {
        break missingId;
      }

      id = R.id.layout_instagram;
      ImageView layoutInstagram = (ImageView) rootView.findViewById(id);
      if (layoutInstagram == null) {
        break missingId;
      }

      id = R.id.layout_tv;
      ImageView layoutTv = (ImageView) rootView.findViewById(id);
      if (layoutTv == null) {
        break missingId;
      }

      id = R.id.layout_website;
      ImageView layoutWebsite = (ImageView) rootView.findViewById(id);
      if (layoutWebsite == null) {
        break missingId;
      }

      id = R.id.layout_whatsapp;
      ImageView layoutWhatsapp = (ImageView) rootView.findViewById(id);
      if (layoutWhatsapp == null) {
        break missingId;
      }

      id = R.id.linear_bottom_radio;
      LinearLayout linearBottomRadio = (LinearLayout) rootView.findViewById(id);
      if (linearBottomRadio == null) {
        break missingId;
      }

      id = R.id.lottie8;
      LottieAnimationView lottie8 = (LottieAnimationView) rootView.findViewById(id);
      if (lottie8 == null) {
        break missingId;
      }

      id = R.id.lyt_playbar;
      LinearLayout lytPlaybar = (LinearLayout) rootView.findViewById(id);
      if (lytPlaybar == null) {
        break missingId;
      }

      id = R.id.now_playing;
      TextView nowPlaying = (TextView) rootView.findViewById(id);
      if (nowPlaying == null) {
        break missingId;
      }

      id = R.id.now_playing_title;
      TextView nowPlayingTitle = (TextView) rootView.findViewById(id);
      if (nowPlayingTitle == null) {
        break missingId;
      }

      id = R.id.player_anim;
      ImageView playerAnim = (ImageView) rootView.findViewById(id);
      if (playerAnim == null) {
        break missingId;
      }

      id = R.id.relative_radio;
      RelativeLayout relativeRadio = (RelativeLayout) rootView.findViewById(id);
      if (relativeRadio == null) {
        break missingId;
      }

      // The root itself fills this role instead of a child lookup, so there is no null check. The
      // cast throws ClassCastException if the inflated root is not a RelativeLayout.
      RelativeLayout relativeRadioMain = (RelativeLayout) rootView;

      id = R.id.text_artista_radio;
      TextView textArtistaRadio = (TextView) rootView.findViewById(id);
      if (textArtistaRadio == null) {
        break missingId;
      }

      id = R.id.text_cancion_radio;
      TextView textCancionRadio = (TextView) rootView.findViewById(id);
      if (textCancionRadio == null) {
        break missingId;
      }

      id = R.id.toolbarRadio;
      Toolbar toolbarRadio = (Toolbar) rootView.findViewById(id);
      if (toolbarRadio == null) {
        break missingId;
      }

      id = R.id.viewAuxMain;
      View viewAuxMain = rootView.findViewById(id);
      if (viewAuxMain == null) {
        break missingId;
      }

      // The same root is passed twice, once cast for rootView and once already cast as
      // relativeRadioMain.
      return new FragmentRadio2Binding((RelativeLayout) rootView, albumArt, barAnim, btEmail, btMenu,
          btShare, btSite, btnPlayPause, coordinatorChatMain, imageArrowtopRadio,
          imageBottomFondoMain, imageBottomRadio, imageFondoRadio, imagePlayRadio, imageProgMain,
          imgTimer, imgVolume, l, layoutFacebook, layoutInstagram, layoutTv, layoutWebsite,
          layoutWhatsapp, linearBottomRadio, lottie8, lytPlaybar, nowPlaying, nowPlayingTitle,
          playerAnim, relativeRadio, relativeRadioMain, textArtistaRadio, textCancionRadio,
          toolbarRadio, viewAuxMain);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its
    // package:type/entry form, so the message names the absent view, for example ending in
    // id/bt_share.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required id fail at bind time rather than later,
    // when one of the non-null fields would be dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
