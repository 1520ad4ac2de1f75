/*
 * Holds typed references to the views of the content_workorder_transfer layout, rooted at a
 * LinearLayout. These are six TextView labels, one EditText, five Spinner fields and two
 * LinearLayout containers. inflate builds the tree from that resource and passes its root to bind,
 * which resolves all fourteen children by ID before constructing the object. If any is absent,
 * bind throws a NullPointerException naming the first one missing in lookup order. A returned
 * instance therefore has every field non-null.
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

public final class ContentWorkorderTransferBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblMainWorkCenter;

  @NonNull
  public final TextView lblNotes;

  @NonNull
  public final TextView lblPlanPlant;

  @NonNull
  public final TextView lblPriority;

  @NonNull
  public final TextView lblTransferLabourCode;

  @NonNull
  public final TextView lblTransferReason;

  @NonNull
  public final EditText notesEditTxt;

  @NonNull
  public final LinearLayout personResponsibleSpinnerLayout;

  /**
   * The spinner fields are only located here, and no adapter, selection or listener is set on them
   * by this class.
   */
  @NonNull
  public final Spinner plantSpinner;

  @NonNull
  public final Spinner prioritySpinner;

  @NonNull
  public final Spinner spinnerMainWorkCenter;

  @NonNull
  public final Spinner spinnerTarnsferLabourCode;

  @NonNull
  public final Spinner spinnerTarnsferReason;

  @NonNull
  public final LinearLayout workcenterSpinnerLayout;

  /**
   * Private, so every instance passes through bind's checks; the arguments are stored as given.
   */
  private ContentWorkorderTransferBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblMainWorkCenter, @NonNull TextView lblNotes,
      @NonNull TextView lblPlanPlant, @NonNull TextView lblPriority,
      @NonNull TextView lblTransferLabourCode, @NonNull TextView lblTransferReason,
      @NonNull EditText notesEditTxt, @NonNull LinearLayout personResponsibleSpinnerLayout,
      @NonNull Spinner plantSpinner, @NonNull Spinner prioritySpinner,
      @NonNull Spinner spinnerMainWorkCenter, @NonNull Spinner spinnerTarnsferLabourCode,
      @NonNull Spinner spinnerTarnsferReason, @NonNull LinearLayout workcenterSpinnerLayout) {
    this.rootView = rootView;
    this.lblMainWorkCenter = lblMainWorkCenter;
    this.lblNotes = lblNotes;
    this.lblPlanPlant = lblPlanPlant;
    this.lblPriority = lblPriority;
    this.lblTransferLabourCode = lblTransferLabourCode;
    this.lblTransferReason = lblTransferReason;
    this.notesEditTxt = notesEditTxt;
    this.personResponsibleSpinnerLayout = personResponsibleSpinnerLayout;
    this.plantSpinner = plantSpinner;
    this.prioritySpinner = prioritySpinner;
    this.spinnerMainWorkCenter = spinnerMainWorkCenter;
    this.spinnerTarnsferLabourCode = spinnerTarnsferLabourCode;
    this.spinnerTarnsferReason = spinnerTarnsferReason;
    this.workcenterSpinnerLayout = workcenterSpinnerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call; it is the view to add to a parent or set as
    // content.
    return rootView;
  }

  @NonNull
  public static ContentWorkorderTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentWorkorderTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent for layout
    // parameters while leaving attachment to the step below.
    View root = inflater.inflate(R.layout.content_workorder_transfer, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so if it throws, the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ContentWorkorderTransferBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block where a missing view breaks out to the error path. Because id is assigned
    // before every lookup, after a break it names the failing view. For example, if plantSpinner
    // is absent, the error reports that ID and the five lookups after it never run.
    missingId: {
      id = R.id.lblMainWorkCenter;
      TextView lblMainWorkCenter = rootView.findViewById(id);
      if (lblMainWorkCenter == null) {
        break missingId;
      }

      id = R.id.lblNotes;
      TextView lblNotes = rootView.findViewById(id);
      if (lblNotes == null) {
        break missingId;
      }

      id = R.id.lblPlanPlant;
      TextView lblPlanPlant = rootView.findViewById(id);
      if (lblPlanPlant == null) {
        break missingId;
      }

      id = R.id.lblPriority;
      TextView lblPriority = rootView.findViewById(id);
      if (lblPriority == null) {
        break missingId;
      }

      id = R.id.lblTransferLabourCode;
      TextView lblTransferLabourCode = rootView.findViewById(id);
      if (lblTransferLabourCode == null) {
        break missingId;
      }

      id = R.id.lblTransferReason;
      TextView lblTransferReason = rootView.findViewById(id);
      if (lblTransferReason == null) {
        break missingId;
      }

      id = R.id.notesEditTxt;
      EditText notesEditTxt = rootView.findViewById(id);
      if (notesEditTxt == null) {
        break missingId;
      }

      id = R.id.personResponsibleSpinnerLayout;
      LinearLayout personResponsibleSpinnerLayout = rootView.findViewById(id);
      if (personResponsibleSpinnerLayout == null) {
        break missingId;
      }

      id = R.id.plantSpinner;
      Spinner plantSpinner = rootView.findViewById(id);
      if (plantSpinner == null) {
        break missingId;
      }

      id = R.id.prioritySpinner;
      Spinner prioritySpinner = rootView.findViewById(id);
      if (prioritySpinner == null) {
        break missingId;
      }

      // This ID is also looked up for spinnerMainWorkCenter in the filter dialog binding, but
      // findViewById searches only within this rootView's tree, so the two do not clash.
      id = R.id.spinner_mainWorkCenter;
      Spinner spinnerMainWorkCenter = rootView.findViewById(id);
      if (spinnerMainWorkCenter == null) {
        break missingId;
      }

      id = R.id.spinner_tarnsfer_labourCode;
      Spinner spinnerTarnsferLabourCode = rootView.findViewById(id);
      if (spinnerTarnsferLabourCode == null) {
        break missingId;
      }

      id = R.id.spinner_tarnsfer_reason;
      Spinner spinnerTarnsferReason = rootView.findViewById(id);
      if (spinnerTarnsferReason == null) {
        break missingId;
      }

      id = R.id.workcenterSpinnerLayout;
      LinearLayout workcenterSpinnerLayout = rootView.findViewById(id);
      if (workcenterSpinnerLayout == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or the cast throws ClassCastException.
      return new ContentWorkorderTransferBinding((LinearLayout) rootView, lblMainWorkCenter,
          lblNotes, lblPlanPlant, lblPriority, lblTransferLabourCode, lblTransferReason,
          notesEditTxt, personResponsibleSpinnerLayout, plantSpinner, prioritySpinner,
          spinnerMainWorkCenter, spinnerTarnsferLabourCode, spinnerTarnsferReason,
          workcenterSpinnerLayout);
    }
    // getResourceName converts the numeric ID into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
