/*
 * Holds typed references to the views of the R.layout.fragment_radio hierarchy so callers reach
 * each one as a field instead of looking it up. Both inflate overloads build the tree from that
 * layout, optionally add it to a parent, and end in bind, which is the only place a binding is
 * constructed. bind looks up every child by its R.id value in a fixed order. It then either
 * returns a binding holding all thirty-two views plus the root, or throws naming the first id it
 * could not find. Every field is final and set once in the private constructor, so a binding never
 * changes after creation.
 */
package com.cyvonor.radiopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.balysv.materialripple.MaterialRippleLayout;
import com.cyvonor.radiopro.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;

import eu.gsottbauer.equalizerview.EqualizerView;

public final class FragmentRadioBinding implements ViewBinding {
  /**
   * The view handed to bind. It is kept private and exposed only through getRoot, and it is the
   * tree every public field below was found in.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view bind found under the matching R.id, for example this one
   * under R.id.albumArt. None is null, because bind throws instead of building a binding with a
   * missing view.
   */
  @NonNull
  public final ImageView albumArt;

  @NonNull
  public final TextView alreadyPlayingTooltip;

  @NonNull
  public final ImageView btnFacebook;

  @NonNull
  public final ImageView btnInstagram;

  @NonNull
  public final FloatingActionButton btnPlayPause;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView btnWebsite;

  @NonNull
  public final ImageView btnWhatsapp;

  @NonNull
  public final CoordinatorLayout coordinatorContainerMenu;

  @NonNull
  public final EqualizerView equalizer;

  @NonNull
  public final RoundedImageView imageArrowtopRadio;

  @NonNull
  public final RoundedImageView imageBottomRadio;

  @NonNull
  public final ImageView imageFondoBottomRadio;

  @NonNull
  public final ImageView imageFondoRadio;

  @NonNull
  public final ImageView imagePlayRadio;

  @NonNull
  public final ImageButton imgTimer;

  @NonNull
  public final ImageButton imgVolume;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final MaterialRippleLayout layoutFacebook;

  @NonNull
  public final MaterialRippleLayout layoutInstagram;

  @NonNull
  public final MaterialRippleLayout layoutShare;

  @NonNull
  public final MaterialRippleLayout layoutWebsite;

  @NonNull
  public final MaterialRippleLayout layoutWhatsapp;

  @NonNull
  public final LinearLayout linearBottomRadio;

  @NonNull
  public final LinearLayout lytMetadata;

  @NonNull
  public final LinearLayout lytPlaybar;

  @NonNull
  public final TextView nowPlaying;

  @NonNull
  public final TextView nowPlayingTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeRadio;

  @NonNull
  public final TextView textArtistaRadio;

  @NonNull
  public final TextView textCancionRadio;

  /**
   * Private, so bind is the only way to create a binding. It stores each argument in the field of
   * the same name and does no checking of its own, relying on bind having rejected every null.
   */
  private FragmentRadioBinding(@NonNull RelativeLayout rootView, @NonNull ImageView albumArt,
      @NonNull TextView alreadyPlayingTooltip, @NonNull ImageView btnFacebook,
      @NonNull ImageView btnInstagram, @NonNull FloatingActionButton btnPlayPause,
      @NonNull ImageView btnShare, @NonNull ImageView btnWebsite, @NonNull ImageView btnWhatsapp,
      @NonNull CoordinatorLayout coordinatorContainerMenu, @NonNull EqualizerView equalizer,
      @NonNull RoundedImageView imageArrowtopRadio, @NonNull RoundedImageView imageBottomRadio,
      @NonNull ImageView imageFondoBottomRadio, @NonNull ImageView imageFondoRadio,
      @NonNull ImageView imagePlayRadio, @NonNull ImageButton imgTimer,
      @NonNull ImageButton imgVolume, @NonNull LinearLayout layoutAction,
      @NonNull MaterialRippleLayout layoutFacebook, @NonNull MaterialRippleLayout layoutInstagram,
      @NonNull MaterialRippleLayout layoutShare, @NonNull MaterialRippleLayout layoutWebsite,
      @NonNull MaterialRippleLayout layoutWhatsapp, @NonNull LinearLayout linearBottomRadio,
      @NonNull LinearLayout lytMetadata, @NonNull LinearLayout lytPlaybar,
      @NonNull TextView nowPlaying, @NonNull TextView nowPlayingTitle,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeRadio,
      @NonNull TextView textArtistaRadio, @NonNull TextView textCancionRadio) {
    this.rootView = rootView;
    this.albumArt = albumArt;
    this.alreadyPlayingTooltip = alreadyPlayingTooltip;
    this.btnFacebook = btnFacebook;
    this.btnInstagram = btnInstagram;
    this.btnPlayPause = btnPlayPause;
    this.btnShare = btnShare;
    this.btnWebsite = btnWebsite;
    this.btnWhatsapp = btnWhatsapp;
    this.coordinatorContainerMenu = coordinatorContainerMenu;
    this.equalizer = equalizer;
    this.imageArrowtopRadio = imageArrowtopRadio;
    this.imageBottomRadio = imageBottomRadio;
    this.imageFondoBottomRadio = imageFondoBottomRadio;
    this.imageFondoRadio = imageFondoRadio;
    this.imagePlayRadio = imagePlayRadio;
    this.imgTimer = imgTimer;
    this.imgVolume = imgVolume;
    this.layoutAction = layoutAction;
    this.layoutFacebook = layoutFacebook;
    this.layoutInstagram = layoutInstagram;
    this.layoutShare = layoutShare;
    this.layoutWebsite = layoutWebsite;
    this.layoutWhatsapp = layoutWhatsapp;
    this.linearBottomRadio = linearBottomRadio;
    this.lytMetadata = lytMetadata;
    this.lytPlaybar = lytPlaybar;
    this.nowPlaying = nowPlaying;
    this.nowPlayingTitle = nowPlayingTitle;
    this.progressBar = progressBar;
    this.relativeRadio = relativeRadio;
    this.textArtistaRadio = textArtistaRadio;
    this.textCancionRadio = textCancionRadio;
  }

  /**
   * Returns the same RelativeLayout passed to bind on every call. The narrowed return type over
   * ViewBinding.getRoot spares callers a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root gets no layout parameters from a parent and
   * the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, since addView is called
   * on it directly and a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root rather
    // than the parent. A non-null parent still supplies that root's layout parameters, and
    // attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root whether or not it was attached, so a missing view fails
    // after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout whose tree contains every looked-up id. The root's
   * class is only checked by the cast at the final return, after all lookups have succeeded.
   */
  @NonNull
  public static FragmentRadioBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The labelled block works as a forward jump: each break skips the remaining lookups and the
    // return, and lands at the error code below with id holding the value that failed. Because
    // lookups run in this order, when several views are missing only the first one in this
    // sequence is reported.
    missingId: {
      id = R.id.albumArt;
      // findViewById searches rootView and all its descendants, including rootView itself. The
      // assignment casts the result to ImageView, so a view with this id but an unrelated class
      // throws ClassCastException here instead of taking the missing-id path.
      ImageView albumArt = rootView.findViewById(id);
      if (albumArt == null) {
        break missingId;
      }

      id = R.id.already_playing_tooltip;
      TextView alreadyPlayingTooltip = rootView.findViewById(id);
      if (alreadyPlayingTooltip == null) {
        break missingId;
      }

      // Example: if the layout has albumArt and already_playing_tooltip but no btn_facebook, id is
      // set to R.id.btn_facebook here, the null check breaks out, and the exception message ends
      // with that id's resource name.
      id = R.id.btn_facebook;
      ImageView btnFacebook = rootView.findViewById(id);
      if (btnFacebook == null) {
        break missingId;
      }

      id = R.id.btn_instagram;
      ImageView btnInstagram = rootView.findViewById(id);
      if (btnInstagram == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      FloatingActionButton btnPlayPause = rootView.findViewById(id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_website;
      ImageView btnWebsite = rootView.findViewById(id);
      if (btnWebsite == null) {
        break missingId;
      }

      id = R.id.btn_whatsapp;
      ImageView btnWhatsapp = rootView.findViewById(id);
      if (btnWhatsapp == null) {
        break missingId;
      }

      id = R.id.coordinator_container_menu;
      CoordinatorLayout coordinatorContainerMenu = rootView.findViewById(id);
      if (coordinatorContainerMenu == null) {
        break missingId;
      }

      id = R.id.equalizer;
      EqualizerView equalizer = rootView.findViewById(id);
      if (equalizer == null) {
        break missingId;
      }

      id = R.id.image_arrowtop_radio;
      RoundedImageView imageArrowtopRadio = rootView.findViewById(id);
      if (imageArrowtopRadio == null) {
        break missingId;
      }

      id = R.id.image_bottom_radio;
      RoundedImageView imageBottomRadio = rootView.findViewById(id);
      if (imageBottomRadio == null) {
        break missingId;
      }

      id = R.id.image_fondo_bottom_radio;
      ImageView imageFondoBottomRadio = rootView.findViewById(id);
      if (imageFondoBottomRadio == null) {
        break missingId;
      }

      id = R.id.image_fondo_radio;
      ImageView imageFondoRadio = rootView.findViewById(id);
      if (imageFondoRadio == null) {
        break missingId;
      }

      id = R.id.image_play_radio;
      ImageView imagePlayRadio = rootView.findViewById(id);
      if (imagePlayRadio == null) {
        break missingId;
      }

      // imgTimer and imgVolume must be ImageButton views, a narrower type than the ImageView
      // buttons above, so a plain ImageView with either id fails the cast.
      id = R.id.img_timer;
      ImageButton imgTimer = rootView.findViewById(id);
      if (imgTimer == null) {
        break missingId;
      }

      id = R.id.img_volume;
      ImageButton imgVolume = rootView.findViewById(id);
      if (imgVolume == null) {
        break missingId;
      }

      id = R.id.layout_action;
      LinearLayout layoutAction = rootView.findViewById(id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_facebook;
      MaterialRippleLayout layoutFacebook = rootView.findViewById(id);
      if (layoutFacebook == null) {
        break missingId;
      }

      id = R.id.layout_instagram;
      MaterialRippleLayout layoutInstagram = rootView.findViewById(id);
      if (layoutInstagram == null) {
        break missingId;
      }

      id = R.id.layout_share;
      MaterialRippleLayout layoutShare = rootView.findViewById(id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_website;
      MaterialRippleLayout layoutWebsite = rootView.findViewById(id);
      if (layoutWebsite == null) {
        break missingId;
      }

      id = R.id.layout_whatsapp;
      MaterialRippleLayout layoutWhatsapp = rootView.findViewById(id);
      if (layoutWhatsapp == null) {
        break missingId;
      }

      id = R.id.linear_bottom_radio;
      LinearLayout linearBottomRadio = rootView.findViewById(id);
      if (linearBottomRadio == null) {
        break missingId;
      }

      id = R.id.lyt_metadata;
      LinearLayout lytMetadata = rootView.findViewById(id);
      if (lytMetadata == null) {
        break missingId;
      }

      id = R.id.lyt_playbar;
      LinearLayout lytPlaybar = rootView.findViewById(id);
      if (lytPlaybar == null) {
        break missingId;
      }

      id = R.id.now_playing;
      TextView nowPlaying = rootView.findViewById(id);
      if (nowPlaying == null) {
        break missingId;
      }

      id = R.id.now_playing_title;
      TextView nowPlayingTitle = rootView.findViewById(id);
      if (nowPlayingTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relative_radio;
      RelativeLayout relativeRadio = rootView.findViewById(id);
      if (relativeRadio == null) {
        break missingId;
      }

      id = R.id.text_artista_radio;
      TextView textArtistaRadio = rootView.findViewById(id);
      if (textArtistaRadio == null) {
        break missingId;
      }

      id = R.id.text_cancion_radio;
      TextView textCancionRadio = rootView.findViewById(id);
      if (textCancionRadio == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what backs the @NonNull fields.
      // rootView is cast to RelativeLayout here, so a root of another class fails with
      // ClassCastException even when every id is present.
      return new FragmentRadioBinding((RelativeLayout) rootView, albumArt, alreadyPlayingTooltip,
          btnFacebook, btnInstagram, btnPlayPause, btnShare, btnWebsite, btnWhatsapp,
          coordinatorContainerMenu, equalizer, imageArrowtopRadio, imageBottomRadio,
          imageFondoBottomRadio, imageFondoRadio, imagePlayRadio, imgTimer, imgVolume, layoutAction,
          layoutFacebook, layoutInstagram, layoutShare, layoutWebsite, layoutWhatsapp,
          linearBottomRadio, lytMetadata, lytPlaybar, nowPlaying, nowPlayingTitle, progressBar,
          relativeRadio, textArtistaRadio, textCancionRadio);
    }
    // id is always assigned at this point because every break follows an assignment.
    // getResourceName turns the number into the resource's full name so the message names the view
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a partly bound object; the
    // exception propagates to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
