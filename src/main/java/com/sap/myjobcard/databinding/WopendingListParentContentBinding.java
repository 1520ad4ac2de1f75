/*
 * Wraps the views of the wopending_list_parent_content layout in typed final fields, so callers
 * reach them without repeated ID lookups. inflate builds the view tree from that layout and passes
 * its root to bind. bind looks up nine children by ID in a fixed order and constructs the object
 * only when every one of them is found. If any lookup returns null, bind throws a
 * NullPointerException that names the resource of the first missing ID. The root itself must be a
 * LinearLayout, because bind casts it.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class WopendingListParentContentBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bottomArrow;

  @NonNull
  public final TextView lblWOPendingPriority;

  @NonNull
  public final TextView lblWOPendingShortText;

  @NonNull
  public final TextView lblWOPendingWOType;

  @NonNull
  public final TextView lblWOPendingWoNum;

  @NonNull
  public final TextView txtWOPendingPriority;

  @NonNull
  public final TextView txtWOPendingShortText;

  @NonNull
  public final TextView txtWOPendingWOType;

  @NonNull
  public final TextView txtWOPendingWoNum;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private WopendingListParentContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bottomArrow, @NonNull TextView lblWOPendingPriority,
      @NonNull TextView lblWOPendingShortText, @NonNull TextView lblWOPendingWOType,
      @NonNull TextView lblWOPendingWoNum, @NonNull TextView txtWOPendingPriority,
      @NonNull TextView txtWOPendingShortText, @NonNull TextView txtWOPendingWOType,
      @NonNull TextView txtWOPendingWoNum) {
    this.rootView = rootView;
    this.bottomArrow = bottomArrow;
    this.lblWOPendingPriority = lblWOPendingPriority;
    this.lblWOPendingShortText = lblWOPendingShortText;
    this.lblWOPendingWOType = lblWOPendingWOType;
    this.lblWOPendingWoNum = lblWOPendingWoNum;
    this.txtWOPendingPriority = txtWOPendingPriority;
    this.txtWOPendingShortText = txtWOPendingShortText;
    this.txtWOPendingWOType = txtWOPendingWOType;
    this.txtWOPendingWoNum = txtWOPendingWoNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and its layout_ attributes produce no
   * LayoutParams; the caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static WopendingListParentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WopendingListParentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root's layout_ attributes become LayoutParams for that
    // container. Attach is fixed to false so that inflate returns the inflated root rather than
    // the parent, and attaching happens below only on request.
    View root = inflater.inflate(R.layout.wopending_list_parent_content, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WopendingListParentContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view.
    int id;
    // Lookups run in the order of the fields. For example, if bottom_arrow is found but
    // lblWOPendingPriority is not, the break leaves id equal to R.id.lblWOPendingPriority, and no
    // later lookup runs.
    missingId: {
      id = R.id.bottom_arrow;
      ImageView bottomArrow = rootView.findViewById(id);
      if (bottomArrow == null) {
        break missingId;
      }

      id = R.id.lblWOPendingPriority;
      TextView lblWOPendingPriority = rootView.findViewById(id);
      if (lblWOPendingPriority == null) {
        break missingId;
      }

      id = R.id.lblWOPendingShortText;
      TextView lblWOPendingShortText = rootView.findViewById(id);
      if (lblWOPendingShortText == null) {
        break missingId;
      }

      id = R.id.lblWOPendingWOType;
      TextView lblWOPendingWOType = rootView.findViewById(id);
      if (lblWOPendingWOType == null) {
        break missingId;
      }

      id = R.id.lblWOPendingWoNum;
      TextView lblWOPendingWoNum = rootView.findViewById(id);
      if (lblWOPendingWoNum == null) {
        break missingId;
      }

      id = R.id.txtWOPendingPriority;
      TextView txtWOPendingPriority = rootView.findViewById(id);
      if (txtWOPendingPriority == null) {
        break missingId;
      }

      id = R.id.txtWOPendingShortText;
      TextView txtWOPendingShortText = rootView.findViewById(id);
      if (txtWOPendingShortText == null) {
        break missingId;
      }

      id = R.id.txtWOPendingWOType;
      TextView txtWOPendingWOType = rootView.findViewById(id);
      if (txtWOPendingWOType == null) {
        break missingId;
      }

      id = R.id.txtWOPendingWoNum;
      TextView txtWOPendingWoNum = rootView.findViewById(id);
      if (txtWOPendingWoNum == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new WopendingListParentContentBinding((LinearLayout) rootView, bottomArrow,
          lblWOPendingPriority, lblWOPendingShortText, lblWOPendingWOType, lblWOPendingWoNum,
          txtWOPendingPriority, txtWOPendingShortText, txtWOPendingWOType, txtWOPendingWoNum);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message; it
    // throws Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
