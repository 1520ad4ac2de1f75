/*
 * Binds the activity_timesheet layout to typed fields, with a root typed only as View. inflate
 * builds the tree and passes its root to bind. bind requires the included title bar and the
 * totalHours and totalTimeEntries texts, and throws a NullPointerException naming the first one
 * missing. The date button, add button, calendar, selected date, drawer and navigation view are
 * optional, so their fields are null when the tree lacks them and callers must check them before
 * use.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.sap.myjobcard.R;

public final class ActivityTimesheetBinding implements ViewBinding {
  /**
   * Typed as View rather than a specific container, so no cast is made and any root element is
   * accepted.
   */
  @NonNull
  private final View rootView;

  @Nullable
  public final Button DatePickerButton;

  @NonNull
  public final ActionBarBinding appTitleBar;

  @Nullable
  public final ImageView btnAddTimeEntry;

  @Nullable
  public final CalendarView calendar;

  @Nullable
  public final DrawerLayout drawerLayout;

  @Nullable
  public final NavigationView navView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final View parentView;

  @Nullable
  public final TextView selectedDate;

  @NonNull
  public final TextView totalHours;

  @NonNull
  public final TextView totalTimeEntries;

  private ActivityTimesheetBinding(@NonNull View rootView, @Nullable Button DatePickerButton,
      @NonNull ActionBarBinding appTitleBar, @Nullable ImageView btnAddTimeEntry,
      @Nullable CalendarView calendar, @Nullable DrawerLayout drawerLayout,
      @Nullable NavigationView navView, @NonNull View parentView, @Nullable TextView selectedDate,
      @NonNull TextView totalHours, @NonNull TextView totalTimeEntries) {
    this.rootView = rootView;
    this.DatePickerButton = DatePickerButton;
    this.appTitleBar = appTitleBar;
    this.btnAddTimeEntry = btnAddTimeEntry;
    this.calendar = calendar;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
    this.parentView = parentView;
    this.selectedDate = selectedDate;
    this.totalHours = totalHours;
    this.totalTimeEntries = totalTimeEntries;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimesheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimesheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_timesheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimesheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Optional lookups leave id untouched, so only required views can appear in the failure
      // message.
      Button DatePickerButton = rootView.findViewById(R.id.DatePickerButton);

      // The title bar include is required. When found it is wrapped in ActionBarBinding; otherwise
      // the break leaves id at R.id.app_title_bar.
      id = R.id.app_title_bar;
      View appTitleBar = rootView.findViewById(id);
      ActionBarBinding binding_appTitleBar;
      if (appTitleBar != null) {
        binding_appTitleBar = ActionBarBinding.bind(appTitleBar);
      }
      else {
        break missingId;
      }

      ImageView btnAddTimeEntry = rootView.findViewById(R.id.btn_addTimeEntry);

      CalendarView calendar = rootView.findViewById(R.id.calendar);

      DrawerLayout drawerLayout = rootView.findViewById(R.id.drawer_layout);

      NavigationView navView = rootView.findViewById(R.id.nav_view);

      // No cast here: parentView is simply the root, so this step works whatever type the root
      // element has.
      View parentView = rootView;

      TextView selectedDate = rootView.findViewById(R.id.selected_date);

      // Checked in order: if both totals are missing, the message names totalHours because it is
      // tested first.
      id = R.id.totalHours;
      TextView totalHours = rootView.findViewById(id);
      if (totalHours == null) {
        break missingId;
      }

      id = R.id.totalTimeEntries;
      TextView totalTimeEntries = rootView.findViewById(id);
      if (totalTimeEntries == null) {
        break missingId;
      }

      return new ActivityTimesheetBinding(rootView, DatePickerButton, binding_appTitleBar,
          btnAddTimeEntry, calendar, drawerLayout, navView, parentView, selectedDate, totalHours,
          totalTimeEntries);
    }
    // Only reached after a break. The message appends the full resource name of the stored id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
