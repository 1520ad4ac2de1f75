/*
 * Wraps the component_list_content layout, whose root must be a CardView, by finding its twelve
 * required child views once and keeping them in final public fields. The inflate overloads inflate
 * the layout, optionally attach it to a parent, and then pass it to bind. bind looks up each child
 * in alphabetical order of its ID name and stops at the first one it cannot find, throwing a
 * NullPointerException that names that ID. Only when all twelve are found does it cast the root
 * and call the private constructor, so a returned binding never holds a null field.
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

/**
 * The type Component list content binding.
 */
public final class ComponentListContentBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the root to it; a layout whose root is a different class
   * makes bind throw ClassCastException after all child lookups succeed.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CheckBox checkItem;

  @NonNull
  public final ImageView compFinalIssueInd;

  /**
   * Declared as plain View, so any widget with this ID in the layout satisfies the lookup and no
   * cast is made.
   */
  @NonNull
  public final View incompleteIndicator;

  @NonNull
  public final RelativeLayout itemContentLayout;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView lblQuantityWithdrawn;

  @NonNull
  public final TextView lblRequiredQuantity;

  @NonNull
  public final TextView txtItemNum;

  @NonNull
  public final TextView txtMaterialDesc;

  @NonNull
  public final TextView txtMaterialNum;

  @NonNull
  public final TextView txtQtyWithdrawn;

  @NonNull
  public final TextView txtRequiredQuantity;

  /**
   * Reachable only through bind, which guarantees that every argument is non-null before it gets
   * here.
   */
  private ComponentListContentBinding(@NonNull CardView rootView, @NonNull CheckBox checkItem,
      @NonNull ImageView compFinalIssueInd, @NonNull View incompleteIndicator,
      @NonNull RelativeLayout itemContentLayout, @NonNull LinearLayout itemLayout,
      @NonNull TextView lblQuantityWithdrawn, @NonNull TextView lblRequiredQuantity,
      @NonNull TextView txtItemNum, @NonNull TextView txtMaterialDesc,
      @NonNull TextView txtMaterialNum, @NonNull TextView txtQtyWithdrawn,
      @NonNull TextView txtRequiredQuantity) {
    this.rootView = rootView;
    this.checkItem = checkItem;
    this.compFinalIssueInd = compFinalIssueInd;
    this.incompleteIndicator = incompleteIndicator;
    this.itemContentLayout = itemContentLayout;
    this.itemLayout = itemLayout;
    this.lblQuantityWithdrawn = lblQuantityWithdrawn;
    this.lblRequiredQuantity = lblRequiredQuantity;
    this.txtItemNum = txtItemNum;
    this.txtMaterialDesc = txtMaterialDesc;
    this.txtMaterialNum = txtMaterialNum;
    this.txtQtyWithdrawn = txtQtyWithdrawn;
    this.txtRequiredQuantity = txtRequiredQuantity;
  }

  /**
   * Narrows the ViewBinding return type to CardView so callers get card methods without casting.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflate component list content binding.
   *
   * @param inflater the inflater
   * @return the component list content binding
   */
  @NonNull
  public static ComponentListContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, so its layout_
    // attributes from the XML are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate component list content binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent att to parent
   * @return the component list content binding
   */
  @NonNull
  public static ComponentListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added explicitly afterwards and
    // then bound, so binding works the same whether or not it is attached.
    View root = inflater.inflate(R.layout.component_list_content, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind component list content binding.
   *
   * @param rootView the root view
   * @return the component list content binding
   */
  @NonNull
  public static ComponentListContentBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before calling findViewById, so a break leaves id naming the view that
    // was not found and the code after the block reports it.
    missingId: {
      // Checks run in a fixed order, so when several views are missing only the first one in this
      // order is reported, for example checkItem ahead of txtItemNum.
      id = R.id.checkItem;
      CheckBox checkItem = rootView.findViewById(id);
      if (checkItem == null) {
        break missingId;
      }

      id = R.id.compFinalIssueInd;
      ImageView compFinalIssueInd = rootView.findViewById(id);
      if (compFinalIssueInd == null) {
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

      id = R.id.lblQuantityWithdrawn;
      TextView lblQuantityWithdrawn = rootView.findViewById(id);
      if (lblQuantityWithdrawn == null) {
        break missingId;
      }

      id = R.id.lblRequiredQuantity;
      TextView lblRequiredQuantity = rootView.findViewById(id);
      if (lblRequiredQuantity == null) {
        break missingId;
      }

      id = R.id.txtItemNum;
      TextView txtItemNum = rootView.findViewById(id);
      if (txtItemNum == null) {
        break missingId;
      }

      id = R.id.txtMaterialDesc;
      TextView txtMaterialDesc = rootView.findViewById(id);
      if (txtMaterialDesc == null) {
        break missingId;
      }

      id = R.id.txtMaterialNum;
      TextView txtMaterialNum = rootView.findViewById(id);
      if (txtMaterialNum == null) {
        break missingId;
      }

      id = R.id.txtQtyWithdrawn;
      TextView txtQtyWithdrawn = rootView.findViewById(id);
      if (txtQtyWithdrawn == null) {
        break missingId;
      }

      id = R.id.txtRequiredQuantity;
      TextView txtRequiredQuantity = rootView.findViewById(id);
      if (txtRequiredQuantity == null) {
        break missingId;
      }

      // The cast comes last, so a missing child is reported before a wrong root type.
      return new ComponentListContentBinding((CardView) rootView, checkItem, compFinalIssueInd,
          incompleteIndicator, itemContentLayout, itemLayout, lblQuantityWithdrawn,
          lblRequiredQuantity, txtItemNum, txtMaterialDesc, txtMaterialNum, txtQtyWithdrawn,
          txtRequiredQuantity);
    }
    // getResourceName turns the numeric ID into its package:id/name form so the exception message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
