/*
 * Binds the fragment_programa layout to a single RecyclerView under a CoordinatorLayout root.
 * inflate creates the tree and passes its root to bind, which returns an instance or throws if
 * recyclerPrograma is absent.
 */
package com.cyvonor.radiopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cyvonor.radiopro.R;

public final class FragmentProgramaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerPrograma;

  private FragmentProgramaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerPrograma) {
    this.rootView = rootView;
    this.recyclerPrograma = recyclerPrograma;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached so that bind receives the layout root; attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_programa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramaBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, any break here means recyclerPrograma itself was not found.
    missingId: {
      id = R.id.recyclerPrograma;
      RecyclerView recyclerPrograma = rootView.findViewById(id);
      if (recyclerPrograma == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException at this cast.
      return new FragmentProgramaBinding((CoordinatorLayout) rootView, recyclerPrograma);
    }
    // This line converts R.id.recyclerPrograma into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
