/*
 * Wraps the classification_list_content card, giving typed access to its completion icon, an
 * incomplete marker view, two container layouts and the TextViews txtClassDesc, txtClassNum and
 * txtClasstype. inflate feeds the new root to bind. All seven children are required, so bind
 * either returns a binding whose fields are all non-null or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ClassificationListContentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView classificationCompleteInd;

  @NonNull
  public final View incompleteIndicator;

  /**
   * Typed as RelativeLayout, unlike the LinearLayout field of the same name in
   * CharacteristicsListContentBinding. bind casts to this type on assignment, so a different view
   * class under this id throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout itemContentLayout;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView txtClassDesc;

  @NonNull
  public final TextView txtClassNum;

  @NonNull
  public final TextView txtClasstype;

  /**
   * The three trailing TextView parameters are positional and share a type. Their order must match
   * the call in bind, or each text would be written into the wrong field.
   */
  private ClassificationListContentBinding(@NonNull CardView rootView,
      @NonNull ImageView classificationCompleteInd, @NonNull View incompleteIndicator,
      @NonNull RelativeLayout itemContentLayout, @NonNull LinearLayout itemLayout,
      @NonNull TextView txtClassDesc, @NonNull TextView txtClassNum, @NonNull TextView txtClasstype) {
    this.rootView = rootView;
    this.classificationCompleteInd = classificationCompleteInd;
    this.incompleteIndicator = incompleteIndicator;
    this.itemContentLayout = itemContentLayout;
    this.itemLayout = itemLayout;
    this.txtClassDesc = txtClassDesc;
    this.txtClassNum = txtClassNum;
    this.txtClasstype = txtClasstype;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassificationListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassificationListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so parent only sets layout params. attachToParent true needs a non-null
    // parent for the addView below.
    View root = inflater.inflate(R.layout.classification_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassificationListContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Checks follow field order. For example, a layout lacking both classificationCompleteInd
      // and txtClasstype fails naming classificationCompleteInd, and none of the later lookups
      // run.
      id = R.id.classificationCompleteInd;
      ImageView classificationCompleteInd = rootView.findViewById(id);
      if (classificationCompleteInd == null) {
        break missingId;
      }

      id = R.id.incompleteIndicator;
      View incompleteIndicator = rootView.findViewById(id);
      if (incompleteIndicator == null) {
        break missingId;
      }

      id = R.id.itemContentLayout;
      // The assignment casts the found view to RelativeLayout, so a LinearLayout under this id
      // passes the null check yet throws ClassCastException here.
      RelativeLayout itemContentLayout = rootView.findViewById(id);
      if (itemContentLayout == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.txtClassDesc;
      TextView txtClassDesc = rootView.findViewById(id);
      if (txtClassDesc == null) {
        break missingId;
      }

      id = R.id.txtClassNum;
      TextView txtClassNum = rootView.findViewById(id);
      if (txtClassNum == null) {
        break missingId;
      }

      id = R.id.txtClasstype;
      TextView txtClasstype = rootView.findViewById(id);
      if (txtClasstype == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the root to be a
      // CardView.
      return new ClassificationListContentBinding((CardView) rootView, classificationCompleteInd,
          incompleteIndicator, itemContentLayout, itemLayout, txtClassDesc, txtClassNum,
          txtClasstype);
    }
    // Runs only after a break, so id always holds the required id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
