/*
 * Binds the operation_list_content layout, whose root must be a CardView, and exposes typed
 * references to its child views. inflate builds the tree and delegates to bind, which resolves
 * each id in order, stops at the first required view not found and throws an exception naming it.
 * txtOprDescription is the only optional view and may be null; all other fields are non-null after
 * bind returns.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class OperationListContentBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts the view it is given to CardView, so any other
   * root class throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkItem;

  /**
   * Typed as plain View, so its lookup accepts a view of any class with this id.
   */
  @NonNull
  public final View incompleteIndicator;

  @NonNull
  public final RelativeLayout itemContentLayout;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView lblStartDate;

  @NonNull
  public final ImageView oprCompleteInd;

  /**
   * Nullable because bind never checks this lookup; callers must test for null before setting its
   * text.
   */
  @Nullable
  public final TextView txtOprDescription;

  @NonNull
  public final TextView txtOprNum;

  @NonNull
  public final TextView txtOprStartDateTime;

  private OperationListContentBinding(@NonNull CardView rootView, @NonNull CheckBox checkItem,
      @NonNull View incompleteIndicator, @NonNull RelativeLayout itemContentLayout,
      @NonNull LinearLayout itemLayout, @NonNull TextView lblStartDate,
      @NonNull ImageView oprCompleteInd, @Nullable TextView txtOprDescription,
      @NonNull TextView txtOprNum, @NonNull TextView txtOprStartDateTime) {
    this.rootView = rootView;
    this.checkItem = checkItem;
    this.incompleteIndicator = incompleteIndicator;
    this.itemContentLayout = itemContentLayout;
    this.itemLayout = itemLayout;
    this.lblStartDate = lblStartDate;
    this.oprCompleteInd = oprCompleteInd;
    this.txtOprDescription = txtOprDescription;
    this.txtOprNum = txtOprNum;
    this.txtOprStartDateTime = txtOprStartDateTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; the root is added by hand when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.operation_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationListContentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below, reporting its id.
    int id;
    missingId: {
      id = R.id.checkItem;
      // findViewById is generic, so a view with this id but of a different class fails with
      // ClassCastException at this assignment rather than producing the missing-view message.
      CheckBox checkItem = rootView.findViewById(id);
      if (checkItem == null) {
        break missingId;
      }

      id = R.id.incompleteIndicator;
      View incompleteIndicator = rootView.findViewById(id);
      if (incompleteIndicator == null) {
        break missingId;
      }

      id = R.id.itemContentLayout;
      RelativeLayout itemContentLayout = rootView.findViewById(id);
      if (itemContentLayout == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.lblStartDate;
      TextView lblStartDate = rootView.findViewById(id);
      if (lblStartDate == null) {
        break missingId;
      }

      id = R.id.oprCompleteInd;
      ImageView oprCompleteInd = rootView.findViewById(id);
      if (oprCompleteInd == null) {
        break missingId;
      }

      // id is updated here even though a null result never breaks out, so the exception below can
      // only report a required id.
      id = R.id.txtOprDescription;
      TextView txtOprDescription = rootView.findViewById(id);

      id = R.id.txtOprNum;
      TextView txtOprNum = rootView.findViewById(id);
      if (txtOprNum == null) {
        break missingId;
      }

      id = R.id.txtOprStartDateTime;
      TextView txtOprStartDateTime = rootView.findViewById(id);
      if (txtOprStartDateTime == null) {
        break missingId;
      }

      return new OperationListContentBinding((CardView) rootView, checkItem, incompleteIndicator,
          itemContentLayout, itemLayout, lblStartDate, oprCompleteInd, txtOprDescription, txtOprNum,
          txtOprStartDateTime);
    }
    // Turns the failing numeric id into its resource name, for example one ending in id/txtOprNum
    // when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
