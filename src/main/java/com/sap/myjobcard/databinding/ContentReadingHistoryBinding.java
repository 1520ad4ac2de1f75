/*
 * Binds the content_reading_history layout, a LinearLayout root holding a single hellocharts
 * LineChartView. bind returns an instance only when the chart is found and throws otherwise.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

import lecho.lib.hellocharts.view.LineChartView;

public final class ContentReadingHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The chart is bound as a view only; lines, axes and data are all set elsewhere.
   */
  @NonNull
  public final LineChartView lineChart;

  private ContentReadingHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LineChartView lineChart) {
    this.rootView = rootView;
    this.lineChart = lineChart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentReadingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentReadingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_reading_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentReadingHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lineChart;
      LineChartView lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when the chart
      // was found.
      return new ContentReadingHistoryBinding((LinearLayout) rootView, lineChart);
    }
    // Builds the message from the resource name, for example "<package>:id/lineChart".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
