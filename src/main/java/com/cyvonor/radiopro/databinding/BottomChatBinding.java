/*
 * Binds the bottom_chat layout, whose root is a CardView, to typed fields for that card, a
 * CoordinatorLayout container and two text views. inflate creates the tree and delegates to bind.
 * bind resolves the children by id and stops at the first absent one, reporting its resource name;
 * otherwise it builds the binding.
 */
package com.cyvonor.radiopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvonor.radiopro.R;

public final class BottomChatBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same CardView as rootView, because bind casts the root instead of searching for an
   * id.
   */
  @NonNull
  public final CardView cardChat;

  @NonNull
  public final CoordinatorLayout containerWebInit;

  @NonNull
  public final TextView textConectadoChat;

  @NonNull
  public final TextView textVivoChat;

  private BottomChatBinding(@NonNull CardView rootView, @NonNull CardView cardChat,
      @NonNull CoordinatorLayout containerWebInit, @NonNull TextView textConectadoChat,
      @NonNull TextView textVivoChat) {
    this.rootView = rootView;
    this.cardChat = cardChat;
    this.containerWebInit = containerWebInit;
    this.textConectadoChat = textConectadoChat;
    this.textVivoChat = textVivoChat;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching happens below through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException even when every id is present.
      CardView cardChat = (CardView) rootView;

      id = R.id.containerWebInit;
      CoordinatorLayout containerWebInit = rootView.findViewById(id);
      if (containerWebInit == null) {
        break missingId;
      }

      id = R.id.textConectadoChat;
      // findViewById returns a generic type, so assigning it to TextView casts the result. A view
      // with this id but another type throws ClassCastException rather than the missing-view
      // exception.
      TextView textConectadoChat = rootView.findViewById(id);
      if (textConectadoChat == null) {
        break missingId;
      }

      id = R.id.textVivoChat;
      TextView textVivoChat = rootView.findViewById(id);
      if (textVivoChat == null) {
        break missingId;
      }

      return new BottomChatBinding((CardView) rootView, cardChat, containerWebInit,
          textConectadoChat, textVivoChat);
    }
    // getResourceName gives "package:type/entry", for example
    // "com.cyvonor.radiopro:id/textVivoChat" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
