/*
 * Binds the progress_bar_overlay layout, whose FrameLayout root serves as both getRoot and
 * progressBarOverlay and holds a ProgressBar and a TextView message. inflate creates the tree and
 * passes its root to bind. bind needs two lookups, progressBar and then progressMsg, and throws
 * naming the first that is missing.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ProgressBarOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The same FrameLayout as rootView; bind fills it from the root, not from a lookup, so it can
   * never be reported missing.
   */
  @NonNull
  public final FrameLayout progressBarOverlay;

  @NonNull
  public final TextView progressMsg;

  private ProgressBarOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout progressBarOverlay,
      @NonNull TextView progressMsg) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressBarOverlay = progressBarOverlay;
    this.progressMsg = progressMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressBarOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressBarOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout root, not parent, reaches bind; attachToParent true
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.progress_bar_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressBarOverlayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Reuses the root rather than calling findViewById; the cast runs between the two lookups,
      // so a non-FrameLayout root fails here only after progressBar has been found.
      FrameLayout progressBarOverlay = (FrameLayout) rootView;

      // If progressBar is present but progressMsg is not, the exception names progressMsg.
      id = R.id.progressMsg;
      TextView progressMsg = rootView.findViewById(id);
      if (progressMsg == null) {
        break missingId;
      }

      return new ProgressBarOverlayBinding((FrameLayout) rootView, progressBar, progressBarOverlay,
          progressMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
