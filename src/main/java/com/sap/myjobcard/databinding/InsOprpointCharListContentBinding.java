/*
 * Binds the views of the ins_oprpoint_char_list_content layout to typed final fields, so callers
 * reach each child without doing their own lookups. A binding is created only through inflate or
 * bind. inflate builds the view tree from the layout resource and hands its root to bind. bind
 * looks up each child by ID and passes them all to the private constructor. Every field is set
 * once and never changes, so one binding stays tied to one view tree. bind needs the root to be a
 * LinearLayout and every ID except charResultSpinnerlayout to be present; otherwise it throws
 * before any binding exists.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

/**
 * Holds only view references and no other state, so inflating the layout again needs a new
 * binding.
 */
public final class InsOprpointCharListContentBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns it typed as LinearLayout rather than
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView charNameId;

  @NonNull
  public final TextView charProperty1;

  @NonNull
  public final TextView charProperty2;

  @NonNull
  public final EditText charRemarks;

  @NonNull
  public final View charRemarkseditLayout;

  @NonNull
  public final TextView charResult;

  @NonNull
  public final ImageView charResultImg;

  @NonNull
  public final Spinner charResultSpinner;

  /**
   * The only field that may be null, because bind stores whatever the lookup returned for this ID;
   * callers must check it before use.
   */
  @Nullable
  public final LinearLayout charResultSpinnerlayout;

  @NonNull
  public final EditText charResultedit;

  @NonNull
  public final View charResulteditLayout;

  @NonNull
  public final TextView charSpecification;

  @NonNull
  public final TextView charTartgetNo;

  @NonNull
  public final ImageButton reportFaultBtn;

  @NonNull
  public final Button saveResultBtn;

  @NonNull
  public final ImageButton viewEditBtn;

  @NonNull
  public final ImageButton viewHistoryBtn;

  /**
   * Private, so bind is the only path that creates an instance; it stores the arguments as given
   * and checks none of them.
   */
  private InsOprpointCharListContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView charNameId, @NonNull TextView charProperty1,
      @NonNull TextView charProperty2, @NonNull EditText charRemarks,
      @NonNull View charRemarkseditLayout, @NonNull TextView charResult,
      @NonNull ImageView charResultImg, @NonNull Spinner charResultSpinner,
      @Nullable LinearLayout charResultSpinnerlayout, @NonNull EditText charResultedit,
      @NonNull View charResulteditLayout, @NonNull TextView charSpecification,
      @NonNull TextView charTartgetNo, @NonNull ImageButton reportFaultBtn,
      @NonNull Button saveResultBtn, @NonNull ImageButton viewEditBtn,
      @NonNull ImageButton viewHistoryBtn) {
    this.rootView = rootView;
    this.charNameId = charNameId;
    this.charProperty1 = charProperty1;
    this.charProperty2 = charProperty2;
    this.charRemarks = charRemarks;
    this.charRemarkseditLayout = charRemarkseditLayout;
    this.charResult = charResult;
    this.charResultImg = charResultImg;
    this.charResultSpinner = charResultSpinner;
    this.charResultSpinnerlayout = charResultSpinnerlayout;
    this.charResultedit = charResultedit;
    this.charResulteditLayout = charResulteditLayout;
    this.charSpecification = charSpecification;
    this.charTartgetNo = charTartgetNo;
    this.reportFaultBtn = reportFaultBtn;
    this.saveResultBtn = saveResultBtn;
    this.viewEditBtn = viewEditBtn;
    this.viewHistoryBtn = viewHistoryBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsOprpointCharListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsOprpointCharListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the parent's type,
    // while false keeps the root detached until it is added explicitly below.
    View root = inflater.inflate(R.layout.ins_oprpoint_char_list_content, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches the root's own subtree, so attaching first does not change which views it
    // finds.
    return bind(root);
  }

  @NonNull
  public static InsOprpointCharListContentBinding bind(@NonNull View rootView) {
    // Holds the ID being searched for; each required lookup sets it before searching, so a break
    // leaves it naming the view that was not found.
    int id;
    // Labeled block: any break skips the return and falls through to the exception below. Lookups
    // run in a fixed order and stop at the first absent ID. For example, if charNameId and
    // charProperty1 are found but charProperty2 is not, id still equals R.id.charProperty2 and no
    // later IDs are checked.
    missingId: {
      id = R.id.charNameId;
      TextView charNameId = rootView.findViewById(id);
      if (charNameId == null) {
        break missingId;
      }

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

      id = R.id.charRemarks;
      EditText charRemarks = rootView.findViewById(id);
      if (charRemarks == null) {
        break missingId;
      }

      id = R.id.charRemarkseditLayout;
      View charRemarkseditLayout = rootView.findViewById(id);
      if (charRemarkseditLayout == null) {
        break missingId;
      }

      id = R.id.charResult;
      TextView charResult = rootView.findViewById(id);
      if (charResult == null) {
        break missingId;
      }

      id = R.id.charResultImg;
      ImageView charResultImg = rootView.findViewById(id);
      if (charResultImg == null) {
        break missingId;
      }

      id = R.id.charResultSpinner;
      Spinner charResultSpinner = rootView.findViewById(id);
      if (charResultSpinner == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants
      LinearLayout charResultSpinnerlayout = rootView.findViewById(R.id.charResultSpinnerlayout);

      // The optional lookup above leaves id unchanged, and it is reassigned here, so an absent
      // charResultSpinnerlayout never shows up in the error message.
      id = R.id.charResultedit;
      EditText charResultedit = rootView.findViewById(id);
      if (charResultedit == null) {
        break missingId;
      }

      id = R.id.charResulteditLayout;
      View charResulteditLayout = rootView.findViewById(id);
      if (charResulteditLayout == null) {
        break missingId;
      }

      id = R.id.charSpecification;
      TextView charSpecification = rootView.findViewById(id);
      if (charSpecification == null) {
        break missingId;
      }

      id = R.id.charTartgetNo;
      TextView charTartgetNo = rootView.findViewById(id);
      if (charTartgetNo == null) {
        break missingId;
      }

      id = R.id.reportFaultBtn;
      ImageButton reportFaultBtn = rootView.findViewById(id);
      if (reportFaultBtn == null) {
        break missingId;
      }

      id = R.id.saveResultBtn;
      Button saveResultBtn = rootView.findViewById(id);
      if (saveResultBtn == null) {
        break missingId;
      }

      id = R.id.viewEditBtn;
      ImageButton viewEditBtn = rootView.findViewById(id);
      if (viewEditBtn == null) {
        break missingId;
      }

      id = R.id.viewHistoryBtn;
      ImageButton viewHistoryBtn = rootView.findViewById(id);
      if (viewHistoryBtn == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new InsOprpointCharListContentBinding((LinearLayout) rootView, charNameId,
          charProperty1, charProperty2, charRemarks, charRemarkseditLayout, charResult,
          charResultImg, charResultSpinner, charResultSpinnerlayout, charResultedit,
          charResulteditLayout, charSpecification, charTartgetNo, reportFaultBtn, saveResultBtn,
          viewEditBtn, viewHistoryBtn);
    }
    // Turns the integer ID into its full resource name, so the message names the view instead of
    // printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
