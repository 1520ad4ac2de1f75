/*
 * Inflates or binds the content_error_items layout and keeps references to its six TextViews under
 * a LinearLayout root. The inflate methods build the tree and pass its root to bind. bind requires
 * every view and throws a NullPointerException naming the first absent id. There are no optional
 * views, so every field is non-null once construction succeeds.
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

public final class ContentErrorItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionClearError;

  @NonNull
  public final TextView actionEditError;

  @NonNull
  public final TextView actionIgnoreError;

  @NonNull
  public final TextView textErrorDes;

  @NonNull
  public final TextView textErrorMsg;

  @NonNull
  public final TextView txtErrorReqId;

  /**
   * All six views are TextViews, so a swapped pair of arguments would still compile. The order
   * must therefore match the call in bind exactly, or the wrong view is bound.
   */
  private ContentErrorItemsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionClearError, @NonNull TextView actionEditError,
      @NonNull TextView actionIgnoreError, @NonNull TextView textErrorDes,
      @NonNull TextView textErrorMsg, @NonNull TextView txtErrorReqId) {
    this.rootView = rootView;
    this.actionClearError = actionClearError;
    this.actionEditError = actionEditError;
    this.actionIgnoreError = actionIgnoreError;
    this.textErrorDes = textErrorDes;
    this.textErrorMsg = textErrorMsg;
    this.txtErrorReqId = txtErrorReqId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentErrorItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentErrorItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the root is added to parent only below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_error_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order action_clear_error, action_edit_error, action_ignore_error,
   * text_error_des, text_error_msg, txt_error_req_id, and the first missing one ends the search.
   * rootView must be a LinearLayout for the cast at the return.
   */
  @NonNull
  public static ContentErrorItemsBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id.
    int id;
    missingId: {
      id = R.id.action_clear_error;
      TextView actionClearError = rootView.findViewById(id);
      if (actionClearError == null) {
        break missingId;
      }

      id = R.id.action_edit_error;
      TextView actionEditError = rootView.findViewById(id);
      if (actionEditError == null) {
        break missingId;
      }

      id = R.id.action_ignore_error;
      TextView actionIgnoreError = rootView.findViewById(id);
      if (actionIgnoreError == null) {
        break missingId;
      }

      id = R.id.text_error_des;
      TextView textErrorDes = rootView.findViewById(id);
      if (textErrorDes == null) {
        break missingId;
      }

      id = R.id.text_error_msg;
      TextView textErrorMsg = rootView.findViewById(id);
      if (textErrorMsg == null) {
        break missingId;
      }

      id = R.id.txt_error_req_id;
      TextView txtErrorReqId = rootView.findViewById(id);
      if (txtErrorReqId == null) {
        break missingId;
      }

      return new ContentErrorItemsBinding((LinearLayout) rootView, actionClearError, actionEditError,
          actionIgnoreError, textErrorDes, textErrorMsg, txtErrorReqId);
    }
    // Reached only through a break, with id holding the lookup that failed. For example, a layout
    // lacking text_error_msg gets a message built from the resource name of R.id.text_error_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
