/*
 * Inflates or binds the content_dashboard_new layout and keeps direct references to its views.
 * Both inflate methods build the view tree from R.layout.content_dashboard_new and pass its root
 * to bind. bind resolves every id in a fixed order, collects the views and passes them all to the
 * private constructor. Views marked @NonNull must exist, or bind throws a NullPointerException
 * naming the first absent id; views marked @Nullable are stored as found, possibly null. Every
 * field is final, so a binding describes one view tree for its whole lifetime, and a different
 * tree needs a new call to bind.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

import lecho.lib.hellocharts.view.PieChartView;

/**
 * Instances come only from bind, because the constructor is private. A binding is tied to the
 * exact views it was built from, so a re-inflated layout needs a new binding rather than reuse of
 * this one.
 */
public final class ContentDashboardNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root it is given to this type, so the
   * layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button applyBtn;

  /**
   * Typed as plain View, so bind accepts any widget class under this id. The same holds for
   * assetMap, createJob, createWO1, selectedSliceColor and timesheetTile.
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
  public final ImageView createWO;

  @NonNull
  public final View createWO1;

  @NonNull
  public final Button filter3Popupbtn;

  @NonNull
  public final Button filter4Popupbtn;

  @NonNull
  public final Spinner filterCategory1;

  @NonNull
  public final Spinner filterCategory2;

  @NonNull
  public final CheckedTextView filterTextValue1;

  @NonNull
  public final CheckedTextView filterTextValue2;

  @NonNull
  public final LinearLayout filterValue1Layout;

  @NonNull
  public final LinearLayout filterValue2Layout;

  @NonNull
  public final EditText funcLocationEditTxt1;

  @NonNull
  public final EditText funcLocationEditTxt2;

  @NonNull
  public final ImageView funcLocationScanBtn1;

  @NonNull
  public final ImageView funcLocationScanBtn2;

  @NonNull
  public final LinearLayout functionalLocLayout1;

  @NonNull
  public final LinearLayout functionalLocLayout2;

  @NonNull
  public final LinearLayout generalForm;

  @NonNull
  public final ImageView imgOnPie;

  @NonNull
  public final LinearLayout layoutPopup;

  @NonNull
  public final RecyclerView legendListView;

  @Nullable
  public final LinearLayout mtwopane;

  @Nullable
  public final TextView notifTileHeader;

  /**
   * Declared as the hellocharts PieChartView, so the view under this id must be of that class, or
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final PieChartView notificationChart;

  @NonNull
  public final ImageView notificationImgPie;

  @NonNull
  public final CardView notificationsTile;

  @NonNull
  public final RecyclerView objectList;

  @NonNull
  public final RadioButton radioNotification;

  @NonNull
  public final RadioButton radioSupervisor;

  @NonNull
  public final RadioButton radioTimesheet;

  @NonNull
  public final RadioButton radioWorkorder;

  @Nullable
  public final ImageView searchIcon;

  @Nullable
  public final TextView searchTileHeader;

  @NonNull
  public final LinearLayout selectedPieBar;

  @NonNull
  public final View selectedSliceColor;

  @NonNull
  public final TextView selectedSliceTxt;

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

  @NonNull
  public final TextView totalObjects;

  @Nullable
  public final ImageView woImage;

  @NonNull
  public final ImageView woImgPie;

  @NonNull
  public final PieChartView workOrderChart;

  /**
   * workOrderChart1 and workOrderChartone are both optional, unlike workOrderChart, so code that
   * draws into them has to handle null separately from the required chart.
   */
  @Nullable
  public final PieChartView workOrderChart1;

  @Nullable
  public final PieChartView workOrderChartone;

  @NonNull
  public final CardView workOrdersTile;

  private ContentDashboardNewBinding(@NonNull LinearLayout rootView, @NonNull Button applyBtn,
      @NonNull View assetHierarchy, @NonNull View assetMap, @NonNull View createJob,
      @NonNull ImageView createTS, @NonNull ImageView createWO, @NonNull View createWO1,
      @NonNull Button filter3Popupbtn, @NonNull Button filter4Popupbtn,
      @NonNull Spinner filterCategory1, @NonNull Spinner filterCategory2,
      @NonNull CheckedTextView filterTextValue1, @NonNull CheckedTextView filterTextValue2,
      @NonNull LinearLayout filterValue1Layout, @NonNull LinearLayout filterValue2Layout,
      @NonNull EditText funcLocationEditTxt1, @NonNull EditText funcLocationEditTxt2,
      @NonNull ImageView funcLocationScanBtn1, @NonNull ImageView funcLocationScanBtn2,
      @NonNull LinearLayout functionalLocLayout1, @NonNull LinearLayout functionalLocLayout2,
      @NonNull LinearLayout generalForm, @NonNull ImageView imgOnPie,
      @NonNull LinearLayout layoutPopup, @NonNull RecyclerView legendListView,
      @Nullable LinearLayout mtwopane, @Nullable TextView notifTileHeader,
      @NonNull PieChartView notificationChart, @NonNull ImageView notificationImgPie,
      @NonNull CardView notificationsTile, @NonNull RecyclerView objectList,
      @NonNull RadioButton radioNotification, @NonNull RadioButton radioSupervisor,
      @NonNull RadioButton radioTimesheet, @NonNull RadioButton radioWorkorder,
      @Nullable ImageView searchIcon, @Nullable TextView searchTileHeader,
      @NonNull LinearLayout selectedPieBar, @NonNull View selectedSliceColor,
      @NonNull TextView selectedSliceTxt, @Nullable TextView supWOTileHeader,
      @NonNull PieChartView supervisorChart, @NonNull ImageView supervisorImgPie,
      @NonNull CardView supervisorTile, @Nullable TextView tileHeader,
      @NonNull TextView timeSheetTileHeader, @NonNull View timesheetTile,
      @NonNull TextView totalObjects, @Nullable ImageView woImage, @NonNull ImageView woImgPie,
      @NonNull PieChartView workOrderChart, @Nullable PieChartView workOrderChart1,
      @Nullable PieChartView workOrderChartone, @NonNull CardView workOrdersTile) {
    // Plain reference assignments, so each field points at the live view inside the inflated tree.
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.assetHierarchy = assetHierarchy;
    this.assetMap = assetMap;
    this.createJob = createJob;
    this.createTS = createTS;
    this.createWO = createWO;
    this.createWO1 = createWO1;
    this.filter3Popupbtn = filter3Popupbtn;
    this.filter4Popupbtn = filter4Popupbtn;
    this.filterCategory1 = filterCategory1;
    this.filterCategory2 = filterCategory2;
    this.filterTextValue1 = filterTextValue1;
    this.filterTextValue2 = filterTextValue2;
    this.filterValue1Layout = filterValue1Layout;
    this.filterValue2Layout = filterValue2Layout;
    this.funcLocationEditTxt1 = funcLocationEditTxt1;
    this.funcLocationEditTxt2 = funcLocationEditTxt2;
    this.funcLocationScanBtn1 = funcLocationScanBtn1;
    this.funcLocationScanBtn2 = funcLocationScanBtn2;
    this.functionalLocLayout1 = functionalLocLayout1;
    this.functionalLocLayout2 = functionalLocLayout2;
    this.generalForm = generalForm;
    this.imgOnPie = imgOnPie;
    this.layoutPopup = layoutPopup;
    this.legendListView = legendListView;
    this.mtwopane = mtwopane;
    this.notifTileHeader = notifTileHeader;
    this.notificationChart = notificationChart;
    this.notificationImgPie = notificationImgPie;
    this.notificationsTile = notificationsTile;
    this.objectList = objectList;
    this.radioNotification = radioNotification;
    this.radioSupervisor = radioSupervisor;
    this.radioTimesheet = radioTimesheet;
    this.radioWorkorder = radioWorkorder;
    this.searchIcon = searchIcon;
    this.searchTileHeader = searchTileHeader;
    this.selectedPieBar = selectedPieBar;
    this.selectedSliceColor = selectedSliceColor;
    this.selectedSliceTxt = selectedSliceTxt;
    this.supWOTileHeader = supWOTileHeader;
    this.supervisorChart = supervisorChart;
    this.supervisorImgPie = supervisorImgPie;
    this.supervisorTile = supervisorTile;
    this.tileHeader = tileHeader;
    this.timeSheetTileHeader = timeSheetTileHeader;
    this.timesheetTile = timesheetTile;
    this.totalObjects = totalObjects;
    this.woImage = woImage;
    this.woImgPie = woImgPie;
    this.workOrderChart = workOrderChart;
    this.workOrderChart1 = workOrderChart1;
    this.workOrderChartone = workOrderChartone;
    this.workOrdersTile = workOrdersTile;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower LinearLayout return type, so callers need no
   * cast, and it returns the same object on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, the inflater cannot build layout
   * params for the root, so layout_* attributes on the root element are ignored.
   */
  @NonNull
  public static ContentDashboardNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.content_dashboard_new and binds the result. When parent is given, it
   * supplies layout params for the root, and attachToParent decides whether the root is also added
   * to it. A true attachToParent needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ContentDashboardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching but still lets it use parent to create the
    // root's LayoutParams. Attaching below instead means bind always gets the inflated root
    // itself; an attaching inflate would return parent instead.
    View root = inflater.inflate(R.layout.content_dashboard_new, parent, false);
    // addView without params uses the LayoutParams already set on root, which came from parent in
    // the call above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each view under rootView by id, from applyBtn through workOrdersTile, and builds the
   * binding only if every required one exists. It inflates nothing, so it also works on a view
   * inflated elsewhere from this layout. rootView must itself be a LinearLayout, or the final cast
   * throws.
   */
  @NonNull
  public static ContentDashboardNewBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id; optional views may stay null.
    int id;
    // The labeled block turns every failed required lookup into a jump to the code after it. Only
    // a complete pass reaches the return inside, so leaving the block always means id names a
    // missing view.
    missingId: {
      // id is set before each required lookup, so on a break it still holds the id just searched.
      // Example: if applyBtn and assetHierarchy are found but assetMap is not, id equals
      // R.id.assetMap when control leaves the block, and no later ids are examined.
      id = R.id.applyBtn;
      // findViewById searches rootView and its descendants. If two views share this id, the first
      // one found in that search is bound.
      Button applyBtn = rootView.findViewById(id);
      if (applyBtn == null) {
        break missingId;
      }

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
      ImageView createWO = rootView.findViewById(id);
      if (createWO == null) {
        break missingId;
      }

      id = R.id.createWO1;
      View createWO1 = rootView.findViewById(id);
      if (createWO1 == null) {
        break missingId;
      }

      id = R.id.filter3_popupbtn;
      Button filter3Popupbtn = rootView.findViewById(id);
      if (filter3Popupbtn == null) {
        break missingId;
      }

      id = R.id.filter4_popupbtn;
      Button filter4Popupbtn = rootView.findViewById(id);
      if (filter4Popupbtn == null) {
        break missingId;
      }

      id = R.id.filterCategory1;
      Spinner filterCategory1 = rootView.findViewById(id);
      if (filterCategory1 == null) {
        break missingId;
      }

      id = R.id.filterCategory2;
      Spinner filterCategory2 = rootView.findViewById(id);
      if (filterCategory2 == null) {
        break missingId;
      }

      id = R.id.filterTextValue1;
      CheckedTextView filterTextValue1 = rootView.findViewById(id);
      if (filterTextValue1 == null) {
        break missingId;
      }

      id = R.id.filterTextValue2;
      CheckedTextView filterTextValue2 = rootView.findViewById(id);
      if (filterTextValue2 == null) {
        break missingId;
      }

      id = R.id.filterValue1_layout;
      LinearLayout filterValue1Layout = rootView.findViewById(id);
      if (filterValue1Layout == null) {
        break missingId;
      }

      id = R.id.filterValue2_layout;
      LinearLayout filterValue2Layout = rootView.findViewById(id);
      if (filterValue2Layout == null) {
        break missingId;
      }

      id = R.id.funcLocationEditTxt1;
      EditText funcLocationEditTxt1 = rootView.findViewById(id);
      if (funcLocationEditTxt1 == null) {
        break missingId;
      }

      id = R.id.funcLocationEditTxt2;
      EditText funcLocationEditTxt2 = rootView.findViewById(id);
      if (funcLocationEditTxt2 == null) {
        break missingId;
      }

      id = R.id.funcLocationScanBtn1;
      ImageView funcLocationScanBtn1 = rootView.findViewById(id);
      if (funcLocationScanBtn1 == null) {
        break missingId;
      }

      id = R.id.funcLocationScanBtn2;
      ImageView funcLocationScanBtn2 = rootView.findViewById(id);
      if (funcLocationScanBtn2 == null) {
        break missingId;
      }

      id = R.id.functionalLocLayout1;
      LinearLayout functionalLocLayout1 = rootView.findViewById(id);
      if (functionalLocLayout1 == null) {
        break missingId;
      }

      id = R.id.functionalLocLayout2;
      LinearLayout functionalLocLayout2 = rootView.findViewById(id);
      if (functionalLocLayout2 == null) {
        break missingId;
      }

      id = R.id.generalForm;
      LinearLayout generalForm = rootView.findViewById(id);
      if (generalForm == null) {
        break missingId;
      }

      id = R.id.imgOnPie;
      ImageView imgOnPie = rootView.findViewById(id);
      if (imgOnPie == null) {
        break missingId;
      }

      id = R.id.layout_popup;
      LinearLayout layoutPopup = rootView.findViewById(id);
      if (layoutPopup == null) {
        break missingId;
      }

      id = R.id.legendListView;
      RecyclerView legendListView = rootView.findViewById(id);
      if (legendListView == null) {
        break missingId;
      }

      // Optional lookups skip both the id assignment and the null check, so a missing mtwopane
      // leaves the binding valid with a null field. id keeps the previous required id, which does
      // no harm because no break follows.
      LinearLayout mtwopane = rootView.findViewById(R.id.mtwopane);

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

      id = R.id.objectList;
      RecyclerView objectList = rootView.findViewById(id);
      if (objectList == null) {
        break missingId;
      }

      id = R.id.radio_notification;
      RadioButton radioNotification = rootView.findViewById(id);
      if (radioNotification == null) {
        break missingId;
      }

      id = R.id.radio_supervisor;
      RadioButton radioSupervisor = rootView.findViewById(id);
      if (radioSupervisor == null) {
        break missingId;
      }

      id = R.id.radio_timesheet;
      RadioButton radioTimesheet = rootView.findViewById(id);
      if (radioTimesheet == null) {
        break missingId;
      }

      id = R.id.radio_workorder;
      RadioButton radioWorkorder = rootView.findViewById(id);
      if (radioWorkorder == null) {
        break missingId;
      }

      // search_icon and searchTileHeader follow the same optional pattern; ids written with
      // underscores map to camelCase fields, such as searchIcon.
      ImageView searchIcon = rootView.findViewById(R.id.search_icon);

      TextView searchTileHeader = rootView.findViewById(R.id.searchTileHeader);

      id = R.id.selectedPieBar;
      LinearLayout selectedPieBar = rootView.findViewById(id);
      if (selectedPieBar == null) {
        break missingId;
      }

      id = R.id.selectedSliceColor;
      View selectedSliceColor = rootView.findViewById(id);
      if (selectedSliceColor == null) {
        break missingId;
      }

      id = R.id.selectedSliceTxt;
      TextView selectedSliceTxt = rootView.findViewById(id);
      if (selectedSliceTxt == null) {
        break missingId;
      }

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

      id = R.id.totalObjects;
      TextView totalObjects = rootView.findViewById(id);
      if (totalObjects == null) {
        break missingId;
      }

      // wo_image is optional and bound to woImage, while woImgPie just after it is required.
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

      PieChartView workOrderChart1 = rootView.findViewById(R.id.workOrderChart1);

      PieChartView workOrderChartone = rootView.findViewById(R.id.workOrderChartone);

      id = R.id.workOrdersTile;
      CardView workOrdersTile = rootView.findViewById(id);
      if (workOrdersTile == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The cast of rootView is the last check,
      // and it fails with a ClassCastException rather than the NullPointerException used for
      // missing views.
      return new ContentDashboardNewBinding((LinearLayout) rootView, applyBtn, assetHierarchy,
          assetMap, createJob, createTS, createWO, createWO1, filter3Popupbtn, filter4Popupbtn,
          filterCategory1, filterCategory2, filterTextValue1, filterTextValue2, filterValue1Layout,
          filterValue2Layout, funcLocationEditTxt1, funcLocationEditTxt2, funcLocationScanBtn1,
          funcLocationScanBtn2, functionalLocLayout1, functionalLocLayout2, generalForm, imgOnPie,
          layoutPopup, legendListView, mtwopane, notifTileHeader, notificationChart,
          notificationImgPie, notificationsTile, objectList, radioNotification, radioSupervisor,
          radioTimesheet, radioWorkorder, searchIcon, searchTileHeader, selectedPieBar,
          selectedSliceColor, selectedSliceTxt, supWOTileHeader, supervisorChart, supervisorImgPie,
          supervisorTile, tileHeader, timeSheetTileHeader, timesheetTile, totalObjects, woImage,
          woImgPie, workOrderChart, workOrderChart1, workOrderChartone, workOrdersTile);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never get a partly filled binding. Only the
    // first missing required view is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
