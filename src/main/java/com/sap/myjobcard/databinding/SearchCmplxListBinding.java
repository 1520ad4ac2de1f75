/*
 * Binds the search_cmplx_list resource: a LinearLayout holding a header row with three text
 * columns, two list views, a spinner, a last-sync label and an included progress layout. inflate
 * creates the tree and passes it to bind. bind resolves each id in a fixed order and wraps the
 * included layout in its own ProgressLayoutBinding. The result is a binding holding all nine
 * parts, or a NullPointerException naming the first id that was not found. The nested binding
 * gives access to the progress layout's own views.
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

public final class SearchCmplxListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView lastSyncTime;

  @NonNull
  public final ListView listSearchCmplx;

  /**
   * Holds a binding rather than a View, so the progress views are reached as loadListProgress plus
   * that binding's own fields. The included root is available through its getRoot().
   */
  @NonNull
  public final ProgressLayoutBinding loadListProgress;

  @NonNull
  public final ListView simpleListView;

  @NonNull
  public final Spinner spinnerCmplxList;

  @NonNull
  public final TextView txDesc;

  @NonNull
  public final TextView txID;

  @NonNull
  public final TextView txtTechId;

  private SearchCmplxListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull TextView lastSyncTime,
      @NonNull ListView listSearchCmplx, @NonNull ProgressLayoutBinding loadListProgress,
      @NonNull ListView simpleListView, @NonNull Spinner spinnerCmplxList, @NonNull TextView txDesc,
      @NonNull TextView txID, @NonNull TextView txtTechId) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.lastSyncTime = lastSyncTime;
    this.listSearchCmplx = listSearchCmplx;
    this.loadListProgress = loadListProgress;
    this.simpleListView = simpleListView;
    this.spinnerCmplxList = spinnerCmplxList;
    this.txDesc = txDesc;
    this.txID = txID;
    this.txtTechId = txtTechId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCmplxListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCmplxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root for bind. addView then
    // attaches it only on request, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.search_cmplx_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCmplxListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // A break leaves the block with id still set to the view that was not found. Lookups are
    // ordered, so with both headerLayout and txt_TechId absent only headerLayout is reported.
    missingId: {
      id = R.id.headerLayout;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.lastSyncTime;
      TextView lastSyncTime = rootView.findViewById(id);
      if (lastSyncTime == null) {
        break missingId;
      }

      id = R.id.list_search_cmplx;
      ListView listSearchCmplx = rootView.findViewById(id);
      if (listSearchCmplx == null) {
        break missingId;
      }

      id = R.id.loadList_progress;
      // The included layout is first looked up as a plain View, because its root type is left to
      // ProgressLayoutBinding.
      View loadListProgress = rootView.findViewById(id);
      if (loadListProgress == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before simpleListView and the
      // later ids are checked.
      ProgressLayoutBinding binding_loadListProgress = ProgressLayoutBinding.bind(loadListProgress);

      id = R.id.simpleListView;
      ListView simpleListView = rootView.findViewById(id);
      if (simpleListView == null) {
        break missingId;
      }

      id = R.id.spinner_cmplx_list;
      Spinner spinnerCmplxList = rootView.findViewById(id);
      if (spinnerCmplxList == null) {
        break missingId;
      }

      // tx_Desc, tx_ID and txt_TechId are separate ids, and each becomes its own field after the
      // underscore is dropped.
      id = R.id.tx_Desc;
      TextView txDesc = rootView.findViewById(id);
      if (txDesc == null) {
        break missingId;
      }

      id = R.id.tx_ID;
      TextView txID = rootView.findViewById(id);
      if (txID == null) {
        break missingId;
      }

      id = R.id.txt_TechId;
      TextView txtTechId = rootView.findViewById(id);
      if (txtTechId == null) {
        break missingId;
      }

      // The outer root is cast to LinearLayout only after all lookups pass, so a root of another
      // type fails here with ClassCastException.
      return new SearchCmplxListBinding((LinearLayout) rootView, headerLayout, lastSyncTime,
          listSearchCmplx, binding_loadListProgress, simpleListView, spinnerCmplxList, txDesc, txID,
          txtTechId);
    }
    // getResourceName turns the numeric id into a name string such as one ending in
    // id/spinner_cmplx_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
