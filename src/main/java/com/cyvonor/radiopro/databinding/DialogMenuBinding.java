/*
 * Binds the dialog_menu layout to nineteen typed child references plus its CoordinatorLayout root.
 * inflate builds the view tree and passes its root to bind. bind resolves the children one at a
 * time in a fixed order and either returns a fully populated instance or throws, naming the first
 * child it could not find. Every field is final and set once in the private constructor. Because
 * only bind calls that constructor, and only after every lookup succeeds, an instance never holds
 * a null view.
 */
package com.cyvonor.radiopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvonor.radiopro.R;

public final class DialogMenuBinding implements ViewBinding {
  /**
   * This is the object bind received, cast to CoordinatorLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout constraintFootter;

  @NonNull
  public final ConstraintLayout constraintMenu;

  @NonNull
  public final ConstraintLayout constraintRedesMenu;

  @NonNull
  public final ImageView imageDownMenu;

  @NonNull
  public final ImageView imageFacebookMenu;

  @NonNull
  public final ImageView imageInstagramMenu;

  @NonNull
  public final ImageView imageLogoMenu;

  @NonNull
  public final ImageView imageMenuMenu;

  @NonNull
  public final ImageView imageWebMenu;

  @NonNull
  public final ImageView imageWhatsappMenu;

  @NonNull
  public final TextView textChatMenu;

  @NonNull
  public final TextView textCopyRMenu;

  @NonNull
  public final TextView textInicioMenu;

  @NonNull
  public final TextView textNotMenu;

  @NonNull
  public final TextView textProgMenu;

  @NonNull
  public final TextView textTvMenu;

  @NonNull
  public final TextView textVideoMenu;

  @NonNull
  public final TextView textWebMenu;

  @NonNull
  public final View viewLineMenu;

  private DialogMenuBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintFootter, @NonNull ConstraintLayout constraintMenu,
      @NonNull ConstraintLayout constraintRedesMenu, @NonNull ImageView imageDownMenu,
      @NonNull ImageView imageFacebookMenu, @NonNull ImageView imageInstagramMenu,
      @NonNull ImageView imageLogoMenu, @NonNull ImageView imageMenuMenu,
      @NonNull ImageView imageWebMenu, @NonNull ImageView imageWhatsappMenu,
      @NonNull TextView textChatMenu, @NonNull TextView textCopyRMenu,
      @NonNull TextView textInicioMenu, @NonNull TextView textNotMenu,
      @NonNull TextView textProgMenu, @NonNull TextView textTvMenu, @NonNull TextView textVideoMenu,
      @NonNull TextView textWebMenu, @NonNull View viewLineMenu) {
    this.rootView = rootView;
    this.constraintFootter = constraintFootter;
    this.constraintMenu = constraintMenu;
    this.constraintRedesMenu = constraintRedesMenu;
    this.imageDownMenu = imageDownMenu;
    this.imageFacebookMenu = imageFacebookMenu;
    this.imageInstagramMenu = imageInstagramMenu;
    this.imageLogoMenu = imageLogoMenu;
    this.imageMenuMenu = imageMenuMenu;
    this.imageWebMenu = imageWebMenu;
    this.imageWhatsappMenu = imageWhatsappMenu;
    this.textChatMenu = textChatMenu;
    this.textCopyRMenu = textCopyRMenu;
    this.textInicioMenu = textInicioMenu;
    this.textNotMenu = textNotMenu;
    this.textProgMenu = textProgMenu;
    this.textTvMenu = textTvMenu;
    this.textVideoMenu = textVideoMenu;
    this.textWebMenu = textWebMenu;
    this.viewLineMenu = viewLineMenu;
  }

  /**
   * Returns the root of the layout, meaning the view that inflate created or the view passed to
   * bind, not any parent it was attached to.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent and does not attach, so the root's own layout_
   * attributes are not resolved against any container.
   */
  @NonNull
  public static DialogMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. That way inflate returns the
    // layout root rather than the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.dialog_menu, parent, false);
    // A true attachToParent with a null parent fails at this dereference, so callers that attach
    // must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for every failed lookup. A break skips the
    // constructor call and falls through to the exception with id still set.
    missingId: {
      // The order of these lookups decides which id is reported. If both constraintFootter and
      // textWebMenu are absent, only constraintFootter is named, because the block stops at the
      // first null.
      id = R.id.constraintFootter;
      ConstraintLayout constraintFootter = rootView.findViewById(id);
      if (constraintFootter == null) {
        break missingId;
      }

      id = R.id.constraintMenu;
      ConstraintLayout constraintMenu = rootView.findViewById(id);
      if (constraintMenu == null) {
        break missingId;
      }

      id = R.id.constraintRedesMenu;
      ConstraintLayout constraintRedesMenu = rootView.findViewById(id);
      if (constraintRedesMenu == null) {
        break missingId;
      }

      id = R.id.imageDownMenu;
      ImageView imageDownMenu = rootView.findViewById(id);
      if (imageDownMenu == null) {
        break missingId;
      }

      id = R.id.imageFacebookMenu;
      ImageView imageFacebookMenu = rootView.findViewById(id);
      if (imageFacebookMenu == null) {
        break missingId;
      }

      id = R.id.imageInstagramMenu;
      ImageView imageInstagramMenu = rootView.findViewById(id);
      if (imageInstagramMenu == null) {
        break missingId;
      }

      id = R.id.imageLogoMenu;
      ImageView imageLogoMenu = rootView.findViewById(id);
      if (imageLogoMenu == null) {
        break missingId;
      }

      id = R.id.imageMenuMenu;
      ImageView imageMenuMenu = rootView.findViewById(id);
      if (imageMenuMenu == null) {
        break missingId;
      }

      id = R.id.imageWebMenu;
      ImageView imageWebMenu = rootView.findViewById(id);
      if (imageWebMenu == null) {
        break missingId;
      }

      id = R.id.imageWhatsappMenu;
      ImageView imageWhatsappMenu = rootView.findViewById(id);
      if (imageWhatsappMenu == null) {
        break missingId;
      }

      // The text views are checked only after all three ConstraintLayouts and all seven ImageViews
      // have been found, so an absent text view is reported only when everything before it exists.
      id = R.id.textChatMenu;
      TextView textChatMenu = rootView.findViewById(id);
      if (textChatMenu == null) {
        break missingId;
      }

      id = R.id.textCopyRMenu;
      TextView textCopyRMenu = rootView.findViewById(id);
      if (textCopyRMenu == null) {
        break missingId;
      }

      id = R.id.textInicioMenu;
      TextView textInicioMenu = rootView.findViewById(id);
      if (textInicioMenu == null) {
        break missingId;
      }

      id = R.id.textNotMenu;
      TextView textNotMenu = rootView.findViewById(id);
      if (textNotMenu == null) {
        break missingId;
      }

      id = R.id.textProgMenu;
      TextView textProgMenu = rootView.findViewById(id);
      if (textProgMenu == null) {
        break missingId;
      }

      id = R.id.textTvMenu;
      TextView textTvMenu = rootView.findViewById(id);
      if (textTvMenu == null) {
        break missingId;
      }

      id = R.id.textVideoMenu;
      TextView textVideoMenu = rootView.findViewById(id);
      if (textVideoMenu == null) {
        break missingId;
      }

      id = R.id.textWebMenu;
      TextView textWebMenu = rootView.findViewById(id);
      if (textWebMenu == null) {
        break missingId;
      }

      // The target type here is plain View, so any widget carrying this id satisfies the lookup;
      // only its absence fails.
      id = R.id.viewLineMenu;
      View viewLineMenu = rootView.findViewById(id);
      if (viewLineMenu == null) {
        break missingId;
      }

      // The cast runs only after all nineteen lookups succeed. If the layout root is not a
      // CoordinatorLayout, a ClassCastException is thrown here instead of the NullPointerException
      // below.
      return new DialogMenuBinding((CoordinatorLayout) rootView, constraintFootter, constraintMenu,
          constraintRedesMenu, imageDownMenu, imageFacebookMenu, imageInstagramMenu, imageLogoMenu,
          imageMenuMenu, imageWebMenu, imageWhatsappMenu, textChatMenu, textCopyRMenu,
          textInicioMenu, textNotMenu, textProgMenu, textTvMenu, textVideoMenu, textWebMenu,
          viewLineMenu);
    }
    // This line runs only after a break. getResourceName turns the numeric id left in id into its
    // full resource name, so the message identifies the absent view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
