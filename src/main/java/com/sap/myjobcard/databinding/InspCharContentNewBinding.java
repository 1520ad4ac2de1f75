/*
 * Binds the children of the insp_char_content_new layout, whose root must be a CardView, to typed
 * final fields. inflate builds the view tree from that resource and passes the root to bind. bind
 * resolves each ID in a fixed order and hands the results to the private constructor. Twenty-nine
 * of the thirty-two child fields are required: bind throws a NullPointerException naming the first
 * one it cannot find. The buttons charMobileSaveBtn, charSaveBtn and charUpdateBtn are stored even
 * when absent, so they may be null. Every field is final, so a binding always refers to the one
 * tree it was built from.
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
 * Holds only view references; callers that inflate the layout again must also create a new
 * binding.
 */
public final class InspCharContentNewBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as CardView, matching the cast made in bind.
   */
  @NonNull
  private final CardView rootView;

  /**
   * First of seven capture fields. The curr fields starting at currCharResultLayout repeat the
   * same seven view types, with currentCharResutEditTxtLayout matching
   * captureCharResutEditTxtLayout.
   */
  @NonNull
  public final LinearLayout captureCharResultLayout;

  @NonNull
  public final LinearLayout captureCharResutEditTxtLayout;

  /**
   * TextInputEditText extends EditText, so reading or setting its text works as for any EditText.
   */
  @NonNull
  public final TextInputEditText captureCharresultEditTxt;

  @NonNull
  public final TextInputEditText captureRemarkEditTxt;

  @NonNull
  public final Spinner captureResultSpinner;

  @NonNull
  public final LinearLayout captureResultSpinnerLayout;

  @NonNull
  public final TextView capturecharResultlbl;

  /**
   * Looked up through R.id.char_AddBtn, so the field name differs from the layout ID; the same
   * holds for charEditBtn and charHistoryBtn.
   */
  @NonNull
  public final ImageButton charAddBtn;

  @NonNull
  public final ImageView charCompleteInd;

  @NonNull
  public final TextView charDesc;

  @NonNull
  public final ImageButton charEditBtn;

  @NonNull
  public final ImageButton charHistoryBtn;

  @NonNull
  public final TextView charID;

  /**
   * One of three nullable buttons, with charSaveBtn and charUpdateBtn. Callers must null-check
   * each before setting listeners, text or visibility.
   */
  @Nullable
  public final Button charMobileSaveBtn;

  @NonNull
  public final TextView charProperty1;

  @NonNull
  public final TextView charProperty2;

  @Nullable
  public final ImageButton charSaveBtn;

  @NonNull
  public final TextView charStatusDesc;

  /**
   * Typed as plain View, so only View methods such as setBackground or setVisibility are available
   * without a cast.
   */
  @NonNull
  public final View charStatusIndicator;

  @NonNull
  public final TextView charTaget;

  @NonNull
  public final TextView charTagetlbl;

  @Nullable
  public final Button charUpdateBtn;

  @NonNull
  public final LinearLayout counterReadingLayout;

  @NonNull
  public final LinearLayout currCharResultLayout;

  @NonNull
  public final TextInputEditText currCharresultEditTxt;

  @NonNull
  public final TextInputEditText currRemarkEditTxt;

  @NonNull
  public final Spinner currResultSpinner;

  @NonNull
  public final LinearLayout currResultSpinnerLayout;

  @NonNull
  public final TextView currcharResultlbl;

  @NonNull
  public final LinearLayout currentCharResutEditTxtLayout;

  @NonNull
  public final LinearLayout itemContentLayout;

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * Argument order must match both the field order and the order of arguments in bind's final
   * call. Many parameters share a type, so swapping two of them would still compile and bind the
   * wrong views.
   */
  private InspCharContentNewBinding(@NonNull CardView rootView,
      @NonNull LinearLayout captureCharResultLayout,
      @NonNull LinearLayout captureCharResutEditTxtLayout,
      @NonNull TextInputEditText captureCharresultEditTxt,
      @NonNull TextInputEditText captureRemarkEditTxt, @NonNull Spinner captureResultSpinner,
      @NonNull LinearLayout captureResultSpinnerLayout, @NonNull TextView capturecharResultlbl,
      @NonNull ImageButton charAddBtn, @NonNull ImageView charCompleteInd,
      @NonNull TextView charDesc, @NonNull ImageButton charEditBtn,
      @NonNull ImageButton charHistoryBtn, @NonNull TextView charID,
      @Nullable Button charMobileSaveBtn, @NonNull TextView charProperty1,
      @NonNull TextView charProperty2, @Nullable ImageButton charSaveBtn,
      @NonNull TextView charStatusDesc, @NonNull View charStatusIndicator,
      @NonNull TextView charTaget, @NonNull TextView charTagetlbl, @Nullable Button charUpdateBtn,
      @NonNull LinearLayout counterReadingLayout, @NonNull LinearLayout currCharResultLayout,
      @NonNull TextInputEditText currCharresultEditTxt,
      @NonNull TextInputEditText currRemarkEditTxt, @NonNull Spinner currResultSpinner,
      @NonNull LinearLayout currResultSpinnerLayout, @NonNull TextView currcharResultlbl,
      @NonNull LinearLayout currentCharResutEditTxtLayout,
      @NonNull LinearLayout itemContentLayout, @NonNull LinearLayout itemLayout) {
    this.rootView = rootView;
    this.captureCharResultLayout = captureCharResultLayout;
    this.captureCharResutEditTxtLayout = captureCharResutEditTxtLayout;
    this.captureCharresultEditTxt = captureCharresultEditTxt;
    this.captureRemarkEditTxt = captureRemarkEditTxt;
    this.captureResultSpinner = captureResultSpinner;
    this.captureResultSpinnerLayout = captureResultSpinnerLayout;
    this.capturecharResultlbl = capturecharResultlbl;
    this.charAddBtn = charAddBtn;
    this.charCompleteInd = charCompleteInd;
    this.charDesc = charDesc;
    this.charEditBtn = charEditBtn;
    this.charHistoryBtn = charHistoryBtn;
    this.charID = charID;
    this.charMobileSaveBtn = charMobileSaveBtn;
    this.charProperty1 = charProperty1;
    this.charProperty2 = charProperty2;
    this.charSaveBtn = charSaveBtn;
    this.charStatusDesc = charStatusDesc;
    this.charStatusIndicator = charStatusIndicator;
    this.charTaget = charTaget;
    this.charTagetlbl = charTagetlbl;
    this.charUpdateBtn = charUpdateBtn;
    this.counterReadingLayout = counterReadingLayout;
    this.currCharResultLayout = currCharResultLayout;
    this.currCharresultEditTxt = currCharresultEditTxt;
    this.currRemarkEditTxt = currRemarkEditTxt;
    this.currResultSpinner = currResultSpinner;
    this.currResultSpinnerLayout = currResultSpinnerLayout;
    this.currcharResultlbl = currcharResultlbl;
    this.currentCharResutEditTxtLayout = currentCharResutEditTxtLayout;
    this.itemContentLayout = itemContentLayout;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InspCharContentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspCharContentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is added to it only when attachToParent is true,
    // which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.insp_char_content_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspCharContentNewBinding bind(@NonNull View rootView) {
    // Set before every required lookup, so on failure it identifies the view that caused the
    // break.
    int id;
    // Lookups follow field order and stop at the first absent required view. For example, if
    // captureCharResultLayout is found but captureCharResutEditTxtLayout is not, the exception
    // names captureCharResutEditTxtLayout and none of the later views are searched.
    missingId: {
      id = R.id.captureCharResultLayout;
      LinearLayout captureCharResultLayout = rootView.findViewById(id);
      if (captureCharResultLayout == null) {
        break missingId;
      }

      id = R.id.captureCharResutEditTxtLayout;
      LinearLayout captureCharResutEditTxtLayout = rootView.findViewById(id);
      if (captureCharResutEditTxtLayout == null) {
        break missingId;
      }

      id = R.id.captureCharresultEditTxt;
      TextInputEditText captureCharresultEditTxt = rootView.findViewById(id);
      if (captureCharresultEditTxt == null) {
        break missingId;
      }

      id = R.id.captureRemarkEditTxt;
      TextInputEditText captureRemarkEditTxt = rootView.findViewById(id);
      if (captureRemarkEditTxt == null) {
        break missingId;
      }

      id = R.id.captureResultSpinner;
      Spinner captureResultSpinner = rootView.findViewById(id);
      if (captureResultSpinner == null) {
        break missingId;
      }

      id = R.id.captureResultSpinnerLayout;
      LinearLayout captureResultSpinnerLayout = rootView.findViewById(id);
      if (captureResultSpinnerLayout == null) {
        break missingId;
      }

      id = R.id.capturecharResultlbl;
      TextView capturecharResultlbl = rootView.findViewById(id);
      if (capturecharResultlbl == null) {
        break missingId;
      }

      // The ID has an underscore that the local variable and field lack; renaming the ID in the
      // layout without changing this reference leaves R.id.char_AddBtn unresolved at compile time.
      id = R.id.char_AddBtn;
      ImageButton charAddBtn = rootView.findViewById(id);
      if (charAddBtn == null) {
        break missingId;
      }

      id = R.id.charCompleteInd;
      ImageView charCompleteInd = rootView.findViewById(id);
      if (charCompleteInd == null) {
        break missingId;
      }

      id = R.id.charDesc;
      TextView charDesc = rootView.findViewById(id);
      if (charDesc == null) {
        break missingId;
      }

      id = R.id.char_EditBtn;
      ImageButton charEditBtn = rootView.findViewById(id);
      if (charEditBtn == null) {
        break missingId;
      }

      id = R.id.char_HistoryBtn;
      ImageButton charHistoryBtn = rootView.findViewById(id);
      if (charHistoryBtn == null) {
        break missingId;
      }

      id = R.id.charID;
      TextView charID = rootView.findViewById(id);
      if (charID == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      Button charMobileSaveBtn = rootView.findViewById(R.id.charMobileSaveBtn);

      // The optional charMobileSaveBtn lookup above does not touch id, and id is reassigned here,
      // so an absent optional button never reaches the error message.
      id = R.id.charProperty1;
      TextView charProperty1 = rootView.findViewById(id);
      if (charProperty1 == null) {
        break missingId;
      }

      id = R.id.charProperty2;
      TextView charProperty2 = rootView.findViewById(id);
      if (charProperty2 == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      ImageButton charSaveBtn = rootView.findViewById(R.id.charSaveBtn);

      // After the optional charSaveBtn lookup, id still holds R.id.charProperty2; it is
      // overwritten here before it could be reported.
      id = R.id.charStatusDesc;
      TextView charStatusDesc = rootView.findViewById(id);
      if (charStatusDesc == null) {
        break missingId;
      }

      id = R.id.charStatusIndicator;
      View charStatusIndicator = rootView.findViewById(id);
      if (charStatusIndicator == null) {
        break missingId;
      }

      id = R.id.charTaget;
      TextView charTaget = rootView.findViewById(id);
      if (charTaget == null) {
        break missingId;
      }

      id = R.id.charTagetlbl;
      TextView charTagetlbl = rootView.findViewById(id);
      if (charTagetlbl == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      Button charUpdateBtn = rootView.findViewById(R.id.charUpdateBtn);

      // As with the other optional buttons, the charUpdateBtn lookup above never sets id, so a
      // missing update button cannot cause the exception.
      id = R.id.counterReadingLayout;
      LinearLayout counterReadingLayout = rootView.findViewById(id);
      if (counterReadingLayout == null) {
        break missingId;
      }

      id = R.id.currCharResultLayout;
      LinearLayout currCharResultLayout = rootView.findViewById(id);
      if (currCharResultLayout == null) {
        break missingId;
      }

      id = R.id.currCharresultEditTxt;
      TextInputEditText currCharresultEditTxt = rootView.findViewById(id);
      if (currCharresultEditTxt == null) {
        break missingId;
      }

      id = R.id.currRemarkEditTxt;
      TextInputEditText currRemarkEditTxt = rootView.findViewById(id);
      if (currRemarkEditTxt == null) {
        break missingId;
      }

      id = R.id.currResultSpinner;
      Spinner currResultSpinner = rootView.findViewById(id);
      if (currResultSpinner == null) {
        break missingId;
      }

      id = R.id.currResultSpinnerLayout;
      LinearLayout currResultSpinnerLayout = rootView.findViewById(id);
      if (currResultSpinnerLayout == null) {
        break missingId;
      }

      id = R.id.currcharResultlbl;
      TextView currcharResultlbl = rootView.findViewById(id);
      if (currcharResultlbl == null) {
        break missingId;
      }

      id = R.id.currentCharResutEditTxtLayout;
      LinearLayout currentCharResutEditTxtLayout = rootView.findViewById(id);
      if (currentCharResutEditTxtLayout == null) {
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

      // Reached only when all twenty-nine required views were found. The root must be a CardView
      // or the cast fails, and the three optional buttons are passed on as found, possibly null.
      return new InspCharContentNewBinding((CardView) rootView, captureCharResultLayout,
          captureCharResutEditTxtLayout, captureCharresultEditTxt, captureRemarkEditTxt,
          captureResultSpinner, captureResultSpinnerLayout, capturecharResultlbl, charAddBtn,
          charCompleteInd, charDesc, charEditBtn, charHistoryBtn, charID, charMobileSaveBtn,
          charProperty1, charProperty2, charSaveBtn, charStatusDesc, charStatusIndicator, charTaget,
          charTagetlbl, charUpdateBtn, counterReadingLayout, currCharResultLayout,
          currCharresultEditTxt, currRemarkEditTxt, currResultSpinner, currResultSpinnerLayout,
          currcharResultlbl, currentCharResutEditTxtLayout, itemContentLayout, itemLayout);
    }
    // Reached only through a break, so id names a required view. getResourceName gives its full
    // name so the message identifies it directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
