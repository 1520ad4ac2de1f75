/*
 * Binds the supervisor_mpoint_list_content layout, a CardView root holding eighteen required child
 * views: ten text views, four linear layouts, two image buttons, one image view and one plain
 * View. bind looks each up by id in the order the constructor takes them. The first null ends the
 * lookups and throws naming that id, so a layout lacking several ids reports only the earliest.
 * inflate expands the layout, optionally attaches it, and defers to bind.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class SupervisorMpointListContentBinding implements ViewBinding {
  /**
   * Root card returned by getRoot. bind casts the bound view to CardView only after all eighteen
   * lookups succeed, so a root of another type fails with ClassCastException rather than a
   * missing-view error.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView completeInd;

  @NonNull
  public final TextView counterReading;

  @NonNull
  public final LinearLayout counterReadingLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView fLocation;

  /**
   * Typed as plain View, so it can be any view class in the layout and callers get only View
   * methods.
   */
  @NonNull
  public final View incompleteIndicator;

  @NonNull
  public final LinearLayout itemContentLayout;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView lastReading;

  @NonNull
  public final TextView lblEquipmentFL;

  @NonNull
  public final TextView lblLastReading;

  @NonNull
  public final TextView limit;

  @NonNull
  public final TextView mPoint;

  @NonNull
  public final TextView measuringUnit;

  @NonNull
  public final TextView operationNum;

  @NonNull
  public final LinearLayout oprFieldLayout;

  /**
   * Both image buttons are required by bind, so listeners can be set on them without a null check.
   */
  @NonNull
  public final ImageButton reportFaultBtn;

  @NonNull
  public final ImageButton viewHistoryBtn;

  private SupervisorMpointListContentBinding(@NonNull CardView rootView,
      @NonNull ImageView completeInd, @NonNull TextView counterReading,
      @NonNull LinearLayout counterReadingLayout, @NonNull TextView description,
      @NonNull TextView fLocation, @NonNull View incompleteIndicator,
      @NonNull LinearLayout itemContentLayout, @NonNull LinearLayout itemLayout,
      @NonNull TextView lastReading, @NonNull TextView lblEquipmentFL,
      @NonNull TextView lblLastReading, @NonNull TextView limit, @NonNull TextView mPoint,
      @NonNull TextView measuringUnit, @NonNull TextView operationNum,
      @NonNull LinearLayout oprFieldLayout, @NonNull ImageButton reportFaultBtn,
      @NonNull ImageButton viewHistoryBtn) {
    this.rootView = rootView;
    this.completeInd = completeInd;
    this.counterReading = counterReading;
    this.counterReadingLayout = counterReadingLayout;
    this.description = description;
    this.fLocation = fLocation;
    this.incompleteIndicator = incompleteIndicator;
    this.itemContentLayout = itemContentLayout;
    this.itemLayout = itemLayout;
    this.lastReading = lastReading;
    this.lblEquipmentFL = lblEquipmentFL;
    this.lblLastReading = lblLastReading;
    this.limit = limit;
    this.mPoint = mPoint;
    this.measuringUnit = measuringUnit;
    this.operationNum = operationNum;
    this.oprFieldLayout = oprFieldLayout;
    this.reportFaultBtn = reportFaultBtn;
    this.viewHistoryBtn = viewHistoryBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SupervisorMpointListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupervisorMpointListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the card gets layout params from the parent but
    // stays detached; adding it to a container is then up to the caller.
    View root = inflater.inflate(R.layout.supervisor_mpoint_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupervisorMpointListContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // First of eighteen checks. If, for example, completeInd and viewHistoryBtn are both absent,
      // bind stops here and the message names completeInd.
      id = R.id.completeInd;
      ImageView completeInd = rootView.findViewById(id);
      if (completeInd == null) {
        break missingId;
      }

      id = R.id.counterReading;
      TextView counterReading = rootView.findViewById(id);
      if (counterReading == null) {
        break missingId;
      }

      id = R.id.counterReadingLayout;
      LinearLayout counterReadingLayout = rootView.findViewById(id);
      if (counterReadingLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.fLocation;
      TextView fLocation = rootView.findViewById(id);
      if (fLocation == null) {
        break missingId;
      }

      id = R.id.incompleteIndicator;
      // Looked up as plain View, so any view with this id satisfies the check regardless of its
      // class.
      View incompleteIndicator = rootView.findViewById(id);
      if (incompleteIndicator == null) {
        break missingId;
      }

      id = R.id.itemContentLayout;
      LinearLayout itemContentLayout = rootView.findViewById(id);
      if (itemContentLayout == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.lastReading;
      TextView lastReading = rootView.findViewById(id);
      if (lastReading == null) {
        break missingId;
      }

      id = R.id.lblEquipmentFL;
      TextView lblEquipmentFL = rootView.findViewById(id);
      if (lblEquipmentFL == null) {
        break missingId;
      }

      id = R.id.lblLastReading;
      TextView lblLastReading = rootView.findViewById(id);
      if (lblLastReading == null) {
        break missingId;
      }

      id = R.id.limit;
      TextView limit = rootView.findViewById(id);
      if (limit == null) {
        break missingId;
      }

      id = R.id.mPoint;
      TextView mPoint = rootView.findViewById(id);
      if (mPoint == null) {
        break missingId;
      }

      id = R.id.measuringUnit;
      TextView measuringUnit = rootView.findViewById(id);
      if (measuringUnit == null) {
        break missingId;
      }

      id = R.id.operationNum;
      TextView operationNum = rootView.findViewById(id);
      if (operationNum == null) {
        break missingId;
      }

      id = R.id.oprFieldLayout;
      // The assignment to LinearLayout means a view with this id of another class throws
      // ClassCastException here instead of reaching the missing-id path.
      LinearLayout oprFieldLayout = rootView.findViewById(id);
      if (oprFieldLayout == null) {
        break missingId;
      }

      id = R.id.reportFaultBtn;
      ImageButton reportFaultBtn = rootView.findViewById(id);
      if (reportFaultBtn == null) {
        break missingId;
      }

      id = R.id.viewHistoryBtn;
      // Last required lookup; passing it means every field is non-null, as the @NonNull
      // annotations state.
      ImageButton viewHistoryBtn = rootView.findViewById(id);
      if (viewHistoryBtn == null) {
        break missingId;
      }

      return new SupervisorMpointListContentBinding((CardView) rootView, completeInd, counterReading,
          counterReadingLayout, description, fLocation, incompleteIndicator, itemContentLayout,
          itemLayout, lastReading, lblEquipmentFL, lblLastReading, limit, mPoint, measuringUnit,
          operationNum, oprFieldLayout, reportFaultBtn, viewHistoryBtn);
    }
    // id still holds the value set just before the failing lookup, so the reported name always
    // matches the check that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
