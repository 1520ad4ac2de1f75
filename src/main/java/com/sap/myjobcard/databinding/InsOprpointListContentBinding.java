/*
 * Binds the children of the ins_oprpoint_list_content layout, whose root must be a CardView, to
 * typed final fields. inflate builds the tree and passes its root to bind. bind resolves six
 * required IDs in order, then either constructs the binding or throws, naming the first ID it
 * could not find. No field here may be null.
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

public final class InsOprpointListContentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View incompleteIndicator;

  @NonNull
  public final RelativeLayout itemContentLayout;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView oprCompleteInd;

  @NonNull
  public final TextView txtOprPointDescription;

  @NonNull
  public final TextView txtOprPointNum;

  /**
   * Private; bind calls it only after every argument has been checked non-null.
   */
  private InsOprpointListContentBinding(@NonNull CardView rootView,
      @NonNull View incompleteIndicator, @NonNull RelativeLayout itemContentLayout,
      @NonNull LinearLayout itemLayout, @NonNull ImageView oprCompleteInd,
      @NonNull TextView txtOprPointDescription, @NonNull TextView txtOprPointNum) {
    this.rootView = rootView;
    this.incompleteIndicator = incompleteIndicator;
    this.itemContentLayout = itemContentLayout;
    this.itemLayout = itemLayout;
    this.oprCompleteInd = oprCompleteInd;
    this.txtOprPointDescription = txtOprPointDescription;
    this.txtOprPointNum = txtOprPointNum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InsOprpointListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsOprpointListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to work out layout params. Attaching happens after inflation, and
    // only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ins_oprpoint_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsOprpointListContentBinding bind(@NonNull View rootView) {
    int id;
    // Here id is assigned only inside each failure branch, not before each lookup. Java still
    // accepts reading it after the block, because every break is preceded by an assignment, so id
    // is definitely assigned on that path.
    missingId: {
      View incompleteIndicator = rootView.findViewById(R.id.incompleteIndicator);
      if (incompleteIndicator == null) {
        id = R.id.incompleteIndicator;
        break missingId;
      }

      RelativeLayout itemContentLayout = rootView.findViewById(R.id.itemContentLayout);
      if (itemContentLayout == null) {
        id = R.id.itemContentLayout;
        break missingId;
      }

      LinearLayout itemLayout = rootView.findViewById(R.id.itemLayout);
      if (itemLayout == null) {
        id = R.id.itemLayout;
        break missingId;
      }

      ImageView oprCompleteInd = rootView.findViewById(R.id.oprCompleteInd);
      if (oprCompleteInd == null) {
        id = R.id.oprCompleteInd;
        break missingId;
      }

      TextView txtOprPointDescription = rootView.findViewById(R.id.txtOprPointDescription);
      if (txtOprPointDescription == null) {
        id = R.id.txtOprPointDescription;
        break missingId;
      }

      TextView txtOprPointNum = rootView.findViewById(R.id.txtOprPointNum);
      if (txtOprPointNum == null) {
        id = R.id.txtOprPointNum;
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a CardView.
      return new InsOprpointListContentBinding((CardView) rootView, incompleteIndicator,
          itemContentLayout, itemLayout, oprCompleteInd, txtOprPointDescription, txtOprPointNum);
    }
    // Resolves the integer ID to its resource name for the message; for example, a missing
    // itemLayout gives a name ending in id/itemLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
