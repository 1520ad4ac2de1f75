/*
 * Wraps the equipment_measuringpoints_detail_pnl layout in one object that holds typed references
 * to its root LinearLayout and 48 child views, so callers reach them as fields instead of through
 * repeated findViewById calls. Both inflate overloads turn the layout resource into views and hand
 * the root to bind. bind resolves each child by id, in field order, and builds the object only
 * once all of them are found. A missing view stops binding with a NullPointerException that names
 * the resource, so the layout and this class must keep the same ids and view types. The
 * constructor is private, so bind is the only way in, and each field is set once and is never
 * null.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class EquipmentMeasuringpointsDetailPnlBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot. It is the same view object that was passed to bind,
   * cast to LinearLayout, so the layout's top element must be a LinearLayout or bind throws
   * ClassCastException after all lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field, it is final and was checked non-null in bind, so callers need no
   * null checks. It points into this one inflated hierarchy; inflating again yields a new binding
   * with different view objects.
   */
  @NonNull
  public final LinearLayout captureReading;

  @NonNull
  public final LinearLayout currReadingDetailLayout;

  @NonNull
  public final LinearLayout currReadingHeading;

  /**
   * One of two EditText fields, the other being readingEditTxt. The view found under this id is
   * assigned to an EditText local in bind, so a view of another type makes bind fail with
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final EditText descEditTxt;

  @NonNull
  public final TextView lblDescription;

  @NonNull
  public final TextView lblEquipmentMPoint;

  @NonNull
  public final TextView lblEquipmentMPointCharacteristics;

  @NonNull
  public final TextView lblEquipmentMPointDate;

  @NonNull
  public final TextView lblEquipmentMPointDesc;

  @NonNull
  public final TextView lblEquipmentMPointLower;

  @NonNull
  public final TextView lblEquipmentMPointPReadingStext;

  @NonNull
  public final TextView lblEquipmentMPointReading;

  @NonNull
  public final TextView lblEquipmentMPointSText;

  @NonNull
  public final TextView lblEquipmentMPointTime;

  @NonNull
  public final TextView lblEquipmentMPointUOM;

  @NonNull
  public final TextView lblEquipmentMPointUpper;

  @NonNull
  public final TextView lblEquipmentMPointValuationCode;

  @NonNull
  public final TextView lblNotificationType;

  @NonNull
  public final TextView lblWorkOrderNum;

  /**
   * The field name is camel case, but bind looks it up with the id left_section. Renaming either
   * the field or the layout id means updating the R.id reference in bind to match.
   */
  @NonNull
  public final LinearLayout leftSection;

  @NonNull
  public final EditText readingEditTxt;

  @NonNull
  public final TextView readingNotTakenTxt;

  @NonNull
  public final LinearLayout readingRowLayout;

  @NonNull
  public final LinearLayout readingTxtField;

  /**
   * Looked up as right_section, the same naming split as leftSection.
   */
  @NonNull
  public final LinearLayout rightSection;

  @NonNull
  public final TextView subtitleEquipmentMPointCurrentReading;

  @NonNull
  public final TextView subtitleEquipmentMPointLimit;

  @NonNull
  public final TextView subtitleEquipmentMPointPreviousReading;

  @NonNull
  public final TextView txtEquipmentMPoint;

  @NonNull
  public final TextView txtEquipmentMPointCharacteristics;

  @NonNull
  public final TextView txtEquipmentMPointCurrReading;

  @NonNull
  public final TextView txtEquipmentMPointCurrReadingDate;

  @NonNull
  public final TextView txtEquipmentMPointCurrReadingStext;

  @NonNull
  public final TextView txtEquipmentMPointCurrReadingTime;

  @NonNull
  public final TextView txtEquipmentMPointCurrValuationCode;

  @NonNull
  public final TextView txtEquipmentMPointDate;

  @NonNull
  public final TextView txtEquipmentMPointDesc;

  @NonNull
  public final TextView txtEquipmentMPointLower;

  @NonNull
  public final TextView txtEquipmentMPointPReadingStext;

  @NonNull
  public final TextView txtEquipmentMPointReading;

  @NonNull
  public final TextView txtEquipmentMPointSText;

  @NonNull
  public final TextView txtEquipmentMPointTime;

  @NonNull
  public final TextView txtEquipmentMPointUOM;

  @NonNull
  public final TextView txtEquipmentMPointUpper;

  @NonNull
  public final TextView txtEquipmentMPointValuationCode;

  @NonNull
  public final LinearLayout valuationCodeField;

  @NonNull
  public final LinearLayout valuationCodeRowLayout;

  /**
   * The only Spinner in the binding. bind requires the valuationCodeSpinner id to resolve to a
   * Spinner, and no adapter or items are set anywhere in this class.
   */
  @NonNull
  public final Spinner valuationCodeSpinner;

  /**
   * Called only from bind, after every lookup has succeeded. It performs no checks of its own and
   * only stores references.
   */
  private EquipmentMeasuringpointsDetailPnlBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout captureReading, @NonNull LinearLayout currReadingDetailLayout,
      @NonNull LinearLayout currReadingHeading, @NonNull EditText descEditTxt,
      @NonNull TextView lblDescription, @NonNull TextView lblEquipmentMPoint,
      @NonNull TextView lblEquipmentMPointCharacteristics, @NonNull TextView lblEquipmentMPointDate,
      @NonNull TextView lblEquipmentMPointDesc, @NonNull TextView lblEquipmentMPointLower,
      @NonNull TextView lblEquipmentMPointPReadingStext, @NonNull TextView lblEquipmentMPointReading,
      @NonNull TextView lblEquipmentMPointSText, @NonNull TextView lblEquipmentMPointTime,
      @NonNull TextView lblEquipmentMPointUOM, @NonNull TextView lblEquipmentMPointUpper,
      @NonNull TextView lblEquipmentMPointValuationCode, @NonNull TextView lblNotificationType,
      @NonNull TextView lblWorkOrderNum, @NonNull LinearLayout leftSection,
      @NonNull EditText readingEditTxt, @NonNull TextView readingNotTakenTxt,
      @NonNull LinearLayout readingRowLayout, @NonNull LinearLayout readingTxtField,
      @NonNull LinearLayout rightSection, @NonNull TextView subtitleEquipmentMPointCurrentReading,
      @NonNull TextView subtitleEquipmentMPointLimit,
      @NonNull TextView subtitleEquipmentMPointPreviousReading, @NonNull TextView txtEquipmentMPoint,
      @NonNull TextView txtEquipmentMPointCharacteristics,
      @NonNull TextView txtEquipmentMPointCurrReading,
      @NonNull TextView txtEquipmentMPointCurrReadingDate,
      @NonNull TextView txtEquipmentMPointCurrReadingStext,
      @NonNull TextView txtEquipmentMPointCurrReadingTime,
      @NonNull TextView txtEquipmentMPointCurrValuationCode,
      @NonNull TextView txtEquipmentMPointDate, @NonNull TextView txtEquipmentMPointDesc,
      @NonNull TextView txtEquipmentMPointLower, @NonNull TextView txtEquipmentMPointPReadingStext,
      @NonNull TextView txtEquipmentMPointReading, @NonNull TextView txtEquipmentMPointSText,
      @NonNull TextView txtEquipmentMPointTime, @NonNull TextView txtEquipmentMPointUOM,
      @NonNull TextView txtEquipmentMPointUpper, @NonNull TextView txtEquipmentMPointValuationCode,
      @NonNull LinearLayout valuationCodeField, @NonNull LinearLayout valuationCodeRowLayout,
      @NonNull Spinner valuationCodeSpinner) {
    // Parameters arrive in the same order as the arguments in bind. Because 36 of them are
    // TextViews, swapping two of them in either list still compiles but wires a field to the wrong
    // view.
    this.rootView = rootView;
    this.captureReading = captureReading;
    this.currReadingDetailLayout = currReadingDetailLayout;
    this.currReadingHeading = currReadingHeading;
    this.descEditTxt = descEditTxt;
    this.lblDescription = lblDescription;
    this.lblEquipmentMPoint = lblEquipmentMPoint;
    this.lblEquipmentMPointCharacteristics = lblEquipmentMPointCharacteristics;
    this.lblEquipmentMPointDate = lblEquipmentMPointDate;
    this.lblEquipmentMPointDesc = lblEquipmentMPointDesc;
    this.lblEquipmentMPointLower = lblEquipmentMPointLower;
    this.lblEquipmentMPointPReadingStext = lblEquipmentMPointPReadingStext;
    this.lblEquipmentMPointReading = lblEquipmentMPointReading;
    this.lblEquipmentMPointSText = lblEquipmentMPointSText;
    this.lblEquipmentMPointTime = lblEquipmentMPointTime;
    this.lblEquipmentMPointUOM = lblEquipmentMPointUOM;
    this.lblEquipmentMPointUpper = lblEquipmentMPointUpper;
    this.lblEquipmentMPointValuationCode = lblEquipmentMPointValuationCode;
    this.lblNotificationType = lblNotificationType;
    this.lblWorkOrderNum = lblWorkOrderNum;
    this.leftSection = leftSection;
    this.readingEditTxt = readingEditTxt;
    this.readingNotTakenTxt = readingNotTakenTxt;
    this.readingRowLayout = readingRowLayout;
    this.readingTxtField = readingTxtField;
    this.rightSection = rightSection;
    this.subtitleEquipmentMPointCurrentReading = subtitleEquipmentMPointCurrentReading;
    this.subtitleEquipmentMPointLimit = subtitleEquipmentMPointLimit;
    this.subtitleEquipmentMPointPreviousReading = subtitleEquipmentMPointPreviousReading;
    this.txtEquipmentMPoint = txtEquipmentMPoint;
    this.txtEquipmentMPointCharacteristics = txtEquipmentMPointCharacteristics;
    this.txtEquipmentMPointCurrReading = txtEquipmentMPointCurrReading;
    this.txtEquipmentMPointCurrReadingDate = txtEquipmentMPointCurrReadingDate;
    this.txtEquipmentMPointCurrReadingStext = txtEquipmentMPointCurrReadingStext;
    this.txtEquipmentMPointCurrReadingTime = txtEquipmentMPointCurrReadingTime;
    this.txtEquipmentMPointCurrValuationCode = txtEquipmentMPointCurrValuationCode;
    this.txtEquipmentMPointDate = txtEquipmentMPointDate;
    this.txtEquipmentMPointDesc = txtEquipmentMPointDesc;
    this.txtEquipmentMPointLower = txtEquipmentMPointLower;
    this.txtEquipmentMPointPReadingStext = txtEquipmentMPointPReadingStext;
    this.txtEquipmentMPointReading = txtEquipmentMPointReading;
    this.txtEquipmentMPointSText = txtEquipmentMPointSText;
    this.txtEquipmentMPointTime = txtEquipmentMPointTime;
    this.txtEquipmentMPointUOM = txtEquipmentMPointUOM;
    this.txtEquipmentMPointUpper = txtEquipmentMPointUpper;
    this.txtEquipmentMPointValuationCode = txtEquipmentMPointValuationCode;
    this.valuationCodeField = valuationCodeField;
    this.valuationCodeRowLayout = valuationCodeRowLayout;
    this.valuationCodeSpinner = valuationCodeSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, so callers get the concrete root
    // without casting.
    return rootView;
  }

  @NonNull
  public static EquipmentMeasuringpointsDetailPnlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root's layout_ attributes from XML are
    // therefore not turned into LayoutParams until the caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With a null parent and true,
   * parent.addView throws a NullPointerException after inflation has already happened.
   */
  @NonNull
  public static EquipmentMeasuringpointsDetailPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching. The parent still supplies LayoutParams for
    // the root, and inflate then returns the new root rather than the parent, which is the view
    // bind needs as its argument.
    View root = inflater.inflate(R.layout.equipment_measuringpoints_detail_pnl, parent, false);
    if (attachToParent) {
      // Attaching here after inflation keeps root pointing at the inflated view while giving the
      // same placement the inflater would give.
      parent.addView(root);
    }
    // If a child is missing, bind throws. When attachToParent was true, the root has already been
    // added to parent by that point and stays there.
    return bind(root);
  }

  /**
   * Works on a root from any source, not only inflate, as long as it is a LinearLayout that holds
   * all 48 ids with matching view types.
   */
  @NonNull
  public static EquipmentMeasuringpointsDetailPnlBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets each failed check jump straight to the error path with a single
    // break, instead of needing 48 nested conditions or a throw repeated for each view.
    missingId: {
      // Setting id before the lookup is what makes the error path report the right name. If this
      // assignment were moved below the check, the message would name the previous id.
      id = R.id.captureReading;
      // findViewById checks rootView itself and then its descendants, and returns the first match.
      // A duplicated id therefore binds whichever view comes first in the tree.
      LinearLayout captureReading = rootView.findViewById(id);
      if (captureReading == null) {
        break missingId;
      }

      id = R.id.currReadingDetailLayout;
      LinearLayout currReadingDetailLayout = rootView.findViewById(id);
      if (currReadingDetailLayout == null) {
        break missingId;
      }

      id = R.id.currReadingHeading;
      LinearLayout currReadingHeading = rootView.findViewById(id);
      if (currReadingHeading == null) {
        break missingId;
      }

      id = R.id.descEditTxt;
      EditText descEditTxt = rootView.findViewById(id);
      if (descEditTxt == null) {
        break missingId;
      }

      id = R.id.lblDescription;
      TextView lblDescription = rootView.findViewById(id);
      if (lblDescription == null) {
        break missingId;
      }

      id = R.id.lblEquipmentMPoint;
      TextView lblEquipmentMPoint = rootView.findViewById(id);
      if (lblEquipmentMPoint == null) {
        break missingId;
      }

      id = R.id.lblEquipmentMPointCharacteristics;
      TextView lblEquipmentMPointCharacteristics = rootView.findViewById(id);
      if (lblEquipmentMPointCharacteristics == null) {
        break missingId;
      }

      id = R.id.lblEquipmentMPointDate;
      TextView lblEquipmentMPointDate = rootView.findViewById(id);
      if (lblEquipmentMPointDate == null) {
        break missingId;
      }

      id = R.id.lblEquipmentMPointDesc;
      TextView lblEquipmentMPointDesc = rootView.findViewById(id);
      if (lblEquipmentMPointDesc == null) {
        break missingId;
      }

      id = R.id.lblEquipmentMPointLower;
      TextView lblEquipmentMPointLower = rootView.findViewById(id);
      if (lblEquipmentMPointLower == null) {
        break missingId;
      }

      id = R.id.lblEquipmentMPointPReadingStext;
      TextView lblEquipmentMPointPReadingStext = rootView.findViewById(id);
      if (lblEquipmentMPointPReadingStext == null) {
        break missingId;
      }

      id = R.id.lblEquipmentMPointReading;
      TextView lblEquipmentMPointReading = rootView.findViewById(id);
      if (lblEquipmentMPointReading == null) {
        break missingId;
      }

      id = R.id.lblEquipmentMPointSText;
      TextView lblEquipmentMPointSText = rootView.findViewById(id);
      if (lblEquipmentMPointSText == null) {
        break missingId;
      }

      id = R.id.lblEquipmentMPointTime;
      TextView lblEquipmentMPointTime = rootView.findViewById(id);
      if (lblEquipmentMPointTime == null) {
        break missingId;
      }

      id = R.id.lblEquipmentMPointUOM;
      TextView lblEquipmentMPointUOM = rootView.findViewById(id);
      if (lblEquipmentMPointUOM == null) {
        break missingId;
      }

      id = R.id.lblEquipmentMPointUpper;
      TextView lblEquipmentMPointUpper = rootView.findViewById(id);
      if (lblEquipmentMPointUpper == null) {
        break missingId;
      }

      id = R.id.lblEquipmentMPointValuationCode;
      TextView lblEquipmentMPointValuationCode = rootView.findViewById(id);
      if (lblEquipmentMPointValuationCode == null) {
        break missingId;
      }

      id = R.id.lblNotificationType;
      TextView lblNotificationType = rootView.findViewById(id);
      if (lblNotificationType == null) {
        break missingId;
      }

      id = R.id.lblWorkOrderNum;
      TextView lblWorkOrderNum = rootView.findViewById(id);
      if (lblWorkOrderNum == null) {
        break missingId;
      }

      id = R.id.left_section;
      LinearLayout leftSection = rootView.findViewById(id);
      if (leftSection == null) {
        break missingId;
      }

      // Example: if the layout lacks readingEditTxt, the 20 lookups before it succeed and id is
      // set to R.id.readingEditTxt. The null check then breaks out, and the message ends with that
      // id's resource name. Views after it are not checked, so only the first missing one is
      // reported.
      id = R.id.readingEditTxt;
      EditText readingEditTxt = rootView.findViewById(id);
      if (readingEditTxt == null) {
        break missingId;
      }

      id = R.id.readingNotTakenTxt;
      TextView readingNotTakenTxt = rootView.findViewById(id);
      if (readingNotTakenTxt == null) {
        break missingId;
      }

      id = R.id.readingRowLayout;
      LinearLayout readingRowLayout = rootView.findViewById(id);
      if (readingRowLayout == null) {
        break missingId;
      }

      id = R.id.readingTxtField;
      LinearLayout readingTxtField = rootView.findViewById(id);
      if (readingTxtField == null) {
        break missingId;
      }

      id = R.id.right_section;
      LinearLayout rightSection = rootView.findViewById(id);
      if (rightSection == null) {
        break missingId;
      }

      id = R.id.subtitleEquipmentMPointCurrentReading;
      TextView subtitleEquipmentMPointCurrentReading = rootView.findViewById(id);
      if (subtitleEquipmentMPointCurrentReading == null) {
        break missingId;
      }

      id = R.id.subtitleEquipmentMPointLimit;
      TextView subtitleEquipmentMPointLimit = rootView.findViewById(id);
      if (subtitleEquipmentMPointLimit == null) {
        break missingId;
      }

      id = R.id.subtitleEquipmentMPointPreviousReading;
      TextView subtitleEquipmentMPointPreviousReading = rootView.findViewById(id);
      if (subtitleEquipmentMPointPreviousReading == null) {
        break missingId;
      }

      id = R.id.txtEquipmentMPoint;
      TextView txtEquipmentMPoint = rootView.findViewById(id);
      if (txtEquipmentMPoint == null) {
        break missingId;
      }

      id = R.id.txtEquipmentMPointCharacteristics;
      TextView txtEquipmentMPointCharacteristics = rootView.findViewById(id);
      if (txtEquipmentMPointCharacteristics == null) {
        break missingId;
      }

      id = R.id.txtEquipmentMPointCurrReading;
      TextView txtEquipmentMPointCurrReading = rootView.findViewById(id);
      if (txtEquipmentMPointCurrReading == null) {
        break missingId;
      }

      id = R.id.txtEquipmentMPointCurrReadingDate;
      TextView txtEquipmentMPointCurrReadingDate = rootView.findViewById(id);
      if (txtEquipmentMPointCurrReadingDate == null) {
        break missingId;
      }

      id = R.id.txtEquipmentMPointCurrReadingStext;
      TextView txtEquipmentMPointCurrReadingStext = rootView.findViewById(id);
      if (txtEquipmentMPointCurrReadingStext == null) {
        break missingId;
      }

      id = R.id.txtEquipmentMPointCurrReadingTime;
      TextView txtEquipmentMPointCurrReadingTime = rootView.findViewById(id);
      if (txtEquipmentMPointCurrReadingTime == null) {
        break missingId;
      }

      id = R.id.txtEquipmentMPointCurrValuationCode;
      TextView txtEquipmentMPointCurrValuationCode = rootView.findViewById(id);
      if (txtEquipmentMPointCurrValuationCode == null) {
        break missingId;
      }

      id = R.id.txtEquipmentMPointDate;
      TextView txtEquipmentMPointDate = rootView.findViewById(id);
      if (txtEquipmentMPointDate == null) {
        break missingId;
      }

      id = R.id.txtEquipmentMPointDesc;
      TextView txtEquipmentMPointDesc = rootView.findViewById(id);
      if (txtEquipmentMPointDesc == null) {
        break missingId;
      }

      id = R.id.txtEquipmentMPointLower;
      TextView txtEquipmentMPointLower = rootView.findViewById(id);
      if (txtEquipmentMPointLower == null) {
        break missingId;
      }

      id = R.id.txtEquipmentMPointPReadingStext;
      TextView txtEquipmentMPointPReadingStext = rootView.findViewById(id);
      if (txtEquipmentMPointPReadingStext == null) {
        break missingId;
      }

      id = R.id.txtEquipmentMPointReading;
      TextView txtEquipmentMPointReading = rootView.findViewById(id);
      if (txtEquipmentMPointReading == null) {
        break missingId;
      }

      id = R.id.txtEquipmentMPointSText;
      TextView txtEquipmentMPointSText = rootView.findViewById(id);
      if (txtEquipmentMPointSText == null) {
        break missingId;
      }

      id = R.id.txtEquipmentMPointTime;
      TextView txtEquipmentMPointTime = rootView.findViewById(id);
      if (txtEquipmentMPointTime == null) {
        break missingId;
      }

      id = R.id.txtEquipmentMPointUOM;
      TextView txtEquipmentMPointUOM = rootView.findViewById(id);
      if (txtEquipmentMPointUOM == null) {
        break missingId;
      }

      id = R.id.txtEquipmentMPointUpper;
      TextView txtEquipmentMPointUpper = rootView.findViewById(id);
      if (txtEquipmentMPointUpper == null) {
        break missingId;
      }

      id = R.id.txtEquipmentMPointValuationCode;
      TextView txtEquipmentMPointValuationCode = rootView.findViewById(id);
      if (txtEquipmentMPointValuationCode == null) {
        break missingId;
      }

      id = R.id.valuationCodeField;
      LinearLayout valuationCodeField = rootView.findViewById(id);
      if (valuationCodeField == null) {
        break missingId;
      }

      id = R.id.valuationCodeRowLayout;
      LinearLayout valuationCodeRowLayout = rootView.findViewById(id);
      if (valuationCodeRowLayout == null) {
        break missingId;
      }

      // This is the last lookup. Getting past its check means every local is non-null, so only the
      // cast of rootView can still fail.
      id = R.id.valuationCodeSpinner;
      Spinner valuationCodeSpinner = rootView.findViewById(id);
      if (valuationCodeSpinner == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here. A root of another type therefore passes all
      // the lookups and then fails with ClassCastException rather than with the missing-view
      // message.
      return new EquipmentMeasuringpointsDetailPnlBinding((LinearLayout) rootView, captureReading,
          currReadingDetailLayout, currReadingHeading, descEditTxt, lblDescription,
          lblEquipmentMPoint, lblEquipmentMPointCharacteristics, lblEquipmentMPointDate,
          lblEquipmentMPointDesc, lblEquipmentMPointLower, lblEquipmentMPointPReadingStext,
          lblEquipmentMPointReading, lblEquipmentMPointSText, lblEquipmentMPointTime,
          lblEquipmentMPointUOM, lblEquipmentMPointUpper, lblEquipmentMPointValuationCode,
          lblNotificationType, lblWorkOrderNum, leftSection, readingEditTxt, readingNotTakenTxt,
          readingRowLayout, readingTxtField, rightSection, subtitleEquipmentMPointCurrentReading,
          subtitleEquipmentMPointLimit, subtitleEquipmentMPointPreviousReading, txtEquipmentMPoint,
          txtEquipmentMPointCharacteristics, txtEquipmentMPointCurrReading,
          txtEquipmentMPointCurrReadingDate, txtEquipmentMPointCurrReadingStext,
          txtEquipmentMPointCurrReadingTime, txtEquipmentMPointCurrValuationCode,
          txtEquipmentMPointDate, txtEquipmentMPointDesc, txtEquipmentMPointLower,
          txtEquipmentMPointPReadingStext, txtEquipmentMPointReading, txtEquipmentMPointSText,
          txtEquipmentMPointTime, txtEquipmentMPointUOM, txtEquipmentMPointUpper,
          txtEquipmentMPointValuationCode, valuationCodeField, valuationCodeRowLayout,
          valuationCodeSpinner);
    }
    // Reached only through a break, so id holds an R.id value from this layout's lookups.
    // getResourceName turns it into the package:type/entry form, which names the view in the
    // message instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught here, so the exception goes straight to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
