/*
 * Holds typed references to the dashboard layout's views: three PieChartView charts with matching
 * images, CardView tiles, a legend RecyclerView, and several clickable views and header texts.
 * inflate builds the tree and hands its root to bind. bind splits the views into two groups:
 * seventeen required ones, whose absence throws a NullPointerException naming the missing ID, and
 * six optional header and image views that are looked up without a check. The optional fields are
 * @Nullable and are null whenever the inflated layout has no view with that ID, so callers must
 * check them before use.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

import lecho.lib.hellocharts.view.PieChartView;

public final class ContentDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Several required views (assetHierarchy, assetMap, createJob, createWO, timesheetTile) are
   * typed as plain View, so only View methods such as click listeners and visibility are available
   * without a cast.
   */
  @NonNull
  public final View assetHierarchy;

  @NonNull
  public final View assetMap;

  @NonNull
  public final View createJob;

  @NonNull
  public final ImageView createTS;

  @NonNull
  public final View createWO;

  @NonNull
  public final RecyclerView legendListView;

  /**
   * Optional: bind does not require this view, so this field is null when the inflated layout has
   * no view with this ID.
   */
  @Nullable
  public final TextView notifTileHeader;

  @NonNull
  public final PieChartView notificationChart;

  @NonNull
  public final ImageView notificationImgPie;

  @NonNull
  public final CardView notificationsTile;

  @Nullable
  public final ImageView searchIcon;

  @Nullable
  public final TextView searchTileHeader;

  @Nullable
  public final TextView supWOTileHeader;

  @NonNull
  public final PieChartView supervisorChart;

  @NonNull
  public final ImageView supervisorImgPie;

  @NonNull
  public final CardView supervisorTile;

  @Nullable
  public final TextView tileHeader;

  @NonNull
  public final TextView timeSheetTileHeader;

  @NonNull
  public final View timesheetTile;

  @Nullable
  public final ImageView woImage;

  @NonNull
  public final ImageView woImgPie;

  @NonNull
  public final PieChartView workOrderChart;

  @NonNull
  public final CardView workOrdersTile;

  /**
   * Takes every view positionally, in the same order bind passes them; because many parameters
   * share a type, a swapped argument would still compile but wire the wrong view to a field.
   */
  private ContentDashboardBinding(@NonNull LinearLayout rootView, @NonNull View assetHierarchy,
      @NonNull View assetMap, @NonNull View createJob, @NonNull ImageView createTS,
      @NonNull View createWO, @NonNull RecyclerView legendListView,
      @Nullable TextView notifTileHeader, @NonNull PieChartView notificationChart,
      @NonNull ImageView notificationImgPie, @NonNull CardView notificationsTile,
      @Nullable ImageView searchIcon, @Nullable TextView searchTileHeader,
      @Nullable TextView supWOTileHeader, @NonNull PieChartView supervisorChart,
      @NonNull ImageView supervisorImgPie, @NonNull CardView supervisorTile,
      @Nullable TextView tileHeader, @NonNull TextView timeSheetTileHeader,
      @NonNull View timesheetTile, @Nullable ImageView woImage, @NonNull ImageView woImgPie,
      @NonNull PieChartView workOrderChart, @NonNull CardView workOrdersTile) {
    this.rootView = rootView;
    this.assetHierarchy = assetHierarchy;
    this.assetMap = assetMap;
    this.createJob = createJob;
    this.createTS = createTS;
    this.createWO = createWO;
    this.legendListView = legendListView;
    this.notifTileHeader = notifTileHeader;
    this.notificationChart = notificationChart;
    this.notificationImgPie = notificationImgPie;
    this.notificationsTile = notificationsTile;
    this.searchIcon = searchIcon;
    this.searchTileHeader = searchTileHeader;
    this.supWOTileHeader = supWOTileHeader;
    this.supervisorChart = supervisorChart;
    this.supervisorImgPie = supervisorImgPie;
    this.supervisorTile = supervisorTile;
    this.tileHeader = tileHeader;
    this.timeSheetTileHeader = timeSheetTileHeader;
    this.timesheetTile = timesheetTile;
    this.woImage = woImage;
    this.woImgPie = woImgPie;
    this.workOrderChart = workOrderChart;
    this.workOrdersTile = workOrdersTile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent afterwards, so bind always sees the
    // LinearLayout root; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.content_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Required lookups assign id first and break on null; for example, if notificationChart is
    // missing, the first six required lookups succeed, the unchecked notifTileHeader lookup runs,
    // and the exception names notificationChart.
    missingId: {
      id = R.id.assetHierarchy;
      View assetHierarchy = rootView.findViewById(id);
      if (assetHierarchy == null) {
        break missingId;
      }

      id = R.id.assetMap;
      View assetMap = rootView.findViewById(id);
      if (assetMap == null) {
        break missingId;
      }

      id = R.id.createJob;
      View createJob = rootView.findViewById(id);
      if (createJob == null) {
        break missingId;
      }

      id = R.id.createTS;
      ImageView createTS = rootView.findViewById(id);
      if (createTS == null) {
        break missingId;
      }

      id = R.id.createWO;
      View createWO = rootView.findViewById(id);
      if (createWO == null) {
        break missingId;
      }

      id = R.id.legendListView;
      RecyclerView legendListView = rootView.findViewById(id);
      if (legendListView == null) {
        break missingId;
      }

      // Looked up directly without assigning id or checking for null, so the absence of this view
      // never triggers the exception and the field is simply null.
      TextView notifTileHeader = rootView.findViewById(R.id.notifTileHeader);

      id = R.id.notificationChart;
      PieChartView notificationChart = rootView.findViewById(id);
      if (notificationChart == null) {
        break missingId;
      }

      id = R.id.notificationImgPie;
      ImageView notificationImgPie = rootView.findViewById(id);
      if (notificationImgPie == null) {
        break missingId;
      }

      id = R.id.notificationsTile;
      CardView notificationsTile = rootView.findViewById(id);
      if (notificationsTile == null) {
        break missingId;
      }

      // The resource ID search_icon feeds the searchIcon field; these three optional lookups, like
      // the other unchecked ones, leave id unchanged, so an error message can only ever name a
      // required view.
      ImageView searchIcon = rootView.findViewById(R.id.search_icon);
      TextView searchTileHeader = rootView.findViewById(R.id.searchTileHeader);
      TextView supWOTileHeader = rootView.findViewById(R.id.supWOTileHeader);

      id = R.id.supervisorChart;
      PieChartView supervisorChart = rootView.findViewById(id);
      if (supervisorChart == null) {
        break missingId;
      }

      id = R.id.supervisorImgPie;
      ImageView supervisorImgPie = rootView.findViewById(id);
      if (supervisorImgPie == null) {
        break missingId;
      }

      id = R.id.supervisorTile;
      CardView supervisorTile = rootView.findViewById(id);
      if (supervisorTile == null) {
        break missingId;
      }

      TextView tileHeader = rootView.findViewById(R.id.tileHeader);

      id = R.id.timeSheetTileHeader;
      TextView timeSheetTileHeader = rootView.findViewById(id);
      if (timeSheetTileHeader == null) {
        break missingId;
      }

      id = R.id.timesheetTile;
      View timesheetTile = rootView.findViewById(id);
      if (timesheetTile == null) {
        break missingId;
      }

      // Same optional pattern: the wo_image ID feeds the woImage field, which may be null.
      ImageView woImage = rootView.findViewById(R.id.wo_image);

      id = R.id.woImgPie;
      ImageView woImgPie = rootView.findViewById(id);
      if (woImgPie == null) {
        break missingId;
      }

      id = R.id.workOrderChart;
      PieChartView workOrderChart = rootView.findViewById(id);
      if (workOrderChart == null) {
        break missingId;
      }

      id = R.id.workOrdersTile;
      CardView workOrdersTile = rootView.findViewById(id);
      if (workOrdersTile == null) {
        break missingId;
      }

      // The cast requires the dashboard layout's root to be a LinearLayout; any other root type
      // throws a ClassCastException here after all lookups have passed.
      return new ContentDashboardBinding((LinearLayout) rootView, assetHierarchy, assetMap,
          createJob, createTS, createWO, legendListView, notifTileHeader, notificationChart,
          notificationImgPie, notificationsTile, searchIcon, searchTileHeader, supWOTileHeader,
          supervisorChart, supervisorImgPie, supervisorTile, tileHeader, timeSheetTileHeader,
          timesheetTile, woImage, woImgPie, workOrderChart, workOrdersTile);
    }
    // Reached only through a break from a required lookup, so id names the first required view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
