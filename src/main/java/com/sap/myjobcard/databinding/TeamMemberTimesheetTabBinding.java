/*
 * Binds the team_member_timesheet_tab layout under a LinearLayout root, with an alert text for
 * empty time entries, a total entries text and a total hours text. inflate builds the tree and
 * passes it to bind. bind requires the alert and total entries views and throws if either is
 * absent. The total hours view is looked up without a check and may be null.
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

public final class TeamMemberTimesheetTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noTimeEntryAlertTxt;

  /**
   * The only nullable field: callers must check it before use, because bind stores whatever the
   * lookup returned, including null.
   */
  @Nullable
  public final TextView totalHours;

  @NonNull
  public final TextView totalTimeEntries;

  private TeamMemberTimesheetTabBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noTimeEntryAlertTxt, @Nullable TextView totalHours,
      @NonNull TextView totalTimeEntries) {
    this.rootView = rootView;
    this.noTimeEntryAlertTxt = noTimeEntryAlertTxt;
    this.totalHours = totalHours;
    this.totalTimeEntries = totalTimeEntries;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamMemberTimesheetTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is added to it by hand after
   * inflation.
   */
  @NonNull
  public static TeamMemberTimesheetTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.team_member_timesheet_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamMemberTimesheetTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only the two required lookups set id and break out, so the error message can only ever name
    // noTimeEntryAlertTxt or totalTimeEntries.
    missingId: {
      id = R.id.noTimeEntryAlertTxt;
      TextView noTimeEntryAlertTxt = rootView.findViewById(id);
      if (noTimeEntryAlertTxt == null) {
        break missingId;
      }

      // This lookup leaves id unchanged and never breaks, so an absent total hours view lets
      // binding continue with null. If totalTimeEntries is then absent, id equals
      // R.id.totalTimeEntries and that ID is reported.
      TextView totalHours = rootView.findViewById(R.id.totalHours);

      id = R.id.totalTimeEntries;
      TextView totalTimeEntries = rootView.findViewById(id);
      if (totalTimeEntries == null) {
        break missingId;
      }

      // The root must be a LinearLayout; totalHours is passed as found, possibly null.
      return new TeamMemberTimesheetTabBinding((LinearLayout) rootView, noTimeEntryAlertTxt,
          totalHours, totalTimeEntries);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
