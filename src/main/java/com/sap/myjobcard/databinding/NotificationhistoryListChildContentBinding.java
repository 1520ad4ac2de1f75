/*
 * Wraps one child row of the notification history list: a LinearLayout root holding start and end
 * date labels and values, a notes text view and a button, all required. Both inflate overloads end
 * in bind. bind finds the six views in a fixed order and throws a NullPointerException naming the
 * first one absent. Otherwise the private constructor stores them in final fields.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class NotificationhistoryListChildContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblHistoryEndDate;

  @NonNull
  public final TextView lblHistoryStartDate;

  @NonNull
  public final TextView txtHistoryEndDate;

  @NonNull
  public final TextView txtHistoryNotes;

  @NonNull
  public final TextView txtHistoryStartDate;

  /**
   * Held as a Button, so a view with this id of another type fails at the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final Button viewHistoryNotes;

  private NotificationhistoryListChildContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblHistoryEndDate, @NonNull TextView lblHistoryStartDate,
      @NonNull TextView txtHistoryEndDate, @NonNull TextView txtHistoryNotes,
      @NonNull TextView txtHistoryStartDate, @NonNull Button viewHistoryNotes) {
    this.rootView = rootView;
    this.lblHistoryEndDate = lblHistoryEndDate;
    this.lblHistoryStartDate = lblHistoryStartDate;
    this.txtHistoryEndDate = txtHistoryEndDate;
    this.txtHistoryNotes = txtHistoryNotes;
    this.txtHistoryStartDate = txtHistoryStartDate;
    this.viewHistoryNotes = viewHistoryNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationhistoryListChildContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for a null parent without attaching, so the row has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationhistoryListChildContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; when attachToParent is true the row
    // is added afterwards. A null parent then throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.notificationhistory_list_child_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationhistoryListChildContentBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // If, for example, txtHistoryNotes is missing, the three earlier lookups succeed and id is
    // left as R.id.txtHistoryNotes. The start date and button lookups are then skipped.
    missingId: {
      id = R.id.lblHistoryEndDate;
      TextView lblHistoryEndDate = rootView.findViewById(id);
      if (lblHistoryEndDate == null) {
        break missingId;
      }

      id = R.id.lblHistoryStartDate;
      TextView lblHistoryStartDate = rootView.findViewById(id);
      if (lblHistoryStartDate == null) {
        break missingId;
      }

      id = R.id.txtHistoryEndDate;
      TextView txtHistoryEndDate = rootView.findViewById(id);
      if (txtHistoryEndDate == null) {
        break missingId;
      }

      id = R.id.txtHistoryNotes;
      TextView txtHistoryNotes = rootView.findViewById(id);
      if (txtHistoryNotes == null) {
        break missingId;
      }

      id = R.id.txtHistoryStartDate;
      TextView txtHistoryStartDate = rootView.findViewById(id);
      if (txtHistoryStartDate == null) {
        break missingId;
      }

      id = R.id.viewHistoryNotes;
      Button viewHistoryNotes = rootView.findViewById(id);
      if (viewHistoryNotes == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; constructor arguments follow field order.
      return new NotificationhistoryListChildContentBinding((LinearLayout) rootView,
          lblHistoryEndDate, lblHistoryStartDate, txtHistoryEndDate, txtHistoryNotes,
          txtHistoryStartDate, viewHistoryNotes);
    }
    // Reached only through a break, so id always holds a required id for which findViewById
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
