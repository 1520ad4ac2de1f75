/*
 * Binds the breakdown report layout under a LinearLayout root: an apply Button, a RecyclerView,
 * several header layouts, and TextViews for equipment values and for a from and to date. Every
 * view except searchBtnLayout is checked for null. searchBtnLayout is looked up without a check,
 * so a layout variant that lacks it still binds and leaves that field null. inflate delegates to
 * bind, which either returns a populated binding or throws naming the first required view that is
 * missing.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class BreakdownReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyBtn;

  @NonNull
  public final RecyclerView breakpointsList;

  @NonNull
  public final LinearLayout equipmentHeader;

  @NonNull
  public final TextView lblEquipment;

  @NonNull
  public final LinearLayout mainHeader;

  /**
   * The only Nullable field in this binding. bind stores whatever findViewById returned, so
   * callers must check it for null before use.
   */
  @Nullable
  public final LinearLayout searchBtnLayout;

  @NonNull
  public final LinearLayout searchHeader;

  @NonNull
  public final TextView txtEqDes;

  @NonNull
  public final TextView txtEqMtbr;

  @NonNull
  public final TextView txtEqMtr;

  @NonNull
  public final TextView txtEqNum;

  @NonNull
  public final TextView txtEqTbr;

  @NonNull
  public final TextView txtFromDate;

  @NonNull
  public final TextView txtToDate;

  private BreakdownReportBinding(@NonNull LinearLayout rootView, @NonNull Button applyBtn,
      @NonNull RecyclerView breakpointsList, @NonNull LinearLayout equipmentHeader,
      @NonNull TextView lblEquipment, @NonNull LinearLayout mainHeader,
      @Nullable LinearLayout searchBtnLayout, @NonNull LinearLayout searchHeader,
      @NonNull TextView txtEqDes, @NonNull TextView txtEqMtbr, @NonNull TextView txtEqMtr,
      @NonNull TextView txtEqNum, @NonNull TextView txtEqTbr, @NonNull TextView txtFromDate,
      @NonNull TextView txtToDate) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.breakpointsList = breakpointsList;
    this.equipmentHeader = equipmentHeader;
    this.lblEquipment = lblEquipment;
    this.mainHeader = mainHeader;
    this.searchBtnLayout = searchBtnLayout;
    this.searchHeader = searchHeader;
    this.txtEqDes = txtEqDes;
    this.txtEqMtbr = txtEqMtbr;
    this.txtEqMtr = txtEqMtr;
    this.txtEqNum = txtEqNum;
    this.txtEqTbr = txtEqTbr;
    this.txtFromDate = txtFromDate;
    this.txtToDate = txtToDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreakdownReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreakdownReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so that inflate returns the report's own root, not the
    // parent, for bind. When attachToParent is true, the root is added afterwards and parent must
    // be non-null.
    View root = inflater.inflate(R.layout.breakdown_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreakdownReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.applyBtn;
      Button applyBtn = rootView.findViewById(id);
      if (applyBtn == null) {
        break missingId;
      }

      // Several IDs here are snake_case while their fields are camelCase, for example
      // R.id.breakpoints_list for breakpointsList. A search for the ID in layout XML must
      // therefore use the underscored form.
      id = R.id.breakpoints_list;
      RecyclerView breakpointsList = rootView.findViewById(id);
      if (breakpointsList == null) {
        break missingId;
      }

      id = R.id.equipment_header;
      LinearLayout equipmentHeader = rootView.findViewById(id);
      if (equipmentHeader == null) {
        break missingId;
      }

      id = R.id.lblEquipment;
      TextView lblEquipment = rootView.findViewById(id);
      if (lblEquipment == null) {
        break missingId;
      }

      id = R.id.main_header;
      LinearLayout mainHeader = rootView.findViewById(id);
      if (mainHeader == null) {
        break missingId;
      }

      // Optional: may be absent in some layout variants
      LinearLayout searchBtnLayout = rootView.findViewById(R.id.search_btn_layout);

      // The optional lookup above does not update id, so it still holds R.id.main_header until
      // this line. That causes no harm, because the optional lookup never breaks out of the block.
      id = R.id.search_header;
      LinearLayout searchHeader = rootView.findViewById(id);
      if (searchHeader == null) {
        break missingId;
      }

      id = R.id.txt_eq_des;
      TextView txtEqDes = rootView.findViewById(id);
      if (txtEqDes == null) {
        break missingId;
      }

      id = R.id.txt_eq_mtbr;
      TextView txtEqMtbr = rootView.findViewById(id);
      if (txtEqMtbr == null) {
        break missingId;
      }

      id = R.id.txt_eq_mtr;
      TextView txtEqMtr = rootView.findViewById(id);
      if (txtEqMtr == null) {
        break missingId;
      }

      id = R.id.txt_eq_num;
      TextView txtEqNum = rootView.findViewById(id);
      if (txtEqNum == null) {
        break missingId;
      }

      id = R.id.txt_eq_tbr;
      TextView txtEqTbr = rootView.findViewById(id);
      if (txtEqTbr == null) {
        break missingId;
      }

      // The date fields use IDs with mixed case and underscores, R.id.txt_FromDate and
      // R.id.txt_ToDate, which differ from the lowercase txt_eq_ pattern above.
      id = R.id.txt_FromDate;
      TextView txtFromDate = rootView.findViewById(id);
      if (txtFromDate == null) {
        break missingId;
      }

      id = R.id.txt_ToDate;
      TextView txtToDate = rootView.findViewById(id);
      if (txtToDate == null) {
        break missingId;
      }

      // searchBtnLayout may be null at this point; every other argument has passed its null check.
      return new BreakdownReportBinding((LinearLayout) rootView, applyBtn, breakpointsList,
          equipmentHeader, lblEquipment, mainHeader, searchBtnLayout, searchHeader, txtEqDes,
          txtEqMtbr, txtEqMtr, txtEqNum, txtEqTbr, txtFromDate, txtToDate);
    }
    // id holds the first required ID that failed, and getResourceName turns it into a readable
    // name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
