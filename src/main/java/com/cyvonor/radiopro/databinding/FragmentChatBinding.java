/*
 * Binds the fragment_chat layout to a login button, a text field, a floating action button and a
 * RecyclerView, under a ConstraintLayout root. inflate creates the tree and delegates to bind.
 * bind looks up the four children in a fixed order and throws with the name of the first one it
 * does not find. constraintChat and rootView refer to the same root object.
 */
package com.cyvonor.radiopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvonor.radiopro.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLogin;

  /**
   * This field holds the same instance as rootView; it is never searched for by id.
   */
  @NonNull
  public final ConstraintLayout constraintChat;

  @NonNull
  public final EditText editChat;

  @NonNull
  public final FloatingActionButton fabChat;

  @NonNull
  public final RecyclerView recyclerChat;

  private FragmentChatBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonLogin,
      @NonNull ConstraintLayout constraintChat, @NonNull EditText editChat,
      @NonNull FloatingActionButton fabChat, @NonNull RecyclerView recyclerChat) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.constraintChat = constraintChat;
    this.editChat = editChat;
    this.fabChat = fabChat;
    this.recyclerChat = recyclerChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that the returned view is the layout root that bind
    // expects; the optional attach follows. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id before searching. For example, if buttonLogin and editChat are
    // found but fabChat is not, id still holds R.id.fabChat when control reaches the throw.
    missingId: {
      id = R.id.buttonLogin;
      Button buttonLogin = rootView.findViewById(id);
      if (buttonLogin == null) {
        break missingId;
      }

      // This cast happens before any further lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException even when all children exist.
      ConstraintLayout constraintChat = (ConstraintLayout) rootView;

      id = R.id.editChat;
      EditText editChat = rootView.findViewById(id);
      if (editChat == null) {
        break missingId;
      }

      id = R.id.fabChat;
      FloatingActionButton fabChat = rootView.findViewById(id);
      if (fabChat == null) {
        break missingId;
      }

      id = R.id.recyclerChat;
      RecyclerView recyclerChat = rootView.findViewById(id);
      if (recyclerChat == null) {
        break missingId;
      }

      // The constructor receives the root twice, once as rootView and once as constraintChat.
      return new FragmentChatBinding((ConstraintLayout) rootView, buttonLogin, constraintChat,
          editChat, fabChat, recyclerChat);
    }
    // This line runs only after a break, and getResourceName turns id into a readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
