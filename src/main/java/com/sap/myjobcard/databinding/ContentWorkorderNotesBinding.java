/*
 * Holds typed references to the views of the content_workorder_notes layout, whose root is a
 * RelativeLayout. inflate builds the tree from that resource and passes its root to bind. bind
 * looks up nine children by ID and constructs the object only when all are present, otherwise
 * throwing with the first missing ID. One child, actionBtns, is wrapped in its own
 * SaveCancelResetLayoutVerticalBinding rather than held as a plain view.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ContentWorkorderNotesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a view: its root is located by ID in bind and then passed to
   * SaveCancelResetLayoutVerticalBinding.bind.
   */
  @NonNull
  public final SaveCancelResetLayoutVerticalBinding actionBtns;

  @NonNull
  public final RelativeLayout addNotePanel;

  @NonNull
  public final ScrollView addNotesLayout;

  @NonNull
  public final Button cancelImgBtn;

  @NonNull
  public final Button cancelReadBtn;

  @NonNull
  public final TextView lblAddNote;

  @NonNull
  public final ListView notes;

  @NonNull
  public final Button readOutBtn;

  @NonNull
  public final EditText txtAddNotes;

  private ContentWorkorderNotesBinding(@NonNull RelativeLayout rootView,
      @NonNull SaveCancelResetLayoutVerticalBinding actionBtns,
      @NonNull RelativeLayout addNotePanel, @NonNull ScrollView addNotesLayout,
      @NonNull Button cancelImgBtn, @NonNull Button cancelReadBtn, @NonNull TextView lblAddNote,
      @NonNull ListView notes, @NonNull Button readOutBtn, @NonNull EditText txtAddNotes) {
    this.rootView = rootView;
    this.actionBtns = actionBtns;
    this.addNotePanel = addNotePanel;
    this.addNotesLayout = addNotesLayout;
    this.cancelImgBtn = cancelImgBtn;
    this.cancelReadBtn = cancelReadBtn;
    this.lblAddNote = lblAddNote;
    this.notes = notes;
    this.readOutBtn = readOutBtn;
    this.txtAddNotes = txtAddNotes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWorkorderNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWorkorderNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, and attachment, if requested, is done by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.content_workorder_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWorkorderNotesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its ID in id, so a break leaves id naming the view that was not
    // found and skips every later lookup.
    missingId: {
      id = R.id.actionBtns;
      // Fetched as a plain View because only its presence is checked here; typed access comes from
      // the nested binding created next.
      View actionBtns = rootView.findViewById(id);
      if (actionBtns == null) {
        break missingId;
      }
      // Runs before the other eight lookups, so any exception thrown by the nested bind propagates
      // ahead of the checks on the remaining views.
      SaveCancelResetLayoutVerticalBinding binding_actionBtns = SaveCancelResetLayoutVerticalBinding.bind(actionBtns);

      id = R.id.add_note_panel;
      RelativeLayout addNotePanel = rootView.findViewById(id);
      if (addNotePanel == null) {
        break missingId;
      }

      id = R.id.addNotesLayout;
      ScrollView addNotesLayout = rootView.findViewById(id);
      if (addNotesLayout == null) {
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

      id = R.id.lblAddNote;
      TextView lblAddNote = rootView.findViewById(id);
      if (lblAddNote == null) {
        break missingId;
      }

      id = R.id.notes;
      ListView notes = rootView.findViewById(id);
      if (notes == null) {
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

      // The cast requires the supplied root to be a RelativeLayout, and the nested binding is
      // stored instead of the raw actionBtns view.
      return new ContentWorkorderNotesBinding((RelativeLayout) rootView, binding_actionBtns,
          addNotePanel, addNotesLayout, cancelImgBtn, cancelReadBtn, lblAddNote, notes, readOutBtn,
          txtAddNotes);
    }
    // Only the first missing ID in lookup order is named, converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
