/*
 * Binds the views of the ins_opr_list_content layout, a CardView root holding layouts, an
 * indicator view, a completion ImageView and two TextViews, to typed fields. inflate builds the
 * view tree and passes the root to bind. bind resolves each required child by ID and hands them to
 * the private constructor. If a child is missing, binding stops at the first absent ID and throws
 * a NullPointerException naming it. All fields are final and are set once.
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

public final class InsOprListContentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as a plain View, so whatever view type the layout declares under this ID satisfies the
   * lookup.
   */
  @NonNull
  public final View incompleteIndicator;

  @NonNull
  public final RelativeLayout itemContentLayout;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView oprCompleteInd;

  @NonNull
  public final TextView txtOprDescription;

  @NonNull
  public final TextView txtOprNum;

  private InsOprListContentBinding(@NonNull CardView rootView, @NonNull View incompleteIndicator,
      @NonNull RelativeLayout itemContentLayout, @NonNull LinearLayout itemLayout,
      @NonNull ImageView oprCompleteInd, @NonNull TextView txtOprDescription,
      @NonNull TextView txtOprNum) {
    this.rootView = rootView;
    this.incompleteIndicator = incompleteIndicator;
    this.itemContentLayout = itemContentLayout;
    this.itemLayout = itemLayout;
    this.oprCompleteInd = oprCompleteInd;
    this.txtOprDescription = txtOprDescription;
    this.txtOprNum = txtOprNum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InsOprListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false, so the parent only supplies layout parameters, and
   * then adds the root itself when attachToParent is true. parent must be non-null in that case,
   * or addView throws a NullPointerException.
   */
  @NonNull
  public static InsOprListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ins_opr_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the six children in a fixed order, recording each ID in id before looking it up. A null
   * result breaks out of the labeled block, and the catch-all code below reports that ID. The root
   * must be a CardView, or the cast throws ClassCastException.
   */
  @NonNull
  public static InsOprListContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      id = R.id.oprCompleteInd;
      ImageView oprCompleteInd = rootView.findViewById(id);
      if (oprCompleteInd == null) {
        break missingId;
      }

      id = R.id.txtOprDescription;
      TextView txtOprDescription = rootView.findViewById(id);
      if (txtOprDescription == null) {
        break missingId;
      }

      id = R.id.txtOprNum;
      TextView txtOprNum = rootView.findViewById(id);
      if (txtOprNum == null) {
        break missingId;
      }

      return new InsOprListContentBinding((CardView) rootView, incompleteIndicator,
          itemContentLayout, itemLayout, oprCompleteInd, txtOprDescription, txtOprNum);
    }
    // id still holds the ID whose lookup failed. For example, if txtOprNum is absent, the message
    // ends with the resource name of R.id.txtOprNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
