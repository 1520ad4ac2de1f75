/*
 * Holds typed references to the four child views of the content_workorder_reject layout, rooted at
 * a LinearLayout. Instances come from inflate, which builds the tree and passes its root to bind,
 * or from bind directly given an existing root. bind constructs the object only when all four
 * children are found by ID, and otherwise throws naming the first one absent.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ContentWorkorderRejectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblNote;

  @NonNull
  public final TextView lblRejectReason;

  @NonNull
  public final Spinner spinnerRejectreason;

  @NonNull
  public final EditText txtNotes;

  private ContentWorkorderRejectBinding(@NonNull LinearLayout rootView, @NonNull TextView lblNote,
      @NonNull TextView lblRejectReason, @NonNull Spinner spinnerRejectreason,
      @NonNull EditText txtNotes) {
    this.rootView = rootView;
    this.lblNote = lblNote;
    this.lblRejectReason = lblRejectReason;
    this.spinnerRejectreason = spinnerRejectreason;
    this.txtNotes = txtNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentWorkorderRejectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWorkorderRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does it only on request, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.content_workorder_reject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentWorkorderRejectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so breaking out leaves it holding the ID that failed. For
    // example, with lblNote missing, the error names lblNote and spinnerRejectreason is never
    // looked up.
    missingId: {
      id = R.id.lblNote;
      TextView lblNote = rootView.findViewById(id);
      if (lblNote == null) {
        break missingId;
      }

      id = R.id.lblRejectReason;
      TextView lblRejectReason = rootView.findViewById(id);
      if (lblRejectReason == null) {
        break missingId;
      }

      id = R.id.spinner_rejectreason;
      Spinner spinnerRejectreason = rootView.findViewById(id);
      if (spinnerRejectreason == null) {
        break missingId;
      }

      id = R.id.txtNotes;
      EditText txtNotes = rootView.findViewById(id);
      if (txtNotes == null) {
        break missingId;
      }

      // Fails with ClassCastException if the supplied root is not a LinearLayout, even when all
      // four children were found.
      return new ContentWorkorderRejectBinding((LinearLayout) rootView, lblNote, lblRejectReason,
          spinnerRejectreason, txtNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
