/*
 * Binds the R.layout.item_chat hierarchy, a CoordinatorLayout root holding one image view and two
 * text views. inflate builds it and passes the root to bind, which looks up imageChat, textChat
 * and textNombreChat in that order and throws naming the first one not found.
 */
package com.cyvonor.radiopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cyvonor.radiopro.R;

public final class ItemChatBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imageChat;

  @NonNull
  public final TextView textChat;

  @NonNull
  public final TextView textNombreChat;

  private ItemChatBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView imageChat,
      @NonNull TextView textChat, @NonNull TextView textNombreChat) {
    this.rootView = rootView;
    this.imageChat = imageChat;
    this.textChat = textChat;
    this.textNombreChat = textNombreChat;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned. parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.imageChat;
      ImageView imageChat = rootView.findViewById(id);
      if (imageChat == null) {
        break missingId;
      }

      id = R.id.textChat;
      TextView textChat = rootView.findViewById(id);
      if (textChat == null) {
        break missingId;
      }

      // Example: a tree holding imageChat and textChat but not textNombreChat passes the first two
      // checks, breaks here with id set to R.id.textNombreChat, and the message names that
      // resource.
      id = R.id.textNombreChat;
      TextView textNombreChat = rootView.findViewById(id);
      if (textNombreChat == null) {
        break missingId;
      }

      // The root's class is only checked by this cast, after all three lookups. A
      // non-CoordinatorLayout root throws ClassCastException.
      return new ItemChatBinding((CoordinatorLayout) rootView, imageChat, textChat, textNombreChat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
