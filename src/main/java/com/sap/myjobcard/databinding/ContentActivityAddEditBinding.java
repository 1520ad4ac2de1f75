/*
 * Binds the content_activity_add_edit layout and exposes seventeen child views as final fields:
 * two Spinners, one EditText, three LinearLayouts and eleven TextViews. The inflate overloads
 * inflate the layout detached, attach it to the parent only when asked, and then call bind. bind
 * looks up every id in field order, then either builds the binding through the private constructor
 * or throws on the first missing id. Once built, each field keeps pointing at the same view for
 * the binding's lifetime.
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

/**
 * Fields follow the resource ids with underscores dropped and the following letter capitalised.
 * For example, lblActivity_item_num becomes lblActivityItemNum, left_section becomes leftSection
 * and pnl_leftRight becomes pnlLeftRight, while ids without an underscore keep their name
 * unchanged.
 */
public final class ContentActivityAddEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookups for actCodeGrpSpinner and actCodeSpinner assign to Spinner, so an id that points
   * at any other widget type throws ClassCastException instead of breaking to the missing-id path.
   */
  @NonNull
  public final Spinner actCodeGrpSpinner;

  @NonNull
  public final Spinner actCodeSpinner;

  /**
   * The sole EditText; the other fields are TextViews, Spinners or LinearLayouts.
   */
  @NonNull
  public final EditText actDescEditTxt;

  @NonNull
  public final TextView actNumTxt;

  @NonNull
  public final TextView itemNumTxt;

  @NonNull
  public final TextView lblActCode;

  @NonNull
  public final TextView lblActCodeGroup;

  @NonNull
  public final TextView lblActNotification;

  @NonNull
  public final TextView lblActSort;

  @NonNull
  public final TextView lblActivity;

  @NonNull
  public final TextView lblActivityItemNum;

  @NonNull
  public final TextView lblActivityText;

  @NonNull
  public final LinearLayout leftSection;

  @NonNull
  public final TextView notifNumTxt;

  @NonNull
  public final LinearLayout pnlLeftRight;

  @NonNull
  public final LinearLayout rightSection;

  @NonNull
  public final TextView sortNumTxt;

  /**
   * Eighteen positional arguments, eleven of them TextViews, so a swapped pair still compiles but
   * crosses the fields; the call in bind must follow this order exactly.
   */
  private ContentActivityAddEditBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner actCodeGrpSpinner, @NonNull Spinner actCodeSpinner,
      @NonNull EditText actDescEditTxt, @NonNull TextView actNumTxt, @NonNull TextView itemNumTxt,
      @NonNull TextView lblActCode, @NonNull TextView lblActCodeGroup,
      @NonNull TextView lblActNotification, @NonNull TextView lblActSort,
      @NonNull TextView lblActivity, @NonNull TextView lblActivityItemNum,
      @NonNull TextView lblActivityText, @NonNull LinearLayout leftSection,
      @NonNull TextView notifNumTxt, @NonNull LinearLayout pnlLeftRight,
      @NonNull LinearLayout rightSection, @NonNull TextView sortNumTxt) {
    this.rootView = rootView;
    this.actCodeGrpSpinner = actCodeGrpSpinner;
    this.actCodeSpinner = actCodeSpinner;
    this.actDescEditTxt = actDescEditTxt;
    this.actNumTxt = actNumTxt;
    this.itemNumTxt = itemNumTxt;
    this.lblActCode = lblActCode;
    this.lblActCodeGroup = lblActCodeGroup;
    this.lblActNotification = lblActNotification;
    this.lblActSort = lblActSort;
    this.lblActivity = lblActivity;
    this.lblActivityItemNum = lblActivityItemNum;
    this.lblActivityText = lblActivityText;
    this.leftSection = leftSection;
    this.notifNumTxt = notifNumTxt;
    this.pnlLeftRight = pnlLeftRight;
    this.rightSection = rightSection;
    this.sortNumTxt = sortNumTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentActivityAddEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach set to false and adding the view afterwards keeps the layout's root as
   * the view passed to bind. With attachToParent true, a null parent fails at parent.addView.
   */
  @NonNull
  public static ContentActivityAddEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_activity_add_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentActivityAddEditBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.actCodeGrpSpinner;
      Spinner actCodeGrpSpinner = rootView.findViewById(id);
      if (actCodeGrpSpinner == null) {
        break missingId;
      }

      id = R.id.actCodeSpinner;
      Spinner actCodeSpinner = rootView.findViewById(id);
      if (actCodeSpinner == null) {
        break missingId;
      }

      id = R.id.actDescEditTxt;
      EditText actDescEditTxt = rootView.findViewById(id);
      if (actDescEditTxt == null) {
        break missingId;
      }

      id = R.id.actNumTxt;
      TextView actNumTxt = rootView.findViewById(id);
      if (actNumTxt == null) {
        break missingId;
      }

      id = R.id.itemNumTxt;
      TextView itemNumTxt = rootView.findViewById(id);
      if (itemNumTxt == null) {
        break missingId;
      }

      id = R.id.lblActCode;
      TextView lblActCode = rootView.findViewById(id);
      if (lblActCode == null) {
        break missingId;
      }

      id = R.id.lblActCodeGroup;
      TextView lblActCodeGroup = rootView.findViewById(id);
      if (lblActCodeGroup == null) {
        break missingId;
      }

      id = R.id.lblActNotification;
      TextView lblActNotification = rootView.findViewById(id);
      if (lblActNotification == null) {
        break missingId;
      }

      id = R.id.lblActSort;
      TextView lblActSort = rootView.findViewById(id);
      if (lblActSort == null) {
        break missingId;
      }

      id = R.id.lblActivity;
      TextView lblActivity = rootView.findViewById(id);
      if (lblActivity == null) {
        break missingId;
      }

      id = R.id.lblActivity_item_num;
      TextView lblActivityItemNum = rootView.findViewById(id);
      if (lblActivityItemNum == null) {
        break missingId;
      }

      id = R.id.lblActivityText;
      TextView lblActivityText = rootView.findViewById(id);
      if (lblActivityText == null) {
        break missingId;
      }

      id = R.id.left_section;
      LinearLayout leftSection = rootView.findViewById(id);
      if (leftSection == null) {
        break missingId;
      }

      id = R.id.notifNumTxt;
      TextView notifNumTxt = rootView.findViewById(id);
      if (notifNumTxt == null) {
        break missingId;
      }

      // The three LinearLayout lookups, for left_section, pnl_leftRight and right_section, are
      // interleaved with the TextView lookups because bind follows field order rather than
      // grouping by view type.
      id = R.id.pnl_leftRight;
      LinearLayout pnlLeftRight = rootView.findViewById(id);
      if (pnlLeftRight == null) {
        break missingId;
      }

      id = R.id.right_section;
      LinearLayout rightSection = rootView.findViewById(id);
      if (rightSection == null) {
        break missingId;
      }

      id = R.id.sortNumTxt;
      TextView sortNumTxt = rootView.findViewById(id);
      if (sortNumTxt == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; rootView is then cast to LinearLayout,
      // which throws ClassCastException for any other root type.
      return new ContentActivityAddEditBinding((LinearLayout) rootView, actCodeGrpSpinner,
          actCodeSpinner, actDescEditTxt, actNumTxt, itemNumTxt, lblActCode, lblActCodeGroup,
          lblActNotification, lblActSort, lblActivity, lblActivityItemNum, lblActivityText,
          leftSection, notifNumTxt, pnlLeftRight, rightSection, sortNumTxt);
    }
    // id still holds the lookup that failed. For example, a layout lacking sortNumTxt reports a
    // resource name ending in ":id/sortNumTxt", and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
