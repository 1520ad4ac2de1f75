/*
 * Wraps an inflated characteristics_list_content card and exposes its child views as typed final
 * fields, so callers reach them without repeated id lookups. Both inflate overloads build the view
 * tree from that layout and pass its root to bind. bind looks up every id under the root and
 * throws a NullPointerException naming the first required view it cannot find; otherwise it hands
 * all lookups to the private constructor. Fields marked @Nullable are looked up but never checked,
 * so they hold null whenever the inflated layout has no view with that id. The @NonNull ones are
 * all present once bind returns.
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

/**
 * Instances come only from bind, since the constructor is private. Every field is final, so a
 * binding keeps the views it found at bind time for its whole life.
 */
public final class CharacteristicsListContentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it by casting the view it was given, so
   * binding a root that is not a CardView throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @Nullable
  public final LinearLayout captureReadingLayout;

  @NonNull
  public final TextView characteristicDescription;

  @NonNull
  public final TextView characteristicsName;

  @NonNull
  public final TextView charactersCharacteristics;

  @NonNull
  public final ImageView completeInd;

  @NonNull
  public final LinearLayout counterReadingLayout;

  @Nullable
  public final LinearLayout currReadingLayout;

  @Nullable
  public final Spinner currvaluationCodeSpinner;

  @Nullable
  public final LinearLayout currvaluationCodeSpinnerLayout;

  @NonNull
  public final TextView dataTypeCharacteristics;

  @NonNull
  public final TextView decimalCharacteristics;

  @Nullable
  public final TextInputEditText descEditTxt;

  @NonNull
  public final View incompleteIndicator;

  @NonNull
  public final LinearLayout itemContentLayout;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView lblEquipmentFL;

  @Nullable
  public final TextView lblLastReading;

  @Nullable
  public final TextView lblROReading;

  @Nullable
  public final TextView lblcharactersCharacteristics;

  @NonNull
  public final LinearLayout oprFieldLayout;

  @Nullable
  public final TextInputEditText readingEditTxt;

  @Nullable
  public final LinearLayout readingEditTxtLayout;

  @NonNull
  public final TextView requiredCharacteristics;

  @Nullable
  public final Button saveBtn;

  @Nullable
  public final TextInputEditText txtMPointCurrReading;

  @Nullable
  public final LinearLayout txtMPointCurrReadingLayout;

  @Nullable
  public final TextInputEditText txtMPointCurrReadingStext;

  @NonNull
  public final TextView unitofMeasure;

  @Nullable
  public final Button updateBtn;

  @Nullable
  public final Spinner valuationCodeSpinner;

  @Nullable
  public final LinearLayout valuationCodeSpinnerLayout;

  /**
   * Declared as plain View, so bind accepts any view class under this id, and callers need a cast
   * to use anything beyond View methods.
   */
  @NonNull
  public final View valueCharacteristics;

  @NonNull
  public final Spinner valueCharacteristicsSpinner;

  @NonNull
  public final ImageButton viewEditBtn;

  @NonNull
  public final ImageButton viewSaveBtn;

  /**
   * Takes the views in the same alphabetical order as the fields. Many neighbouring parameters
   * share a type, such as the TextView and TextInputEditText groups, so an argument moved to the
   * wrong position in bind would still compile yet wire a view to the wrong field.
   */
  private CharacteristicsListContentBinding(@NonNull CardView rootView,
      @Nullable LinearLayout captureReadingLayout, @NonNull TextView characteristicDescription,
      @NonNull TextView characteristicsName, @NonNull TextView charactersCharacteristics,
      @NonNull ImageView completeInd, @NonNull LinearLayout counterReadingLayout,
      @Nullable LinearLayout currReadingLayout, @Nullable Spinner currvaluationCodeSpinner,
      @Nullable LinearLayout currvaluationCodeSpinnerLayout,
      @NonNull TextView dataTypeCharacteristics, @NonNull TextView decimalCharacteristics,
      @Nullable TextInputEditText descEditTxt, @NonNull View incompleteIndicator,
      @NonNull LinearLayout itemContentLayout, @NonNull LinearLayout itemLayout,
      @NonNull TextView lblEquipmentFL, @Nullable TextView lblLastReading,
      @Nullable TextView lblROReading, @Nullable TextView lblcharactersCharacteristics,
      @NonNull LinearLayout oprFieldLayout, @Nullable TextInputEditText readingEditTxt,
      @Nullable LinearLayout readingEditTxtLayout, @NonNull TextView requiredCharacteristics,
      @Nullable Button saveBtn, @Nullable TextInputEditText txtMPointCurrReading,
      @Nullable LinearLayout txtMPointCurrReadingLayout,
      @Nullable TextInputEditText txtMPointCurrReadingStext, @NonNull TextView unitofMeasure,
      @Nullable Button updateBtn, @Nullable Spinner valuationCodeSpinner,
      @Nullable LinearLayout valuationCodeSpinnerLayout, @NonNull View valueCharacteristics,
      @NonNull Spinner valueCharacteristicsSpinner, @NonNull ImageButton viewEditBtn,
      @NonNull ImageButton viewSaveBtn) {
    this.rootView = rootView;
    this.captureReadingLayout = captureReadingLayout;
    this.characteristicDescription = characteristicDescription;
    this.characteristicsName = characteristicsName;
    this.charactersCharacteristics = charactersCharacteristics;
    this.completeInd = completeInd;
    this.counterReadingLayout = counterReadingLayout;
    this.currReadingLayout = currReadingLayout;
    this.currvaluationCodeSpinner = currvaluationCodeSpinner;
    this.currvaluationCodeSpinnerLayout = currvaluationCodeSpinnerLayout;
    this.dataTypeCharacteristics = dataTypeCharacteristics;
    this.decimalCharacteristics = decimalCharacteristics;
    this.descEditTxt = descEditTxt;
    this.incompleteIndicator = incompleteIndicator;
    this.itemContentLayout = itemContentLayout;
    this.itemLayout = itemLayout;
    this.lblEquipmentFL = lblEquipmentFL;
    this.lblLastReading = lblLastReading;
    this.lblROReading = lblROReading;
    this.lblcharactersCharacteristics = lblcharactersCharacteristics;
    this.oprFieldLayout = oprFieldLayout;
    this.readingEditTxt = readingEditTxt;
    this.readingEditTxtLayout = readingEditTxtLayout;
    this.requiredCharacteristics = requiredCharacteristics;
    this.saveBtn = saveBtn;
    this.txtMPointCurrReading = txtMPointCurrReading;
    this.txtMPointCurrReadingLayout = txtMPointCurrReadingLayout;
    this.txtMPointCurrReadingStext = txtMPointCurrReadingStext;
    this.unitofMeasure = unitofMeasure;
    this.updateBtn = updateBtn;
    this.valuationCodeSpinner = valuationCodeSpinner;
    this.valuationCodeSpinnerLayout = valuationCodeSpinnerLayout;
    this.valueCharacteristics = valueCharacteristics;
    this.valueCharacteristicsSpinner = valueCharacteristicsSpinner;
    this.viewEditBtn = viewEditBtn;
    this.viewSaveBtn = viewSaveBtn;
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
   * Inflates with no parent and no attach, so the root has no layout params from a container until
   * code adds it to one.
   */
  @NonNull
  public static CharacteristicsListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater but attach is always false, so the parent only supplies
   * layout params for the root. The root is then added by hand when attachToParent is true.
   * Calling with attachToParent true and a null parent throws NullPointerException at addView,
   * after inflation has already run.
   */
  @NonNull
  public static CharacteristicsListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.characteristics_list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required lookup first stores its id in id, then breaks out of the labeled block when
   * findViewById returns null, so after the block id names the missing view. Checks run in
   * alphabetical field order. For example, with both characteristicsName and unitofMeasure absent,
   * the error names characteristicsName, since it is reached first and no later lookup runs.
   */
  @NonNull
  public static CharacteristicsListContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // Optional lookups never assign id, so the error path only ever reports required views,
      // however many optional ones are absent.
      LinearLayout captureReadingLayout = rootView.findViewById(R.id.captureReadingLayout);

      id = R.id.characteristicDescription;
      TextView characteristicDescription = rootView.findViewById(id);
      if (characteristicDescription == null) {
        break missingId;
      }

      id = R.id.characteristicsName;
      TextView characteristicsName = rootView.findViewById(id);
      if (characteristicsName == null) {
        break missingId;
      }

      id = R.id.charactersCharacteristics;
      TextView charactersCharacteristics = rootView.findViewById(id);
      if (charactersCharacteristics == null) {
        break missingId;
      }

      id = R.id.completeInd;
      ImageView completeInd = rootView.findViewById(id);
      if (completeInd == null) {
        break missingId;
      }

      id = R.id.counterReadingLayout;
      LinearLayout counterReadingLayout = rootView.findViewById(id);
      if (counterReadingLayout == null) {
        break missingId;
      }

      // These three optional lookups sit among required ones only because all lookups follow field
      // order. Moving them would not change which id an error reports.
      LinearLayout currReadingLayout = rootView.findViewById(R.id.currReadingLayout);

      Spinner currvaluationCodeSpinner = rootView.findViewById(R.id.currvaluationCodeSpinner);

      LinearLayout currvaluationCodeSpinnerLayout =
          rootView.findViewById(R.id.currvaluationCodeSpinnerLayout);

      id = R.id.dataTypeCharacteristics;
      TextView dataTypeCharacteristics = rootView.findViewById(id);
      if (dataTypeCharacteristics == null) {
        break missingId;
      }

      id = R.id.decimalCharacteristics;
      TextView decimalCharacteristics = rootView.findViewById(id);
      if (decimalCharacteristics == null) {
        break missingId;
      }

      TextInputEditText descEditTxt = rootView.findViewById(R.id.descEditTxt);

      id = R.id.incompleteIndicator;
      // Looked up as plain View, so any class passes here. Typed lookups, such as the TextView
      // ones, cast on assignment. They throw ClassCastException, not the missing-view error, when
      // the layout holds another class under that id.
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

      id = R.id.lblEquipmentFL;
      TextView lblEquipmentFL = rootView.findViewById(id);
      if (lblEquipmentFL == null) {
        break missingId;
      }

      TextView lblLastReading = rootView.findViewById(R.id.lblLastReading);

      TextView lblROReading = rootView.findViewById(R.id.lblROReading);

      TextView lblcharactersCharacteristics =
          rootView.findViewById(R.id.lblcharactersCharacteristics);

      id = R.id.oprFieldLayout;
      LinearLayout oprFieldLayout = rootView.findViewById(id);
      if (oprFieldLayout == null) {
        break missingId;
      }

      TextInputEditText readingEditTxt = rootView.findViewById(R.id.readingEditTxt);

      LinearLayout readingEditTxtLayout = rootView.findViewById(R.id.readingEditTxtLayout);

      id = R.id.requiredCharacteristics;
      TextView requiredCharacteristics = rootView.findViewById(id);
      if (requiredCharacteristics == null) {
        break missingId;
      }

      Button saveBtn = rootView.findViewById(R.id.saveBtn);

      TextInputEditText txtMPointCurrReading = rootView.findViewById(R.id.txtMPointCurrReading);

      LinearLayout txtMPointCurrReadingLayout =
          rootView.findViewById(R.id.txtMPointCurrReadingLayout);

      TextInputEditText txtMPointCurrReadingStext =
          rootView.findViewById(R.id.txtMPointCurrReadingStext);

      id = R.id.unitofMeasure;
      TextView unitofMeasure = rootView.findViewById(id);
      if (unitofMeasure == null) {
        break missingId;
      }

      Button updateBtn = rootView.findViewById(R.id.updateBtn);

      Spinner valuationCodeSpinner = rootView.findViewById(R.id.valuationCodeSpinner);

      LinearLayout valuationCodeSpinnerLayout =
          rootView.findViewById(R.id.valuationCodeSpinnerLayout);

      id = R.id.valueCharacteristics;
      View valueCharacteristics = rootView.findViewById(id);
      if (valueCharacteristics == null) {
        break missingId;
      }

      id = R.id.valueCharacteristicsSpinner;
      Spinner valueCharacteristicsSpinner = rootView.findViewById(id);
      if (valueCharacteristicsSpinner == null) {
        break missingId;
      }

      id = R.id.viewEditBtn;
      ImageButton viewEditBtn = rootView.findViewById(id);
      if (viewEditBtn == null) {
        break missingId;
      }

      id = R.id.viewSaveBtn;
      ImageButton viewSaveBtn = rootView.findViewById(id);
      if (viewSaveBtn == null) {
        break missingId;
      }

      // Reached only after every required lookup succeeded, so every @NonNull argument is non-null
      // here. The cast still requires the root itself to be a CardView.
      return new CharacteristicsListContentBinding((CardView) rootView, captureReadingLayout,
          characteristicDescription, characteristicsName, charactersCharacteristics, completeInd,
          counterReadingLayout, currReadingLayout, currvaluationCodeSpinner,
          currvaluationCodeSpinnerLayout, dataTypeCharacteristics, decimalCharacteristics,
          descEditTxt, incompleteIndicator, itemContentLayout, itemLayout, lblEquipmentFL,
          lblLastReading, lblROReading, lblcharactersCharacteristics, oprFieldLayout,
          readingEditTxt, readingEditTxtLayout, requiredCharacteristics, saveBtn,
          txtMPointCurrReading, txtMPointCurrReadingLayout, txtMPointCurrReadingStext,
          unitofMeasure, updateBtn, valuationCodeSpinner, valuationCodeSpinnerLayout,
          valueCharacteristics, valueCharacteristicsSpinner, viewEditBtn, viewSaveBtn);
    }
    // getResourceName returns the full package:type/entry name of the id, so the exception message
    // identifies the exact missing view. This line runs only after a break, never after the return
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
