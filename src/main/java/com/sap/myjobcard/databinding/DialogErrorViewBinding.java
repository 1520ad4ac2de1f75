/*
 * Binds the dialog_error_view layout, a RelativeLayout with a header, two label texts, a
 * RecyclerView for errors, a no-errors text and two action texts. inflate builds the tree and
 * calls bind, which looks up the seven children in order. It builds an instance only when all
 * seven were found; otherwise it throws with the first missing id.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class DialogErrorViewBinding implements ViewBinding {
  /**
   * The layout root, cast to RelativeLayout in bind and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView clearError;

  @NonNull
  public final TextView closeError;

  @NonNull
  public final RecyclerView errorsListView;

  @NonNull
  public final TextView lblErrorDes;

  @NonNull
  public final TextView lblErrorId;

  @NonNull
  public final TextView noErrors;

  @NonNull
  public final LinearLayout rootHeader;

  /**
   * Called only from bind with arguments that have passed a null check; five parameters are
   * TextViews, so the order must match the call in bind exactly.
   */
  private DialogErrorViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView clearError,
      @NonNull TextView closeError, @NonNull RecyclerView errorsListView,
      @NonNull TextView lblErrorDes, @NonNull TextView lblErrorId, @NonNull TextView noErrors,
      @NonNull LinearLayout rootHeader) {
    this.rootView = rootView;
    this.clearError = clearError;
    this.closeError = closeError;
    this.errorsListView = errorsListView;
    this.lblErrorDes = lblErrorDes;
    this.lblErrorId = lblErrorId;
    this.noErrors = noErrors;
    this.rootHeader = rootHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the view is added with parent.addView, so a true flag needs a
   * non-null parent.
   */
  @NonNull
  public static DialogErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, which bind searches and casts.
    View root = inflater.inflate(R.layout.dialog_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the order below and stops at the first null; a root that is not a
   * RelativeLayout passes every lookup and then fails at the cast.
   */
  @NonNull
  public static DialogErrorViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.clear_error;
      TextView clearError = rootView.findViewById(id);
      if (clearError == null) {
        break missingId;
      }

      id = R.id.close_error;
      TextView closeError = rootView.findViewById(id);
      if (closeError == null) {
        break missingId;
      }

      // The errors list is found as a RecyclerView; if the layout puts a different view type under
      // this id, the assignment throws ClassCastException instead of breaking out.
      id = R.id.errors_list_view;
      RecyclerView errorsListView = rootView.findViewById(id);
      if (errorsListView == null) {
        break missingId;
      }

      id = R.id.lbl_error_des;
      TextView lblErrorDes = rootView.findViewById(id);
      if (lblErrorDes == null) {
        break missingId;
      }

      id = R.id.lbl_error_id;
      TextView lblErrorId = rootView.findViewById(id);
      if (lblErrorId == null) {
        break missingId;
      }

      id = R.id.no_errors;
      TextView noErrors = rootView.findViewById(id);
      if (noErrors == null) {
        break missingId;
      }

      id = R.id.root_header;
      LinearLayout rootHeader = rootView.findViewById(id);
      if (rootHeader == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view, so no field is null.
      return new DialogErrorViewBinding((RelativeLayout) rootView, clearError, closeError,
          errorsListView, lblErrorDes, lblErrorId, noErrors, rootHeader);
    }
    // For example, if clear_error and close_error are found but errors_list_view is missing, id is
    // R.id.errors_list_view and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
