/*
 * Holds the views of the notification_notes layout: a LinearLayout root, five views found directly
 * by id, and one nested binding built from the view with id actionBtns. The inflate methods create
 * the layout and pass it to bind. bind checks each id in order, wraps the actionBtns view in a
 * SaveCancelResetLayoutBinding, and returns an instance only when every view is present; otherwise
 * it throws, naming the first missing id.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class NotificationNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as a binding rather than a view. The actionBtns view is passed through
   * SaveCancelResetLayoutBinding.bind, and only the resulting object is kept.
   */
  @NonNull
  public final SaveCancelResetLayoutBinding actionBtns;

  @NonNull
  public final LinearLayout addNotePanel;

  @NonNull
  public final Button cancelImgBtn;

  @NonNull
  public final Button cancelReadBtn;

  @NonNull
  public final Button readOutBtn;

  @NonNull
  public final EditText txtAddNotes;

  private NotificationNotesBinding(@NonNull LinearLayout rootView,
      @NonNull SaveCancelResetLayoutBinding actionBtns, @NonNull LinearLayout addNotePanel,
      @NonNull Button cancelImgBtn, @NonNull Button cancelReadBtn, @NonNull Button readOutBtn,
      @NonNull EditText txtAddNotes) {
    this.rootView = rootView;
    this.actionBtns = actionBtns;
    this.addNotePanel = addNotePanel;
    this.cancelImgBtn = cancelImgBtn;
    this.cancelReadBtn = cancelReadBtn;
    this.readOutBtn = readOutBtn;
    this.txtAddNotes = txtAddNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only supplies LayoutParams. addView below attaches the view when requested,
    // and that requires a non-null parent.
    View root = inflater.inflate(R.layout.notification_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationNotesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.actionBtns;
      // This view is found as a plain View and handed to the nested bind. Anything that call
      // throws escapes before the remaining five ids are checked, so it bypasses the resource-name
      // message below.
      View actionBtns = rootView.findViewById(id);
      if (actionBtns == null) {
        break missingId;
      }
      SaveCancelResetLayoutBinding binding_actionBtns = SaveCancelResetLayoutBinding.bind(actionBtns);

      id = R.id.add_note_panel;
      LinearLayout addNotePanel = rootView.findViewById(id);
      if (addNotePanel == null) {
        break missingId;
      }

      id = R.id.cancelImgBtn;
      Button cancelImgBtn = rootView.findViewById(id);
      if (cancelImgBtn == null) {
        break missingId;
      }

      id = R.id.cancelReadBtn;
      Button cancelReadBtn = rootView.findViewById(id);
      if (cancelReadBtn == null) {
        break missingId;
      }

      id = R.id.readOutBtn;
      Button readOutBtn = rootView.findViewById(id);
      if (readOutBtn == null) {
        break missingId;
      }

      id = R.id.txtAddNotes;
      EditText txtAddNotes = rootView.findViewById(id);
      if (txtAddNotes == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new NotificationNotesBinding((LinearLayout) rootView, binding_actionBtns, addNotePanel,
          cancelImgBtn, cancelReadBtn, readOutBtn, txtAddNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
