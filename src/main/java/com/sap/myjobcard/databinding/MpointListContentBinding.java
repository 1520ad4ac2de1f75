/*
 * Wraps the views of the mpoint_list_content layout as typed final fields, so callers reach each
 * reading field, label, spinner and button without repeating findViewById. Instances come only
 * from the static factories. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up every child by id, in the same order as the fields, and either returns a fully
 * populated binding or throws. All child fields are non-null, so a binding never exists with a
 * view left unset. The references are final and never change after construction.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.sap.myjobcard.R;

public final class MpointListContentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the incoming view to CardView, so this
   * layout's root must be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout captureReadingLayout;

  @NonNull
  public final ImageView completeInd;

  @NonNull
  public final TextView counterReading;

  @NonNull
  public final LinearLayout counterReadingLayout;

  @NonNull
  public final LinearLayout currReadingLayout;

  @NonNull
  public final Spinner currvaluationCodeSpinner;

  @NonNull
  public final LinearLayout currvaluationCodeSpinnerLayout;

  @NonNull
  public final TextInputEditText descEditTxt;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView fLocation;

  /**
   * Typed as a plain View, so bind stores whatever widget carries this id without casting it.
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
  public final TextView lblROReading;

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

  @NonNull
  public final TextInputEditText readingEditTxt;

  @NonNull
  public final LinearLayout readingEditTxtLayout;

  @NonNull
  public final ImageButton reportFaultBtn;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TextInputEditText txtMPointCurrReading;

  @NonNull
  public final LinearLayout txtMPointCurrReadingLayout;

  @NonNull
  public final TextInputEditText txtMPointCurrReadingStext;

  @NonNull
  public final Button updateBtn;

  @NonNull
  public final Spinner valuationCodeSpinner;

  @NonNull
  public final LinearLayout valuationCodeSpinnerLayout;

  @NonNull
  public final ImageButton viewEditBtn;

  @NonNull
  public final ImageButton viewHistoryBtn;

  /**
   * Private, so bind is the only way to create an instance. Arguments are positional, and many
   * share a type (LinearLayout, TextView, TextInputEditText). Swapping two of them still compiles
   * but wires the wrong view to a field, so the call in bind must keep this exact order.
   */
  private MpointListContentBinding(@NonNull CardView rootView,
      @NonNull LinearLayout captureReadingLayout, @NonNull ImageView completeInd,
      @NonNull TextView counterReading, @NonNull LinearLayout counterReadingLayout,
      @NonNull LinearLayout currReadingLayout, @NonNull Spinner currvaluationCodeSpinner,
      @NonNull LinearLayout currvaluationCodeSpinnerLayout,
      @NonNull TextInputEditText descEditTxt, @NonNull TextView description,
      @NonNull TextView fLocation, @NonNull View incompleteIndicator,
      @NonNull LinearLayout itemContentLayout, @NonNull LinearLayout itemLayout,
      @NonNull TextView lastReading, @NonNull TextView lblEquipmentFL,
      @NonNull TextView lblLastReading, @NonNull TextView lblROReading, @NonNull TextView limit,
      @NonNull TextView mPoint, @NonNull TextView measuringUnit, @NonNull TextView operationNum,
      @NonNull LinearLayout oprFieldLayout, @NonNull TextInputEditText readingEditTxt,
      @NonNull LinearLayout readingEditTxtLayout, @NonNull ImageButton reportFaultBtn,
      @NonNull Button saveBtn, @NonNull TextInputEditText txtMPointCurrReading,
      @NonNull LinearLayout txtMPointCurrReadingLayout,
      @NonNull TextInputEditText txtMPointCurrReadingStext, @NonNull Button updateBtn,
      @NonNull Spinner valuationCodeSpinner, @NonNull LinearLayout valuationCodeSpinnerLayout,
      @NonNull ImageButton viewEditBtn, @NonNull ImageButton viewHistoryBtn) {
    this.rootView = rootView;
    this.captureReadingLayout = captureReadingLayout;
    this.completeInd = completeInd;
    this.counterReading = counterReading;
    this.counterReadingLayout = counterReadingLayout;
    this.currReadingLayout = currReadingLayout;
    this.currvaluationCodeSpinner = currvaluationCodeSpinner;
    this.currvaluationCodeSpinnerLayout = currvaluationCodeSpinnerLayout;
    this.descEditTxt = descEditTxt;
    this.description = description;
    this.fLocation = fLocation;
    this.incompleteIndicator = incompleteIndicator;
    this.itemContentLayout = itemContentLayout;
    this.itemLayout = itemLayout;
    this.lastReading = lastReading;
    this.lblEquipmentFL = lblEquipmentFL;
    this.lblLastReading = lblLastReading;
    this.lblROReading = lblROReading;
    this.limit = limit;
    this.mPoint = mPoint;
    this.measuringUnit = measuringUnit;
    this.operationNum = operationNum;
    this.oprFieldLayout = oprFieldLayout;
    this.readingEditTxt = readingEditTxt;
    this.readingEditTxtLayout = readingEditTxtLayout;
    this.reportFaultBtn = reportFaultBtn;
    this.saveBtn = saveBtn;
    this.txtMPointCurrReading = txtMPointCurrReading;
    this.txtMPointCurrReadingLayout = txtMPointCurrReadingLayout;
    this.txtMPointCurrReadingStext = txtMPointCurrReadingStext;
    this.updateBtn = updateBtn;
    this.valuationCodeSpinner = valuationCodeSpinner;
    this.valuationCodeSpinnerLayout = valuationCodeSpinnerLayout;
    this.viewEditBtn = viewEditBtn;
    this.viewHistoryBtn = viewHistoryBtn;
  }

  /**
   * Returns the same CardView that bind received. The covariant return type means callers can use
   * CardView methods without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no container to build layout params from. The
   * root's layout_ attributes are then dropped. Use the three-argument overload when the eventual
   * parent is known.
   */
  @NonNull
  public static MpointListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MpointListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can create matching layout params. Attaching is
    // always left to addView below, so inflate returns the CardView itself rather than the parent.
    View root = inflater.inflate(R.layout.mpoint_list_content, parent, false);
    // attachToParent set to true requires a non-null parent; with null, addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. If it throws, the root has already been added to the parent.
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as rootView is this layout's root
   * CardView. findViewById searches rootView and its descendants.
   */
  @NonNull
  public static MpointListContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its resource name.
    int id;
    // Every path through the block ends either in a break to the throw below or in the return at
    // its end. Control never falls out of the block with a finished binding.
    missingId: {
      id = R.id.captureReadingLayout;
      // The cast throws ClassCastException, not the NullPointerException below, when a view exists
      // under this id but has a different type, for example a TextView carrying
      // captureReadingLayout.
      LinearLayout captureReadingLayout = (LinearLayout) rootView.findViewById(id);
      if (captureReadingLayout == null) {
        break missingId;
      }

      id = R.id.completeInd;
      ImageView completeInd = (ImageView) rootView.findViewById(id);
      if (completeInd == null) {
        break missingId;
      }

      id = R.id.counterReading;
      TextView counterReading = (TextView) rootView.findViewById(id);
      if (counterReading == null) {
        break missingId;
      }

      id = R.id.counterReadingLayout;
      LinearLayout counterReadingLayout = (LinearLayout) rootView.findViewById(id);
      if (counterReadingLayout == null) {
        break missingId;
      }

      id = R.id.currReadingLayout;
      LinearLayout currReadingLayout = (LinearLayout) rootView.findViewById(id);
      if (currReadingLayout == null) {
        break missingId;
      }

      id = R.id.currvaluationCodeSpinner;
      Spinner currvaluationCodeSpinner = (Spinner) rootView.findViewById(id);
      if (currvaluationCodeSpinner == null) {
        break missingId;
      }

      id = R.id.currvaluationCodeSpinnerLayout;
      LinearLayout currvaluationCodeSpinnerLayout = (LinearLayout) rootView.findViewById(id);
      if (currvaluationCodeSpinnerLayout == null) {
        break missingId;
      }

      id = R.id.descEditTxt;
      TextInputEditText descEditTxt = (TextInputEditText) rootView.findViewById(id);
      if (descEditTxt == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.fLocation;
      TextView fLocation = (TextView) rootView.findViewById(id);
      if (fLocation == null) {
        break missingId;
      }

      id = R.id.incompleteIndicator;
      View incompleteIndicator = rootView.findViewById(id);
      if (incompleteIndicator == null) {
        break missingId;
      }

      id = R.id.itemContentLayout;
      LinearLayout itemContentLayout = (LinearLayout) rootView.findViewById(id);
      if (itemContentLayout == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      LinearLayout itemLayout = (LinearLayout) rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.lastReading;
      TextView lastReading = (TextView) rootView.findViewById(id);
      if (lastReading == null) {
        break missingId;
      }

      id = R.id.lblEquipmentFL;
      TextView lblEquipmentFL = (TextView) rootView.findViewById(id);
      if (lblEquipmentFL == null) {
        break missingId;
      }

      id = R.id.lblLastReading;
      TextView lblLastReading = (TextView) rootView.findViewById(id);
      if (lblLastReading == null) {
        break missingId;
      }

      id = R.id.lblROReading;
      TextView lblROReading = (TextView) rootView.findViewById(id);
      if (lblROReading == null) {
        break missingId;
      }

      id = R.id.limit;
      TextView limit = (TextView) rootView.findViewById(id);
      if (limit == null) {
        break missingId;
      }

      id = R.id.mPoint;
      TextView mPoint = (TextView) rootView.findViewById(id);
      if (mPoint == null) {
        break missingId;
      }

      id = R.id.measuringUnit;
      TextView measuringUnit = (TextView) rootView.findViewById(id);
      if (measuringUnit == null) {
        break missingId;
      }

      id = R.id.operationNum;
      TextView operationNum = (TextView) rootView.findViewById(id);
      if (operationNum == null) {
        break missingId;
      }

      id = R.id.oprFieldLayout;
      LinearLayout oprFieldLayout = (LinearLayout) rootView.findViewById(id);
      if (oprFieldLayout == null) {
        break missingId;
      }

      id = R.id.readingEditTxt;
      TextInputEditText readingEditTxt = (TextInputEditText) rootView.findViewById(id);
      if (readingEditTxt == null) {
        break missingId;
      }

      id = R.id.readingEditTxtLayout;
      LinearLayout readingEditTxtLayout = (LinearLayout) rootView.findViewById(id);
      if (readingEditTxtLayout == null) {
        break missingId;
      }

      id = R.id.reportFaultBtn;
      ImageButton reportFaultBtn = (ImageButton) rootView.findViewById(id);
      if (reportFaultBtn == null) {
        break missingId;
      }

      // Trace for a missing saveBtn: the twenty-five lookups before it succeed, then id becomes
      // R.id.saveBtn, findViewById returns null, and the break leaves the block. The message then
      // names saveBtn.
      id = R.id.saveBtn;
      Button saveBtn = (Button) rootView.findViewById(id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.txtMPointCurrReading;
      TextInputEditText txtMPointCurrReading = (TextInputEditText) rootView.findViewById(id);
      if (txtMPointCurrReading == null) {
        break missingId;
      }

      id = R.id.txtMPointCurrReadingLayout;
      LinearLayout txtMPointCurrReadingLayout = (LinearLayout) rootView.findViewById(id);
      if (txtMPointCurrReadingLayout == null) {
        break missingId;
      }

      id = R.id.txtMPointCurrReadingStext;
      TextInputEditText txtMPointCurrReadingStext = (TextInputEditText) rootView.findViewById(id);
      if (txtMPointCurrReadingStext == null) {
        break missingId;
      }

      id = R.id.updateBtn;
      Button updateBtn = (Button) rootView.findViewById(id);
      if (updateBtn == null) {
        break missingId;
      }

      id = R.id.valuationCodeSpinner;
      Spinner valuationCodeSpinner = (Spinner) rootView.findViewById(id);
      if (valuationCodeSpinner == null) {
        break missingId;
      }

      id = R.id.valuationCodeSpinnerLayout;
      LinearLayout valuationCodeSpinnerLayout = (LinearLayout) rootView.findViewById(id);
      if (valuationCodeSpinnerLayout == null) {
        break missingId;
      }

      id = R.id.viewEditBtn;
      ImageButton viewEditBtn = (ImageButton) rootView.findViewById(id);
      if (viewEditBtn == null) {
        break missingId;
      }

      id = R.id.viewHistoryBtn;
      ImageButton viewHistoryBtn = (ImageButton) rootView.findViewById(id);
      if (viewHistoryBtn == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup has passed. A layout whose root is not
      // a CardView therefore fails with ClassCastException, never with the missing-view error.
      return new MpointListContentBinding((CardView) rootView, captureReadingLayout, completeInd,
          counterReading, counterReadingLayout, currReadingLayout, currvaluationCodeSpinner,
          currvaluationCodeSpinnerLayout, descEditTxt, description, fLocation, incompleteIndicator,
          itemContentLayout, itemLayout, lastReading, lblEquipmentFL, lblLastReading, lblROReading,
          limit, mPoint, measuringUnit, operationNum, oprFieldLayout, readingEditTxt,
          readingEditTxtLayout, reportFaultBtn, saveBtn, txtMPointCurrReading,
          txtMPointCurrReadingLayout, txtMPointCurrReadingStext, updateBtn, valuationCodeSpinner,
          valuationCodeSpinnerLayout, viewEditBtn, viewHistoryBtn);
    }
    // Reached only through a break. getResourceName yields the package:type/entry form, so a
    // missing saveBtn reports something like package:id/saveBtn instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so bind and both inflate overloads declare nothing. The error appears at runtime
    // when the layout is first bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
