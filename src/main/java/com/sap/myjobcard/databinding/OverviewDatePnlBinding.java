/*
 * Binds the view tree of the overview_date_pnl layout to one object whose final fields expose its
 * lbl and txt TextViews. Both inflate methods build the layout and hand it to bind, which looks up
 * each required id, stops at the first null and throws, and otherwise passes all the views to the
 * private constructor. The object only holds the references, so setting text on the fields is up
 * to the caller.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

/**
 * Reached only through bind or the inflate methods, because the constructor is private.
 */
public final class OverviewDatePnlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblActualFinish;

  @NonNull
  public final TextView lblActualStart;

  @NonNull
  public final TextView lblBasicFinish;

  @NonNull
  public final TextView lblBasicStart;

  @NonNull
  public final TextView lblConfirmedOrderFinishDate;

  @NonNull
  public final TextView lblScheduleFinish;

  @NonNull
  public final TextView lblScheduleStart;

  @NonNull
  public final TextView txtActualFinish;

  @NonNull
  public final TextView txtActualStart;

  /**
   * Field and lookup both use the id txtBasiStart as written, so the layout must declare that
   * exact id or bind fails on it.
   */
  @NonNull
  public final TextView txtBasiStart;

  @NonNull
  public final TextView txtBasicFinish;

  @NonNull
  public final TextView txtConfirmedOrderFinishDate;

  @NonNull
  public final TextView txtScheduleFinish;

  @NonNull
  public final TextView txtScheduleStart;

  /**
   * Every parameter after rootView is a TextView, so the argument order in bind's constructor call
   * alone decides which view each field gets.
   */
  private OverviewDatePnlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblActualFinish, @NonNull TextView lblActualStart,
      @NonNull TextView lblBasicFinish, @NonNull TextView lblBasicStart,
      @NonNull TextView lblConfirmedOrderFinishDate, @NonNull TextView lblScheduleFinish,
      @NonNull TextView lblScheduleStart, @NonNull TextView txtActualFinish,
      @NonNull TextView txtActualStart, @NonNull TextView txtBasiStart,
      @NonNull TextView txtBasicFinish, @NonNull TextView txtConfirmedOrderFinishDate,
      @NonNull TextView txtScheduleFinish, @NonNull TextView txtScheduleStart) {
    this.rootView = rootView;
    this.lblActualFinish = lblActualFinish;
    this.lblActualStart = lblActualStart;
    this.lblBasicFinish = lblBasicFinish;
    this.lblBasicStart = lblBasicStart;
    this.lblConfirmedOrderFinishDate = lblConfirmedOrderFinishDate;
    this.lblScheduleFinish = lblScheduleFinish;
    this.lblScheduleStart = lblScheduleStart;
    this.txtActualFinish = txtActualFinish;
    this.txtActualStart = txtActualStart;
    this.txtBasiStart = txtBasiStart;
    this.txtBasicFinish = txtBasicFinish;
    this.txtConfirmedOrderFinishDate = txtConfirmedOrderFinishDate;
    this.txtScheduleFinish = txtScheduleFinish;
    this.txtScheduleStart = txtScheduleStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverviewDatePnlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverviewDatePnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root its layout params from parent without
    // adding it; adding is done by the next step when asked.
    View root = inflater.inflate(R.layout.overview_date_pnl, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any subtree containing these ids can be bound; the root must be a LinearLayout, or the cast
   * before construction throws ClassCastException.
   */
  @NonNull
  public static OverviewDatePnlBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the exception below.
    int id;
    missingId: {
      // Checks run in a fixed order, so if lblActualStart and txtScheduleStart were both missing,
      // only lblActualStart would be named.
      id = R.id.lblActualFinish;
      TextView lblActualFinish = rootView.findViewById(id);
      if (lblActualFinish == null) {
        break missingId;
      }

      id = R.id.lblActualStart;
      TextView lblActualStart = rootView.findViewById(id);
      if (lblActualStart == null) {
        break missingId;
      }

      id = R.id.lblBasicFinish;
      TextView lblBasicFinish = rootView.findViewById(id);
      if (lblBasicFinish == null) {
        break missingId;
      }

      id = R.id.lblBasicStart;
      TextView lblBasicStart = rootView.findViewById(id);
      if (lblBasicStart == null) {
        break missingId;
      }

      id = R.id.lblConfirmedOrderFinishDate;
      TextView lblConfirmedOrderFinishDate = rootView.findViewById(id);
      if (lblConfirmedOrderFinishDate == null) {
        break missingId;
      }

      id = R.id.lblScheduleFinish;
      TextView lblScheduleFinish = rootView.findViewById(id);
      if (lblScheduleFinish == null) {
        break missingId;
      }

      id = R.id.lblScheduleStart;
      TextView lblScheduleStart = rootView.findViewById(id);
      if (lblScheduleStart == null) {
        break missingId;
      }

      id = R.id.txtActualFinish;
      TextView txtActualFinish = rootView.findViewById(id);
      if (txtActualFinish == null) {
        break missingId;
      }

      id = R.id.txtActualStart;
      TextView txtActualStart = rootView.findViewById(id);
      if (txtActualStart == null) {
        break missingId;
      }

      id = R.id.txtBasiStart;
      TextView txtBasiStart = rootView.findViewById(id);
      if (txtBasiStart == null) {
        break missingId;
      }

      id = R.id.txtBasicFinish;
      TextView txtBasicFinish = rootView.findViewById(id);
      if (txtBasicFinish == null) {
        break missingId;
      }

      id = R.id.txtConfirmedOrderFinishDate;
      TextView txtConfirmedOrderFinishDate = rootView.findViewById(id);
      if (txtConfirmedOrderFinishDate == null) {
        break missingId;
      }

      id = R.id.txtScheduleFinish;
      TextView txtScheduleFinish = rootView.findViewById(id);
      if (txtScheduleFinish == null) {
        break missingId;
      }

      id = R.id.txtScheduleStart;
      TextView txtScheduleStart = rootView.findViewById(id);
      if (txtScheduleStart == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null, so each constructor argument is non-null
      // here.
      return new OverviewDatePnlBinding((LinearLayout) rootView, lblActualFinish, lblActualStart,
          lblBasicFinish, lblBasicStart, lblConfirmedOrderFinishDate, lblScheduleFinish,
          lblScheduleStart, txtActualFinish, txtActualStart, txtBasiStart, txtBasicFinish,
          txtConfirmedOrderFinishDate, txtScheduleFinish, txtScheduleStart);
    }
    // id still holds the value of the lookup that failed, and getResourceName turns it into its
    // package:type/entry name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
