/*
 * Binds the overview_vulnerable_pnl layout, a LinearLayout root holding label and value TextViews
 * for a vulnerable date and vulnerable info. Either inflate overload inflates the layout and
 * passes its root to bind. bind resolves the four ids in order and returns a holder only when
 * every one is found; otherwise it throws a NullPointerException carrying the first missing id's
 * resource name.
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
 * The private constructor is reached only from bind, so callers can rely on all four public fields
 * being set.
 */
public final class OverviewVulnerablePnlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblVulnerableDate;

  @NonNull
  public final TextView lblVulnerableInfo;

  @NonNull
  public final TextView txtVulnerableDate;

  @NonNull
  public final TextView txtVulnerableInfo;

  private OverviewVulnerablePnlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblVulnerableDate, @NonNull TextView lblVulnerableInfo,
      @NonNull TextView txtVulnerableDate, @NonNull TextView txtVulnerableInfo) {
    this.rootView = rootView;
    this.lblVulnerableDate = lblVulnerableDate;
    this.lblVulnerableInfo = lblVulnerableInfo;
    this.txtVulnerableDate = txtVulnerableDate;
    this.txtVulnerableInfo = txtVulnerableInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverviewVulnerablePnlBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no layout params from a container; the caller adds getRoot
    // where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverviewVulnerablePnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps bind working on the layout root, not
    // parent; with attachToParent true, addView then appends it as parent's last child.
    View root = inflater.inflate(R.layout.overview_vulnerable_pnl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, so the ids may sit at any depth below the
   * LinearLayout root.
   */
  @NonNull
  public static OverviewVulnerablePnlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If lblVulnerableDate is present but lblVulnerableInfo and txtVulnerableInfo are missing,
      // binding stops at lblVulnerableInfo and the later lookups never run.
      id = R.id.lblVulnerableDate;
      TextView lblVulnerableDate = rootView.findViewById(id);
      if (lblVulnerableDate == null) {
        break missingId;
      }

      id = R.id.lblVulnerableInfo;
      TextView lblVulnerableInfo = rootView.findViewById(id);
      if (lblVulnerableInfo == null) {
        break missingId;
      }

      id = R.id.txtVulnerableDate;
      TextView txtVulnerableDate = rootView.findViewById(id);
      if (txtVulnerableDate == null) {
        break missingId;
      }

      id = R.id.txtVulnerableInfo;
      TextView txtVulnerableInfo = rootView.findViewById(id);
      if (txtVulnerableInfo == null) {
        break missingId;
      }

      return new OverviewVulnerablePnlBinding((LinearLayout) rootView, lblVulnerableDate,
          lblVulnerableInfo, txtVulnerableDate, txtVulnerableInfo);
    }
    // id holds the failing lookup's value, converted here to a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
