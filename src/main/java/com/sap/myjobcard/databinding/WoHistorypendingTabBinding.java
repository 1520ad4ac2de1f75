/*
 * Binds wo_historypending_tab, a LinearLayout root with history and pending sections. Each
 * section's view is wrapped by ExpandableListviewBinding.bind into a nested binding. Two "no
 * items" text views are required and two section layouts are optional. bind resolves the children
 * in order and throws on the first missing required one, checking each section root before it is
 * bound.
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

public final class WoHistorypendingTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding over the included view rather than a raw View; that view's children are
   * reached through this object.
   */
  @NonNull
  public final ExpandableListviewBinding historyLayout;

  /**
   * Null when absent; bind does not check it.
   */
  @Nullable
  public final LinearLayout layoutHistoryWOs;

  @Nullable
  public final LinearLayout layoutPendingWOs;

  @NonNull
  public final TextView noHistoryItemsFound;

  @NonNull
  public final TextView noPendingItemsFound;

  @NonNull
  public final ExpandableListviewBinding pendingLayout;

  private WoHistorypendingTabBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListviewBinding historyLayout, @Nullable LinearLayout layoutHistoryWOs,
      @Nullable LinearLayout layoutPendingWOs, @NonNull TextView noHistoryItemsFound,
      @NonNull TextView noPendingItemsFound, @NonNull ExpandableListviewBinding pendingLayout) {
    this.rootView = rootView;
    this.historyLayout = historyLayout;
    this.layoutHistoryWOs = layoutHistoryWOs;
    this.layoutPendingWOs = layoutPendingWOs;
    this.noHistoryItemsFound = noHistoryItemsFound;
    this.noPendingItemsFound = noPendingItemsFound;
    this.pendingLayout = pendingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WoHistorypendingTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WoHistorypendingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wo_historypending_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WoHistorypendingTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.historyLayout;
      // Looked up as a plain View because it is passed straight to the nested bind. Checking for
      // null here means the nested bind is never given null.
      View historyLayout = rootView.findViewById(id);
      if (historyLayout == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind is not caught here, so it leaves this method
      // unchanged instead of going through the missing-id message below.
      ExpandableListviewBinding binding_historyLayout = ExpandableListviewBinding.bind(historyLayout);

      id = R.id.layout_historyWOs;
      LinearLayout layoutHistoryWOs = rootView.findViewById(id);

      id = R.id.layout_pendingWOs;
      LinearLayout layoutPendingWOs = rootView.findViewById(id);

      id = R.id.noHistoryItemsFound;
      TextView noHistoryItemsFound = rootView.findViewById(id);
      if (noHistoryItemsFound == null) {
        break missingId;
      }

      // Required, and checked only after the history section has been bound successfully.
      id = R.id.noPendingItemsFound;
      TextView noPendingItemsFound = rootView.findViewById(id);
      if (noPendingItemsFound == null) {
        break missingId;
      }

      id = R.id.pendingLayout;
      // Same pattern as historyLayout: a null check first, then a nested binding.
      View pendingLayout = rootView.findViewById(id);
      if (pendingLayout == null) {
        break missingId;
      }
      ExpandableListviewBinding binding_pendingLayout = ExpandableListviewBinding.bind(pendingLayout);

      // Throws ClassCastException if the root is not a LinearLayout.
      return new WoHistorypendingTabBinding((LinearLayout) rootView, binding_historyLayout,
          layoutHistoryWOs, layoutPendingWOs, noHistoryItemsFound, noPendingItemsFound,
          binding_pendingLayout);
    }
    // On a break, id holds one of historyLayout, noHistoryItemsFound, noPendingItemsFound or
    // pendingLayout, whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
