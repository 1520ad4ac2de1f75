/*
 * Binds the status_bar layout, whose LinearLayout root also serves as the statusIconBar field.
 * bind requires btn_speech and statusBtnLayout under the root and throws naming the first one
 * missing. lastSyncTime is looked up without a check and may stay null. inflate expands the layout
 * and passes its root to bind, so both entry points apply the same rules.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class StatusBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View btnSpeech;

  /**
   * Null when the bound layout has no view with id lastSyncTime. It is the only field here that
   * can be null, so callers must check it before use.
   */
  @Nullable
  public final TextView lastSyncTime;

  @NonNull
  public final LinearLayout statusBtnLayout;

  @NonNull
  public final LinearLayout statusIconBar;

  private StatusBarBinding(@NonNull LinearLayout rootView, @NonNull View btnSpeech,
      @Nullable TextView lastSyncTime, @NonNull LinearLayout statusBtnLayout,
      @NonNull LinearLayout statusIconBar) {
    this.rootView = rootView;
    this.btnSpeech = btnSpeech;
    this.lastSyncTime = lastSyncTime;
    this.statusBtnLayout = statusBtnLayout;
    this.statusIconBar = statusIconBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens afterwards, so bind receives the
    // status bar root itself.
    View root = inflater.inflate(R.layout.status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_speech;
      // Held as a plain View, so any view class with this id passes the check, and callers get
      // only View methods without a cast.
      View btnSpeech = rootView.findViewById(id);
      if (btnSpeech == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants.
      TextView lastSyncTime = rootView.findViewById(R.id.lastSyncTime);

      id = R.id.statusBtnLayout;
      LinearLayout statusBtnLayout = rootView.findViewById(id);
      if (statusBtnLayout == null) {
        break missingId;
      }

      // Same object as the root, so statusIconBar and getRoot return one view and no missing-id
      // case exists for it.
      LinearLayout statusIconBar = (LinearLayout) rootView;

      return new StatusBarBinding((LinearLayout) rootView, btnSpeech, lastSyncTime, statusBtnLayout,
          statusIconBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
