/*
 * Binds the overview_siterisk_pnl layout: a LinearLayout root with two label and two value
 * TextViews for risk date and risk info. inflate builds the tree and passes its root to bind,
 * which looks up the four views in order and either returns a holder with all four or throws
 * naming the first id it could not find.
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
 * Instances come only from bind through the private constructor, so every public field is
 * non-null.
 */
public final class OverviewSiteriskPnlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblRiskDate;

  @NonNull
  public final TextView lblRiskInfo;

  @NonNull
  public final TextView txtRiskDate;

  @NonNull
  public final TextView txtRiskInfo;

  private OverviewSiteriskPnlBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblRiskDate, @NonNull TextView lblRiskInfo, @NonNull TextView txtRiskDate,
      @NonNull TextView txtRiskInfo) {
    this.rootView = rootView;
    this.lblRiskDate = lblRiskDate;
    this.lblRiskInfo = lblRiskInfo;
    this.txtRiskDate = txtRiskDate;
    this.txtRiskInfo = txtRiskInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverviewSiteriskPnlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverviewSiteriskPnlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root, not parent, and parent only
    // supplies layout params; attaching is done below when attachToParent is true, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.overview_siterisk_pnl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout; the cast happens only after all four lookups succeed, so a
   * wrong root type with every id present fails with ClassCastException.
   */
  @NonNull
  public static OverviewSiteriskPnlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order sets which id is reported: with lblRiskInfo and txtRiskDate both missing, the error
      // names lblRiskInfo.
      id = R.id.lblRiskDate;
      TextView lblRiskDate = rootView.findViewById(id);
      if (lblRiskDate == null) {
        break missingId;
      }

      id = R.id.lblRiskInfo;
      TextView lblRiskInfo = rootView.findViewById(id);
      if (lblRiskInfo == null) {
        break missingId;
      }

      id = R.id.txtRiskDate;
      TextView txtRiskDate = rootView.findViewById(id);
      if (txtRiskDate == null) {
        break missingId;
      }

      id = R.id.txtRiskInfo;
      TextView txtRiskInfo = rootView.findViewById(id);
      if (txtRiskInfo == null) {
        break missingId;
      }

      return new OverviewSiteriskPnlBinding((LinearLayout) rootView, lblRiskDate, lblRiskInfo,
          txtRiskDate, txtRiskInfo);
    }
    // getResourceName gives the package:type/entry form of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
