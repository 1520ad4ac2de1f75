/*
 * Binds the notification history/pending tab, which holds two nested ExpandableListviewBinding
 * instances beside their no-item texts and two optional container layouts. Both inflate overloads
 * build the tree and hand it to bind. bind requires historyLayout, noHistoryItemTxt,
 * noPendingItemTxt and pendingLayout, checked in that order. It wraps each of the two layout views
 * with ExpandableListviewBinding.bind and throws a NullPointerException naming the first missing
 * required id.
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

// Generated from notification_historypending_tab.xml

public final class NotificationHistorypendingTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding built from the view with id historyLayout, not that view itself.
   */
  @NonNull
  public final ExpandableListviewBinding historyLayout;

  /**
   * Looked up by the id layout_history, and null when the tree lacks it.
   */
  @Nullable
  public final LinearLayout layoutHistory;

  @Nullable
  public final LinearLayout layoutPending;

  @NonNull
  public final TextView noHistoryItemTxt;

  @NonNull
  public final TextView noPendingItemTxt;

  @NonNull
  public final ExpandableListviewBinding pendingLayout;

  private NotificationHistorypendingTabBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListviewBinding historyLayout, @Nullable LinearLayout layoutHistory,
      @Nullable LinearLayout layoutPending, @NonNull TextView noHistoryItemTxt,
      @NonNull TextView noPendingItemTxt, @NonNull ExpandableListviewBinding pendingLayout) {
    this.rootView = rootView;
    this.historyLayout = historyLayout;
    this.layoutHistory = layoutHistory;
    this.layoutPending = layoutPending;
    this.noHistoryItemTxt = noHistoryItemTxt;
    this.noPendingItemTxt = noPendingItemTxt;
    this.pendingLayout = pendingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationHistorypendingTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationHistorypendingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_historypending_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationHistorypendingTabBinding bind(@NonNull View rootView) {
    // Views that are optional in some layout variants are not checked for null.
    int id;
    missingId: {
      id = R.id.historyLayout;
      // Fetched as a plain View because it is only passed on to ExpandableListviewBinding.bind.
      View historyLayout = rootView.findViewById(id);
      if (historyLayout == null) {
        break missingId;
      }
      // This nested binding is created before later required views are checked. If
      // noHistoryItemTxt is missing, the binding is built and then dropped when the
      // NullPointerException is thrown.
      ExpandableListviewBinding binding_historyLayout = ExpandableListviewBinding.bind(historyLayout);

      // Optional lookups leave id at R.id.historyLayout, and id is overwritten before the next
      // check that can break.
      LinearLayout layoutHistory = rootView.findViewById(R.id.layout_history);

      LinearLayout layoutPending = rootView.findViewById(R.id.layout_pending);

      id = R.id.noHistoryItemTxt;
      TextView noHistoryItemTxt = rootView.findViewById(id);
      if (noHistoryItemTxt == null) {
        break missingId;
      }

      id = R.id.noPendingItemTxt;
      TextView noPendingItemTxt = rootView.findViewById(id);
      if (noPendingItemTxt == null) {
        break missingId;
      }

      id = R.id.pendingLayout;
      View pendingLayout = rootView.findViewById(id);
      if (pendingLayout == null) {
        break missingId;
      }
      // Wrapped the same way as historyLayout. Because pendingLayout is checked last, a tree
      // missing only it fails after both text views were found.
      ExpandableListviewBinding binding_pendingLayout = ExpandableListviewBinding.bind(pendingLayout);

      return new NotificationHistorypendingTabBinding((LinearLayout) rootView,
          binding_historyLayout, layoutHistory, layoutPending, noHistoryItemTxt, noPendingItemTxt,
          binding_pendingLayout);
    }
    // If both noHistoryItemTxt and noPendingItemTxt are absent, the break at the first one fires
    // and the message ends in id/noHistoryItemTxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
