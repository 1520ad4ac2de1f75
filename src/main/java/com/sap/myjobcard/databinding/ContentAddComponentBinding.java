/*
 * Wraps the content_add_component layout and exposes its twenty-one child views as typed public
 * fields, plus the LinearLayout root through getRoot. Callers build an instance either by
 * inflating the layout with one of the inflate overloads or by passing an existing view tree to
 * bind. Both paths end in bind, which looks up each view by id, checks that it exists, and only
 * then calls the private constructor. An instance therefore never holds a null view, and all of
 * its fields are final, so they are fixed once bind returns.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ContentAddComponentBinding implements ViewBinding {
  /**
   * Outermost view of the layout. It is typed LinearLayout because bind casts the view it is given
   * to that class, and getRoot hands back this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton BOMListRadioBtn;

  @NonNull
  public final TextView checkAvailabilityLink;

  @NonNull
  public final CheckBox checkTxtItem;

  @NonNull
  public final TextView componentHeader;

  @NonNull
  public final TextView componentNumTxt;

  @NonNull
  public final EditText descEditTxt;

  @NonNull
  public final CheckBox inStock;

  @NonNull
  public final TextView itemTxtlbl;

  @NonNull
  public final LinearLayout itemlistLL;

  @NonNull
  public final TextView lblStorLoc;

  /**
   * Backed by the resource id left_section. pnlLeftRight and rightSection likewise map to
   * pnl_leftRight and right_section, so search for the underscore form in the layout file.
   */
  @NonNull
  public final LinearLayout leftSection;

  @NonNull
  public final ImageView materialScanBtn;

  @NonNull
  public final RadioButton materialStockRadioBtn;

  @NonNull
  public final Spinner oprSpinner;

  @NonNull
  public final Spinner plantSpinner;

  @NonNull
  public final LinearLayout pnlLeftRight;

  @NonNull
  public final EditText quantityEditTxt;

  @NonNull
  public final RadioGroup rgItem;

  @NonNull
  public final LinearLayout rightSection;

  @NonNull
  public final Spinner storLocSpinner;

  @NonNull
  public final TextView txtItem;

  /**
   * Private, so bind is the only caller. Each argument reaches here only after bind's null check
   * has passed.
   */
  private ContentAddComponentBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton BOMListRadioBtn, @NonNull TextView checkAvailabilityLink,
      @NonNull CheckBox checkTxtItem, @NonNull TextView componentHeader,
      @NonNull TextView componentNumTxt, @NonNull EditText descEditTxt, @NonNull CheckBox inStock,
      @NonNull TextView itemTxtlbl, @NonNull LinearLayout itemlistLL, @NonNull TextView lblStorLoc,
      @NonNull LinearLayout leftSection, @NonNull ImageView materialScanBtn,
      @NonNull RadioButton materialStockRadioBtn, @NonNull Spinner oprSpinner,
      @NonNull Spinner plantSpinner, @NonNull LinearLayout pnlLeftRight,
      @NonNull EditText quantityEditTxt, @NonNull RadioGroup rgItem,
      @NonNull LinearLayout rightSection, @NonNull Spinner storLocSpinner,
      @NonNull TextView txtItem) {
    this.rootView = rootView;
    this.BOMListRadioBtn = BOMListRadioBtn;
    this.checkAvailabilityLink = checkAvailabilityLink;
    this.checkTxtItem = checkTxtItem;
    this.componentHeader = componentHeader;
    this.componentNumTxt = componentNumTxt;
    this.descEditTxt = descEditTxt;
    this.inStock = inStock;
    this.itemTxtlbl = itemTxtlbl;
    this.itemlistLL = itemlistLL;
    this.lblStorLoc = lblStorLoc;
    this.leftSection = leftSection;
    this.materialScanBtn = materialScanBtn;
    this.materialStockRadioBtn = materialStockRadioBtn;
    this.oprSpinner = oprSpinner;
    this.plantSpinner = plantSpinner;
    this.pnlLeftRight = pnlLeftRight;
    this.quantityEditTxt = quantityEditTxt;
    this.rgItem = rgItem;
    this.rightSection = rightSection;
    this.storLocSpinner = storLocSpinner;
    this.txtItem = txtItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The root's layout_ attributes then have no parent
   * to produce layout params, so the caller must supply params when adding the root somewhere.
   */
  @NonNull
  public static ContentAddComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAddComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from the root element's layout_
    // attributes. false makes inflate return the inflated root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.content_add_component, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAddComponentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the error message below reports.
    int id;
    // Each lookup breaks out of this block on its first null, so later views are not searched. The
    // first missing id in this order is the one reported.
    missingId: {
      id = R.id.BOMListRadioBtn;
      // findViewById checks the root itself and then its descendants. If the found view is of a
      // different class, the cast throws ClassCastException rather than reaching the null check.
      RadioButton BOMListRadioBtn = (RadioButton) rootView.findViewById(id);
      if (BOMListRadioBtn == null) {
        break missingId;
      }

      id = R.id.checkAvailabilityLink;
      TextView checkAvailabilityLink = (TextView) rootView.findViewById(id);
      if (checkAvailabilityLink == null) {
        break missingId;
      }

      id = R.id.checkTxtItem;
      CheckBox checkTxtItem = (CheckBox) rootView.findViewById(id);
      if (checkTxtItem == null) {
        break missingId;
      }

      id = R.id.componentHeader;
      TextView componentHeader = (TextView) rootView.findViewById(id);
      if (componentHeader == null) {
        break missingId;
      }

      id = R.id.componentNumTxt;
      TextView componentNumTxt = (TextView) rootView.findViewById(id);
      if (componentNumTxt == null) {
        break missingId;
      }

      id = R.id.descEditTxt;
      EditText descEditTxt = (EditText) rootView.findViewById(id);
      if (descEditTxt == null) {
        break missingId;
      }

      id = R.id.inStock;
      CheckBox inStock = (CheckBox) rootView.findViewById(id);
      if (inStock == null) {
        break missingId;
      }

      id = R.id.itemTxtlbl;
      TextView itemTxtlbl = (TextView) rootView.findViewById(id);
      if (itemTxtlbl == null) {
        break missingId;
      }

      id = R.id.itemlistLL;
      LinearLayout itemlistLL = (LinearLayout) rootView.findViewById(id);
      if (itemlistLL == null) {
        break missingId;
      }

      id = R.id.lblStorLoc;
      TextView lblStorLoc = (TextView) rootView.findViewById(id);
      if (lblStorLoc == null) {
        break missingId;
      }

      id = R.id.left_section;
      LinearLayout leftSection = (LinearLayout) rootView.findViewById(id);
      if (leftSection == null) {
        break missingId;
      }

      id = R.id.materialScanBtn;
      ImageView materialScanBtn = (ImageView) rootView.findViewById(id);
      if (materialScanBtn == null) {
        break missingId;
      }

      id = R.id.materialStockRadioBtn;
      RadioButton materialStockRadioBtn = (RadioButton) rootView.findViewById(id);
      if (materialStockRadioBtn == null) {
        break missingId;
      }

      id = R.id.oprSpinner;
      Spinner oprSpinner = (Spinner) rootView.findViewById(id);
      if (oprSpinner == null) {
        break missingId;
      }

      id = R.id.plantSpinner;
      Spinner plantSpinner = (Spinner) rootView.findViewById(id);
      if (plantSpinner == null) {
        break missingId;
      }

      id = R.id.pnl_leftRight;
      LinearLayout pnlLeftRight = (LinearLayout) rootView.findViewById(id);
      if (pnlLeftRight == null) {
        break missingId;
      }

      id = R.id.quantityEditTxt;
      EditText quantityEditTxt = (EditText) rootView.findViewById(id);
      if (quantityEditTxt == null) {
        break missingId;
      }

      id = R.id.rgItem;
      RadioGroup rgItem = (RadioGroup) rootView.findViewById(id);
      if (rgItem == null) {
        break missingId;
      }

      id = R.id.right_section;
      LinearLayout rightSection = (LinearLayout) rootView.findViewById(id);
      if (rightSection == null) {
        break missingId;
      }

      id = R.id.storLocSpinner;
      Spinner storLocSpinner = (Spinner) rootView.findViewById(id);
      if (storLocSpinner == null) {
        break missingId;
      }

      id = R.id.txtItem;
      TextView txtItem = (TextView) rootView.findViewById(id);
      if (txtItem == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view passed to bind is not a LinearLayout, even
      // when all twenty-one ids are present.
      return new ContentAddComponentBinding((LinearLayout) rootView, BOMListRadioBtn,
          checkAvailabilityLink, checkTxtItem, componentHeader, componentNumTxt, descEditTxt,
          inStock, itemTxtlbl, itemlistLL, lblStorLoc, leftSection, materialScanBtn,
          materialStockRadioBtn, oprSpinner, plantSpinner, pnlLeftRight, quantityEditTxt, rgItem,
          rightSection, storLocSpinner, txtItem);
    }
    // getResourceName turns the numeric id into the "package:type/entry" form. For example, a
    // missing txtItem yields a message ending in ":id/txtItem".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
