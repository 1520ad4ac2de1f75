/*
 * Binds the resource_timesheet_list_item layout, whose root is a CardView holding a delete button,
 * an end-date row and five text views. inflate creates the tree and hands it to bind. bind
 * resolves seven child ids in turn and either returns a binding that holds every view or throws a
 * NullPointerException naming the first id it could not find. The fields are final and set once in
 * the private constructor, so a binding always refers to the views of one inflated tree.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

/**
 * Each instance is built only through bind, so every public field is non-null once construction
 * returns.
 */
public final class ResourceTimesheetListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final LinearLayout endDateLayout;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvLblStart;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvResourcePersonNumber;

  @NonNull
  public final TextView tvStart;

  private ResourceTimesheetListItemBinding(@NonNull CardView rootView,
      @NonNull ImageButton btnDelete, @NonNull LinearLayout endDateLayout, @NonNull TextView tvEnd,
      @NonNull TextView tvLblStart, @NonNull TextView tvName,
      @NonNull TextView tvResourcePersonNumber, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.endDateLayout = endDateLayout;
    this.tvEnd = tvEnd;
    this.tvLblStart = tvLblStart;
    this.tvName = tvName;
    this.tvResourcePersonNumber = tvResourcePersonNumber;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResourceTimesheetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers that will place the root themselves. It inflates with no parent
    // and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResourceTimesheetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView returns the card itself instead of the parent.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.resource_timesheet_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResourceTimesheetListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the failed identifier. Views are resolved in this order, so with both btn_delete and
    // tv_end absent only btn_delete is reported.
    missingId: {
      id = R.id.btn_delete;
      ImageButton btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      // findViewById searches the whole subtree below rootView, so these children may sit at any
      // depth in the card, not only directly under it.
      id = R.id.endDateLayout;
      LinearLayout endDateLayout = rootView.findViewById(id);
      if (endDateLayout == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_lblStart;
      TextView tvLblStart = rootView.findViewById(id);
      if (tvLblStart == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_resource_person_number;
      TextView tvResourcePersonNumber = rootView.findViewById(id);
      if (tvResourcePersonNumber == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      // The cast to CardView comes last, after all seven lookups. A root of another type gets past
      // the null checks and then fails with ClassCastException instead of a missing-view message.
      return new ResourceTimesheetListItemBinding((CardView) rootView, btnDelete, endDateLayout,
          tvEnd, tvLblStart, tvName, tvResourcePersonNumber, tvStart);
    }
    // getResourceName converts the numeric id into a name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
