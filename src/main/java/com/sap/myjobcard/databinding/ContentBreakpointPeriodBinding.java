/*
 * Binds the content_breakpoint_period layout, a CardView holding five TextViews for break down,
 * down time, the values named mtbr and mttr, and the period. Either inflate overload inflates the
 * layout and calls bind, and bind resolves each view by id, throwing on the first missing one.
 * Fields are final and non-null once bind returns.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ContentBreakpointPeriodBinding implements ViewBinding {
  /**
   * CardView because bind casts the root to that class. Passing a root of any other class to bind
   * fails with ClassCastException after all five lookups succeed.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView txtBreakDown;

  @NonNull
  public final TextView txtDownTime;

  @NonNull
  public final TextView txtMtbr;

  @NonNull
  public final TextView txtMttr;

  @NonNull
  public final TextView txtPeriod;

  private ContentBreakpointPeriodBinding(@NonNull CardView rootView,
      @NonNull TextView txtBreakDown, @NonNull TextView txtDownTime, @NonNull TextView txtMtbr,
      @NonNull TextView txtMttr, @NonNull TextView txtPeriod) {
    this.rootView = rootView;
    this.txtBreakDown = txtBreakDown;
    this.txtDownTime = txtDownTime;
    this.txtMtbr = txtMtbr;
    this.txtMttr = txtMttr;
    this.txtPeriod = txtPeriod;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBreakpointPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBreakpointPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_breakpoint_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBreakpointPeriodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resource ids here use underscores, so txt_breakDown maps to the field txtBreakDown,
      // txt_mtbr to txtMtbr, and so on.
      id = R.id.txt_breakDown;
      TextView txtBreakDown = (TextView) rootView.findViewById(id);
      if (txtBreakDown == null) {
        break missingId;
      }

      id = R.id.txt_downTime;
      TextView txtDownTime = (TextView) rootView.findViewById(id);
      if (txtDownTime == null) {
        break missingId;
      }

      id = R.id.txt_mtbr;
      TextView txtMtbr = (TextView) rootView.findViewById(id);
      if (txtMtbr == null) {
        break missingId;
      }

      id = R.id.txt_mttr;
      TextView txtMttr = (TextView) rootView.findViewById(id);
      if (txtMttr == null) {
        break missingId;
      }

      id = R.id.txt_period;
      TextView txtPeriod = (TextView) rootView.findViewById(id);
      if (txtPeriod == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, so the constructor never receives a
      // null view.
      return new ContentBreakpointPeriodBinding((CardView) rootView, txtBreakDown, txtDownTime,
          txtMtbr, txtMttr, txtPeriod);
    }
    // The failing id is converted to its resource name for the message. For example, a missing
    // txt_period produces "Missing required view with ID: " followed by a name ending in
    // ":id/txt_period".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
