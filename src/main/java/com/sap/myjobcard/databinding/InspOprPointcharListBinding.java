/*
 * Wraps the view tree inflated from R.layout.insp_opr_pointchar__list, whose root must be a
 * LinearLayout, and exposes fifteen of its descendants as public final fields so callers do not
 * have to look them up again. Both inflate overloads lead into bind. bind resolves each required
 * ID on the root and either builds the binding through the private constructor or throws, naming
 * the first ID it could not find. Code outside the class can get an instance only through inflate
 * or bind, and the fields never change after construction.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot without knowing
 * which layout this is.
 */
public final class InspOprPointcharListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton PreviousPointBtn;

  @NonNull
  public final TextView equipmentNum;

  @NonNull
  public final TextView funcLocNum;

  @NonNull
  public final LinearLayout lblInspEqText;

  @NonNull
  public final LinearLayout lblInspFLText;

  @NonNull
  public final RecyclerView listTabItemsOprpoints;

  @NonNull
  public final LinearLayout mainHeader;

  @NonNull
  public final ImageButton nextPointBtn;

  @NonNull
  public final TextView noOperationPointCharFound;

  @NonNull
  public final TextView noOperationPointlistFound;

  @NonNull
  public final FrameLayout oprPointslist;

  @NonNull
  public final TextView pointDesc;

  @NonNull
  public final TextView pointNum;

  @NonNull
  public final TextView totalChar;

  @NonNull
  public final TextView totalPoints;

  private InspOprPointcharListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton PreviousPointBtn, @NonNull TextView equipmentNum,
      @NonNull TextView funcLocNum, @NonNull LinearLayout lblInspEqText,
      @NonNull LinearLayout lblInspFLText, @NonNull RecyclerView listTabItemsOprpoints,
      @NonNull LinearLayout mainHeader, @NonNull ImageButton nextPointBtn,
      @NonNull TextView noOperationPointCharFound, @NonNull TextView noOperationPointlistFound,
      @NonNull FrameLayout oprPointslist, @NonNull TextView pointDesc, @NonNull TextView pointNum,
      @NonNull TextView totalChar, @NonNull TextView totalPoints) {
    this.rootView = rootView;
    this.PreviousPointBtn = PreviousPointBtn;
    this.equipmentNum = equipmentNum;
    this.funcLocNum = funcLocNum;
    this.lblInspEqText = lblInspEqText;
    this.lblInspFLText = lblInspFLText;
    this.listTabItemsOprpoints = listTabItemsOprpoints;
    this.mainHeader = mainHeader;
    this.nextPointBtn = nextPointBtn;
    this.noOperationPointCharFound = noOperationPointCharFound;
    this.noOperationPointlistFound = noOperationPointlistFound;
    this.oprPointslist = oprPointslist;
    this.pointDesc = pointDesc;
    this.pointNum = pointNum;
    this.totalChar = totalChar;
    this.totalPoints = totalPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspOprPointcharListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot derive layout params from a container, and the root is
    // attached nowhere until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspOprPointcharListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while still
    // returning the inflated root rather than the parent; attaching is done by hand below. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.insp_opr_pointchar__list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspOprPointcharListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order, and id is overwritten before each one so that it holds
      // the ID that failed; for example, if PreviousPoint_btn is found but equipmentNum is not,
      // the block exits with id equal to R.id.equipmentNum.
      id = R.id.PreviousPoint_btn;
      ImageButton PreviousPointBtn = rootView.findViewById(id);
      if (PreviousPointBtn == null) {
        break missingId;
      }

      id = R.id.equipmentNum;
      TextView equipmentNum = rootView.findViewById(id);
      if (equipmentNum == null) {
        break missingId;
      }

      id = R.id.funcLocNum;
      TextView funcLocNum = rootView.findViewById(id);
      if (funcLocNum == null) {
        break missingId;
      }

      id = R.id.lblInspEqText;
      LinearLayout lblInspEqText = rootView.findViewById(id);
      if (lblInspEqText == null) {
        break missingId;
      }

      id = R.id.lblInspFLText;
      LinearLayout lblInspFLText = rootView.findViewById(id);
      if (lblInspFLText == null) {
        break missingId;
      }

      id = R.id.list_tab_items_oprpoints;
      RecyclerView listTabItemsOprpoints = rootView.findViewById(id);
      if (listTabItemsOprpoints == null) {
        break missingId;
      }

      id = R.id.mainHeader;
      LinearLayout mainHeader = rootView.findViewById(id);
      if (mainHeader == null) {
        break missingId;
      }

      id = R.id.nextPoint_btn;
      ImageButton nextPointBtn = rootView.findViewById(id);
      if (nextPointBtn == null) {
        break missingId;
      }

      id = R.id.noOperationPointCharFound;
      TextView noOperationPointCharFound = rootView.findViewById(id);
      if (noOperationPointCharFound == null) {
        break missingId;
      }

      id = R.id.noOperationPointlistFound;
      TextView noOperationPointlistFound = rootView.findViewById(id);
      if (noOperationPointlistFound == null) {
        break missingId;
      }

      id = R.id.oprPointslist;
      FrameLayout oprPointslist = rootView.findViewById(id);
      if (oprPointslist == null) {
        break missingId;
      }

      id = R.id.pointDesc;
      TextView pointDesc = rootView.findViewById(id);
      if (pointDesc == null) {
        break missingId;
      }

      id = R.id.pointNum;
      TextView pointNum = rootView.findViewById(id);
      if (pointNum == null) {
        break missingId;
      }

      id = R.id.totalChar;
      TextView totalChar = rootView.findViewById(id);
      if (totalChar == null) {
        break missingId;
      }

      id = R.id.totalPoints;
      TextView totalPoints = rootView.findViewById(id);
      if (totalPoints == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if the
      // root given to bind is not a LinearLayout.
      return new InspOprPointcharListBinding((LinearLayout) rootView, PreviousPointBtn,
          equipmentNum, funcLocNum, lblInspEqText, lblInspFLText, listTabItemsOprpoints, mainHeader,
          nextPointBtn, noOperationPointCharFound, noOperationPointlistFound, oprPointslist,
          pointDesc, pointNum, totalChar, totalPoints);
    }
    // Turns the numeric ID into its resource name, of the form package:type/entry, so the
    // exception message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
