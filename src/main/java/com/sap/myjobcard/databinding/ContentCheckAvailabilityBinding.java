/*
 * Holds typed references to the views of the check-availability layout: header text views for an
 * ID, a description and three value columns, a ListView of items, a search row with a Spinner of
 * options, a last-sync row with its time text, and a nested progress layout. inflate builds the
 * tree and delegates to bind, which requires every one of these views and throws a
 * NullPointerException naming the first one not found. The nested progress layout is kept as its
 * own ProgressLayoutBinding rather than a raw view.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ContentCheckAvailabilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descHeaderTxt;

  @NonNull
  public final TextView idHeaderTxt;

  @NonNull
  public final ListView itemsList;

  @NonNull
  public final LinearLayout lastSyncLayout;

  @NonNull
  public final TextView lastSyncTime;

  /**
   * Holds the nested progress layout's binding, not a view; its root view is reached through
   * loadListProgress.getRoot().
   */
  @NonNull
  public final ProgressLayoutBinding loadListProgress;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final Spinner spinnerSearchOptions;

  @NonNull
  public final TextView val1HeaderTxt;

  @NonNull
  public final TextView val2HeaderTxt;

  @NonNull
  public final TextView val3HeaderTxt;

  private ContentCheckAvailabilityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descHeaderTxt, @NonNull TextView idHeaderTxt, @NonNull ListView itemsList,
      @NonNull LinearLayout lastSyncLayout, @NonNull TextView lastSyncTime,
      @NonNull ProgressLayoutBinding loadListProgress, @NonNull LinearLayout searchLayout,
      @NonNull Spinner spinnerSearchOptions, @NonNull TextView val1HeaderTxt,
      @NonNull TextView val2HeaderTxt, @NonNull TextView val3HeaderTxt) {
    this.rootView = rootView;
    this.descHeaderTxt = descHeaderTxt;
    this.idHeaderTxt = idHeaderTxt;
    this.itemsList = itemsList;
    this.lastSyncLayout = lastSyncLayout;
    this.lastSyncTime = lastSyncTime;
    this.loadListProgress = loadListProgress;
    this.searchLayout = searchLayout;
    this.spinnerSearchOptions = spinnerSearchOptions;
    this.val1HeaderTxt = val1HeaderTxt;
    this.val2HeaderTxt = val2HeaderTxt;
    this.val3HeaderTxt = val3HeaderTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCheckAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCheckAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and only added to parent afterwards, so bind always
    // receives the layout's own root; with attachToParent true a null parent fails in addView.
    View root = inflater.inflate(R.layout.content_check_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCheckAvailabilityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order and stop at the first missing view, so a layout missing
    // several views reports only the earliest, for example descHeaderTxt before val3HeaderTxt.
    missingId: {
      id = R.id.descHeaderTxt;
      TextView descHeaderTxt = rootView.findViewById(id);
      if (descHeaderTxt == null) {
        break missingId;
      }

      id = R.id.idHeaderTxt;
      TextView idHeaderTxt = rootView.findViewById(id);
      if (idHeaderTxt == null) {
        break missingId;
      }

      id = R.id.itemsList;
      ListView itemsList = rootView.findViewById(id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.lastSyncLayout;
      LinearLayout lastSyncLayout = rootView.findViewById(id);
      if (lastSyncLayout == null) {
        break missingId;
      }

      id = R.id.lastSyncTime;
      TextView lastSyncTime = rootView.findViewById(id);
      if (lastSyncTime == null) {
        break missingId;
      }

      // The included progress layout is found under its include ID as a plain View and, only once
      // it is known to be non-null, handed to ProgressLayoutBinding.bind, whose result becomes the
      // loadListProgress field.
      id = R.id.loadList_progress;
      View loadListProgress = rootView.findViewById(id);
      if (loadListProgress == null) {
        break missingId;
      }
      ProgressLayoutBinding binding_loadListProgress = ProgressLayoutBinding.bind(loadListProgress);

      id = R.id.searchLayout;
      LinearLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.spinnerSearchOptions;
      Spinner spinnerSearchOptions = rootView.findViewById(id);
      if (spinnerSearchOptions == null) {
        break missingId;
      }

      id = R.id.val1HeaderTxt;
      TextView val1HeaderTxt = rootView.findViewById(id);
      if (val1HeaderTxt == null) {
        break missingId;
      }

      id = R.id.val2HeaderTxt;
      TextView val2HeaderTxt = rootView.findViewById(id);
      if (val2HeaderTxt == null) {
        break missingId;
      }

      id = R.id.val3HeaderTxt;
      TextView val3HeaderTxt = rootView.findViewById(id);
      if (val3HeaderTxt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type makes bind
      // fail with a ClassCastException rather than the missing-view message.
      return new ContentCheckAvailabilityBinding((LinearLayout) rootView, descHeaderTxt,
          idHeaderTxt, itemsList, lastSyncLayout, lastSyncTime, binding_loadListProgress,
          searchLayout, spinnerSearchOptions, val1HeaderTxt, val2HeaderTxt, val3HeaderTxt);
    }
    // Reached only through a break, so id holds the ID of the view that was not found; its
    // resource name, in package:type/entry form, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
