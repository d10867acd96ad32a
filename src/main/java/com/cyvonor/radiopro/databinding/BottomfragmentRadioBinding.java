/*
 * Binds the bottomfragment_radio layout, a RelativeLayout tree of images, buttons, text views and
 * containers, to one final field per required view. inflate creates the tree and passes it to
 * bind. bind looks up fifty-four ids in a fixed order and casts the root for relativeRadioMain;
 * only after all of that does it call the private constructor, so every field it stores is
 * non-null. A missing id ends bind with a NullPointerException naming the first id that failed,
 * and a view of the wrong type ends it with a ClassCastException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.balysv.materialripple.MaterialRippleLayout;
import com.cyvonor.radiopro.R;
import com.makeramen.roundedimageview.RoundedImageView;

import eu.gsottbauer.equalizerview.EqualizerView;

public final class BottomfragmentRadioBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same object a second time as relativeRadioMain, so the
   * two always refer to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * RoundedImageView fields such as this one use a third-party image class. The layout element
   * must be that class or a subclass, because bind assigns the lookup result to this type.
   */
  @NonNull
  public final RoundedImageView albumArt;

  @NonNull
  public final TextView alreadyPlayingTooltip;

  /**
   * barAnim and the other ImageView fields accept any ImageView subclass in the layout,
   * ImageButton included, since the assignment in bind only requires that supertype.
   */
  @NonNull
  public final ImageView barAnim;

  @NonNull
  public final ImageView btMenu;

  @NonNull
  public final ImageView btShare;

  @NonNull
  public final ImageView btSitio;

  /**
   * The btn_ ids differ from the bt_ ids above only in prefix. Each pair, such as bt_share and
   * btn_share, names two separate views, and both are required.
   */
  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView btnWebsite;

  @NonNull
  public final ImageView btnYoutube;

  /**
   * ConstraintLayout fields are found by id like any other child. The layout element must be the
   * androidx ConstraintLayout class or a subclass, since that is the type the lookup result is
   * cast to.
   */
  @NonNull
  public final ConstraintLayout constraintButtons;

  @NonNull
  public final ConstraintLayout constraintTexts;

  @NonNull
  public final CoordinatorLayout coordinatorChatMain;

  /**
   * EqualizerView is a third-party view class. Its id must sit on that class in the layout, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final EqualizerView equalizer;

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
  public final ImageView imageProgMain1;

  /**
   * imgTimer, imgVolume and their 1-suffixed twins are distinct ids, each looked up and required
   * separately. ImageButton is narrower than ImageView, so a plain ImageView carrying one of these
   * ids fails the cast.
   */
  @NonNull
  public final ImageButton imgTimer;

  @NonNull
  public final ImageButton imgTimer1;

  @NonNull
  public final ImageButton imgVolume;

  @NonNull
  public final ImageButton imgVolume1;

  @NonNull
  public final LinearLayout l;

  @NonNull
  public final ConstraintLayout layoutAction;

  @NonNull
  public final ImageView layoutChat;

  @NonNull
  public final ImageView layoutFacebook;

  @NonNull
  public final ImageView layoutInstagram;

  /**
   * layoutShare, layoutWebsite and layoutYoutube use the third-party MaterialRippleLayout type,
   * while the other layout_ ids are ImageViews. The prefix therefore says nothing about the type
   * each lookup expects.
   */
  @NonNull
  public final MaterialRippleLayout layoutShare;

  @NonNull
  public final ImageView layoutTv;

  @NonNull
  public final MaterialRippleLayout layoutWebsite;

  @NonNull
  public final ImageView layoutWhatsapp;

  @NonNull
  public final MaterialRippleLayout layoutYoutube;

  @NonNull
  public final LinearLayout linearBottomRadio;

  @NonNull
  public final RoundedImageView logo;

  /**
   * lottie8 and lottie81 are separate LottieAnimationView ids. Binding does not start, stop or
   * load any animation on them.
   */
  @NonNull
  public final LottieAnimationView lottie8;

  @NonNull
  public final LottieAnimationView lottie81;

  @NonNull
  public final LinearLayout lytMetadata;

  @NonNull
  public final LinearLayout lytPlaybar;

  @NonNull
  public final LinearLayout lytPlaybar1;

  @NonNull
  public final TextView nowPlaying;

  @NonNull
  public final TextView nowPlayingTitle;

  @NonNull
  public final ImageView playerAnim;

  /**
   * relativeRadio is a child found by id, unlike relativeRadioMain, which is the cast root. The
   * two fields hold different views unless the root itself carries R.id.relative_radio, since
   * findViewById also checks the view it is called on.
   */
  @NonNull
  public final RelativeLayout relativeRadio;

  @NonNull
  public final RelativeLayout relativeRadioMain;

  @NonNull
  public final TextView textArtistaRadio;

  @NonNull
  public final TextView textCancionRadio;

  @NonNull
  public final TextView textEnVivo;

  @NonNull
  public final TextView textRep;

  @NonNull
  public final TextView textSubtitRadio;

  @NonNull
  public final TextView textTitRadio;

  /**
   * Typed as the AppCompat Toolbar, which does not extend android.widget.Toolbar. The layout must
   * use the androidx class or a subclass.
   */
  @NonNull
  public final Toolbar toolbarRadio;

  /**
   * Typed as plain View, so any element with this id passes the cast; only its absence fails bind.
   */
  @NonNull
  public final View viewAuxMain;

  /**
   * Private, so bind is the only way to build an instance. It stores each argument as given, with
   * no checks of its own, and relies on bind to have rejected nulls. The argument order follows
   * field order, and a call with arguments swapped still compiles whenever neighbouring parameters
   * share a type.
   */
  private BottomfragmentRadioBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView albumArt, @NonNull TextView alreadyPlayingTooltip,
      @NonNull ImageView barAnim, @NonNull ImageView btMenu, @NonNull ImageView btShare,
      @NonNull ImageView btSitio, @NonNull ImageView btnPlayPause, @NonNull ImageView btnShare,
      @NonNull ImageView btnWebsite, @NonNull ImageView btnYoutube,
      @NonNull ConstraintLayout constraintButtons, @NonNull ConstraintLayout constraintTexts,
      @NonNull CoordinatorLayout coordinatorChatMain, @NonNull EqualizerView equalizer,
      @NonNull RoundedImageView imageArrowtopRadio, @NonNull ImageView imageBottomFondoMain,
      @NonNull RoundedImageView imageBottomRadio, @NonNull ImageView imageFondoRadio,
      @NonNull RoundedImageView imagePlayRadio, @NonNull ImageView imageProgMain,
      @NonNull ImageView imageProgMain1, @NonNull ImageButton imgTimer,
      @NonNull ImageButton imgTimer1, @NonNull ImageButton imgVolume,
      @NonNull ImageButton imgVolume1, @NonNull LinearLayout l,
      @NonNull ConstraintLayout layoutAction, @NonNull ImageView layoutChat,
      @NonNull ImageView layoutFacebook, @NonNull ImageView layoutInstagram,
      @NonNull MaterialRippleLayout layoutShare, @NonNull ImageView layoutTv,
      @NonNull MaterialRippleLayout layoutWebsite, @NonNull ImageView layoutWhatsapp,
      @NonNull MaterialRippleLayout layoutYoutube, @NonNull LinearLayout linearBottomRadio,
      @NonNull RoundedImageView logo, @NonNull LottieAnimationView lottie8,
      @NonNull LottieAnimationView lottie81, @NonNull LinearLayout lytMetadata,
      @NonNull LinearLayout lytPlaybar, @NonNull LinearLayout lytPlaybar1,
      @NonNull TextView nowPlaying, @NonNull TextView nowPlayingTitle, @NonNull ImageView playerAnim,
      @NonNull RelativeLayout relativeRadio, @NonNull RelativeLayout relativeRadioMain,
      @NonNull TextView textArtistaRadio, @NonNull TextView textCancionRadio,
      @NonNull TextView textEnVivo, @NonNull TextView textRep, @NonNull TextView textSubtitRadio,
      @NonNull TextView textTitRadio, @NonNull Toolbar toolbarRadio, @NonNull View viewAuxMain) {
    this.rootView = rootView;
    this.albumArt = albumArt;
    this.alreadyPlayingTooltip = alreadyPlayingTooltip;
    this.barAnim = barAnim;
    this.btMenu = btMenu;
    this.btShare = btShare;
    this.btSitio = btSitio;
    this.btnPlayPause = btnPlayPause;
    this.btnShare = btnShare;
    this.btnWebsite = btnWebsite;
    this.btnYoutube = btnYoutube;
    this.constraintButtons = constraintButtons;
    this.constraintTexts = constraintTexts;
    this.coordinatorChatMain = coordinatorChatMain;
    this.equalizer = equalizer;
    this.imageArrowtopRadio = imageArrowtopRadio;
    this.imageBottomFondoMain = imageBottomFondoMain;
    this.imageBottomRadio = imageBottomRadio;
    this.imageFondoRadio = imageFondoRadio;
    this.imagePlayRadio = imagePlayRadio;
    this.imageProgMain = imageProgMain;
    this.imageProgMain1 = imageProgMain1;
    this.imgTimer = imgTimer;
    this.imgTimer1 = imgTimer1;
    this.imgVolume = imgVolume;
    this.imgVolume1 = imgVolume1;
    this.l = l;
    this.layoutAction = layoutAction;
    this.layoutChat = layoutChat;
    this.layoutFacebook = layoutFacebook;
    this.layoutInstagram = layoutInstagram;
    this.layoutShare = layoutShare;
    this.layoutTv = layoutTv;
    this.layoutWebsite = layoutWebsite;
    this.layoutWhatsapp = layoutWhatsapp;
    this.layoutYoutube = layoutYoutube;
    this.linearBottomRadio = linearBottomRadio;
    this.logo = logo;
    this.lottie8 = lottie8;
    this.lottie81 = lottie81;
    this.lytMetadata = lytMetadata;
    this.lytPlaybar = lytPlaybar;
    this.lytPlaybar1 = lytPlaybar1;
    this.nowPlaying = nowPlaying;
    this.nowPlayingTitle = nowPlayingTitle;
    this.playerAnim = playerAnim;
    this.relativeRadio = relativeRadio;
    this.relativeRadioMain = relativeRadioMain;
    this.textArtistaRadio = textArtistaRadio;
    this.textCancionRadio = textCancionRadio;
    this.textEnVivo = textEnVivo;
    this.textRep = textRep;
    this.textSubtitRadio = textSubtitRadio;
    this.textTitRadio = textTitRadio;
    this.toolbarRadio = toolbarRadio;
    this.viewAuxMain = viewAuxMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view object that was passed to bind, not a new tree.
    return rootView;
  }

  @NonNull
  public static BottomfragmentRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML produce no layout
    // params and the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomfragmentRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater never attaches, and parent, when present, only
    // lends layout params. Attaching is done next by addView, which throws on a null parent if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottomfragment_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws while the new tree is already inside
    // parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as its root is a RelativeLayout holding
   * every required id.
   */
  @NonNull
  public static BottomfragmentRadioBinding bind(@NonNull View rootView) {
    // id is written before each lookup, so after a break it still holds the id that returned null.
    // The labeled block lets every check share the single throw at the end.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss. For example, if bt_menu and
      // bt_share are both absent, the break happens at bt_menu and the message names only that id.
      // bt_share surfaces on the next run, after bt_menu is restored.
      id = R.id.albumArt;
      // findViewById is generic, so this assignment casts the result. A view with this id but of
      // another type throws ClassCastException here, not the missing-view error.
      RoundedImageView albumArt = rootView.findViewById(id);
      if (albumArt == null) {
        break missingId;
      }

      // Id names mix snake_case, as here, and camelCase, as in albumArt. The field names are
      // camelCase either way, so search the layout by the R.id spelling.
      id = R.id.already_playing_tooltip;
      TextView alreadyPlayingTooltip = rootView.findViewById(id);
      if (alreadyPlayingTooltip == null) {
        break missingId;
      }

      id = R.id.bar_anim;
      ImageView barAnim = rootView.findViewById(id);
      if (barAnim == null) {
        break missingId;
      }

      id = R.id.bt_menu;
      ImageView btMenu = rootView.findViewById(id);
      if (btMenu == null) {
        break missingId;
      }

      id = R.id.bt_share;
      ImageView btShare = rootView.findViewById(id);
      if (btShare == null) {
        break missingId;
      }

      id = R.id.bt_sitio;
      ImageView btSitio = rootView.findViewById(id);
      if (btSitio == null) {
        break missingId;
      }

      id = R.id.btn_play_pause;
      ImageView btnPlayPause = rootView.findViewById(id);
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

      id = R.id.btn_youtube;
      ImageView btnYoutube = rootView.findViewById(id);
      if (btnYoutube == null) {
        break missingId;
      }

      id = R.id.constraintButtons;
      ConstraintLayout constraintButtons = rootView.findViewById(id);
      if (constraintButtons == null) {
        break missingId;
      }

      id = R.id.constraintTexts;
      ConstraintLayout constraintTexts = rootView.findViewById(id);
      if (constraintTexts == null) {
        break missingId;
      }

      id = R.id.coordinatorChatMain;
      CoordinatorLayout coordinatorChatMain = rootView.findViewById(id);
      if (coordinatorChatMain == null) {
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

      id = R.id.imageBottomFondoMain;
      ImageView imageBottomFondoMain = rootView.findViewById(id);
      if (imageBottomFondoMain == null) {
        break missingId;
      }

      id = R.id.image_bottom_radio;
      RoundedImageView imageBottomRadio = rootView.findViewById(id);
      if (imageBottomRadio == null) {
        break missingId;
      }

      id = R.id.image_fondo_radio;
      ImageView imageFondoRadio = rootView.findViewById(id);
      if (imageFondoRadio == null) {
        break missingId;
      }

      id = R.id.image_play_radio;
      RoundedImageView imagePlayRadio = rootView.findViewById(id);
      if (imagePlayRadio == null) {
        break missingId;
      }

      id = R.id.imageProgMain;
      ImageView imageProgMain = rootView.findViewById(id);
      if (imageProgMain == null) {
        break missingId;
      }

      id = R.id.imageProgMain1;
      ImageView imageProgMain1 = rootView.findViewById(id);
      if (imageProgMain1 == null) {
        break missingId;
      }

      id = R.id.img_timer;
      ImageButton imgTimer = rootView.findViewById(id);
      if (imgTimer == null) {
        break missingId;
      }

      id = R.id.img_timer1;
      ImageButton imgTimer1 = rootView.findViewById(id);
      if (imgTimer1 == null) {
        break missingId;
      }

      id = R.id.img_volume;
      ImageButton imgVolume = rootView.findViewById(id);
      if (imgVolume == null) {
        break missingId;
      }

      id = R.id.img_volume1;
      ImageButton imgVolume1 = rootView.findViewById(id);
      if (imgVolume1 == null) {
        break missingId;
      }

      id = R.id.l;
      LinearLayout l = rootView.findViewById(id);
      if (l == null) {
        break missingId;
      }

      id = R.id.layout_action;
      ConstraintLayout layoutAction = rootView.findViewById(id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layout_chat;
      ImageView layoutChat = rootView.findViewById(id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.layout_facebook;
      ImageView layoutFacebook = rootView.findViewById(id);
      if (layoutFacebook == null) {
        break missingId;
      }

      id = R.id.layout_instagram;
      ImageView layoutInstagram = rootView.findViewById(id);
      if (layoutInstagram == null) {
        break missingId;
      }

      id = R.id.layout_share;
      MaterialRippleLayout layoutShare = rootView.findViewById(id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_tv;
      ImageView layoutTv = rootView.findViewById(id);
      if (layoutTv == null) {
        break missingId;
      }

      id = R.id.layout_website;
      MaterialRippleLayout layoutWebsite = rootView.findViewById(id);
      if (layoutWebsite == null) {
        break missingId;
      }

      id = R.id.layout_whatsapp;
      ImageView layoutWhatsapp = rootView.findViewById(id);
      if (layoutWhatsapp == null) {
        break missingId;
      }

      id = R.id.layout_youtube;
      MaterialRippleLayout layoutYoutube = rootView.findViewById(id);
      if (layoutYoutube == null) {
        break missingId;
      }

      id = R.id.linear_bottom_radio;
      LinearLayout linearBottomRadio = rootView.findViewById(id);
      if (linearBottomRadio == null) {
        break missingId;
      }

      id = R.id.logo;
      RoundedImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.lottie8;
      LottieAnimationView lottie8 = rootView.findViewById(id);
      if (lottie8 == null) {
        break missingId;
      }

      id = R.id.lottie81;
      LottieAnimationView lottie81 = rootView.findViewById(id);
      if (lottie81 == null) {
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

      id = R.id.lyt_playbar1;
      LinearLayout lytPlaybar1 = rootView.findViewById(id);
      if (lytPlaybar1 == null) {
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

      id = R.id.player_anim;
      ImageView playerAnim = rootView.findViewById(id);
      if (playerAnim == null) {
        break missingId;
      }

      // This is the last lookup before the root cast. Every lookup above must succeed before a
      // root that is not a RelativeLayout is detected.
      id = R.id.relative_radio;
      RelativeLayout relativeRadio = rootView.findViewById(id);
      if (relativeRadio == null) {
        break missingId;
      }

      // No id is needed for the root: it is cast directly. A root of another type throws
      // ClassCastException instead of the NullPointerException below, with id left holding
      // R.id.relative_radio, unused.
      RelativeLayout relativeRadioMain = (RelativeLayout) rootView;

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

      id = R.id.textEnVivo;
      TextView textEnVivo = rootView.findViewById(id);
      if (textEnVivo == null) {
        break missingId;
      }

      id = R.id.textRep;
      TextView textRep = rootView.findViewById(id);
      if (textRep == null) {
        break missingId;
      }

      id = R.id.textSubtitRadio;
      TextView textSubtitRadio = rootView.findViewById(id);
      if (textSubtitRadio == null) {
        break missingId;
      }

      id = R.id.textTitRadio;
      TextView textTitRadio = rootView.findViewById(id);
      if (textTitRadio == null) {
        break missingId;
      }

      id = R.id.toolbarRadio;
      Toolbar toolbarRadio = rootView.findViewById(id);
      if (toolbarRadio == null) {
        break missingId;
      }

      // Last lookup. Once it passes, all fifty-four ids have been found, and the constructor call
      // that follows only assigns fields.
      id = R.id.viewAuxMain;
      View viewAuxMain = rootView.findViewById(id);
      if (viewAuxMain == null) {
        break missingId;
      }

      // relativeRadioMain is passed twice, first as rootView and again for its own field, matching
      // the constructor's leading parameter.
      return new BottomfragmentRadioBinding(relativeRadioMain, albumArt, alreadyPlayingTooltip,
          barAnim, btMenu, btShare, btSitio, btnPlayPause, btnShare, btnWebsite, btnYoutube,
          constraintButtons, constraintTexts, coordinatorChatMain, equalizer, imageArrowtopRadio,
          imageBottomFondoMain, imageBottomRadio, imageFondoRadio, imagePlayRadio, imageProgMain,
          imageProgMain1, imgTimer, imgTimer1, imgVolume, imgVolume1, l, layoutAction, layoutChat,
          layoutFacebook, layoutInstagram, layoutShare, layoutTv, layoutWebsite, layoutWhatsapp,
          layoutYoutube, linearBottomRadio, logo, lottie8, lottie81, lytMetadata, lytPlaybar,
          lytPlaybar1, nowPlaying, nowPlayingTitle, playerAnim, relativeRadio, relativeRadioMain,
          textArtistaRadio, textCancionRadio, textEnVivo, textRep, textSubtitRadio, textTitRadio,
          toolbarRadio, viewAuxMain);
    }
    // This gives, for example, "com.cyvonor.radiopro:id/viewAuxMain" when the last lookup
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed bind surfaces as NullPointerException with the resource name in the message, so a
    // caller handling a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
