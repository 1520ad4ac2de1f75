/*
 * Binds the team_overview layout's column chart, line chart and legend list into one object, and
 * all three views are required. Both inflate methods end in bind, which looks up each id in turn
 * and throws if any is missing, so a returned binding never has a null field.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

public final class TeamOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ColumnChartView chartColumn;

  @NonNull
  public final LineChartView chartLine;

  @NonNull
  public final RecyclerView legendListView;

  private TeamOverviewBinding(@NonNull LinearLayout rootView, @NonNull ColumnChartView chartColumn,
      @NonNull LineChartView chartLine, @NonNull RecyclerView legendListView) {
    this.rootView = rootView;
    this.chartColumn = chartColumn;
    this.chartLine = chartLine;
    this.legendListView = legendListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so bind gets the layout root; when attachToParent
    // is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.team_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamOverviewBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a lookup returns null and the block is left
    // early, id still holds the failing view's id; a missing chart_line, for example, leaves id at
    // R.id.chart_line.
    missingId: {
      id = R.id.chart_column;
      ColumnChartView chartColumn = rootView.findViewById(id);
      if (chartColumn == null) {
        break missingId;
      }

      id = R.id.chart_line;
      LineChartView chartLine = rootView.findViewById(id);
      if (chartLine == null) {
        break missingId;
      }

      id = R.id.legendListView;
      RecyclerView legendListView = rootView.findViewById(id);
      if (legendListView == null) {
        break missingId;
      }

      return new TeamOverviewBinding((LinearLayout) rootView, chartColumn, chartLine,
          legendListView);
    }
    // Reached only through a break; the id is turned into its resource name so the exception text
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
