/*
 * Binds the fragment_audio_recording layout to its record button and a GLAudioVisualizationView,
 * under a RelativeLayout root. inflate produces the tree and delegates to bind. bind verifies
 * btn_record first and visualizer_view second, and throws naming the first absent one.
 */
package com.cyvonor.radiopro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cleveroad.audiovisualization.GLAudioVisualizationView;
import com.cyvonor.radiopro.R;

public final class FragmentAudioRecordingBinding implements ViewBinding {
  /**
   * This root is a RelativeLayout, unlike the CoordinatorLayout roots of the other bindings, so
   * getRoot is typed accordingly.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRecord;

  @NonNull
  public final GLAudioVisualizationView visualizerView;

  private FragmentAudioRecordingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnRecord, @NonNull GLAudioVisualizationView visualizerView) {
    this.rootView = rootView;
    this.btnRecord = btnRecord;
    this.visualizerView = visualizerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when asked, the root is added to parent manually, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_audio_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioRecordingBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block keeps in id the last id assigned, which is the one whose lookup
    // returned null.
    missingId: {
      id = R.id.btn_record;
      Button btnRecord = rootView.findViewById(id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.visualizer_view;
      GLAudioVisualizationView visualizerView = rootView.findViewById(id);
      if (visualizerView == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout happens last, so a root of another type only surfaces
      // after both lookups succeed.
      return new FragmentAudioRecordingBinding((RelativeLayout) rootView, btnRecord, visualizerView);
    }
    // The exception names the resource, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
