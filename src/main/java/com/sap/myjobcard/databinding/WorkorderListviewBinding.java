/*
 * Binds workorder_listview, whose root is typed as a plain View and is never cast, so bind accepts
 * a root of any class. WorkorderListBinding also calls this bind on its sliding_layout subtree.
 * Ten views are required, including the search_bar include, which is wrapped by
 * SearchBarBinding.bind. Four views (noWorkOrderFoundTxt, userFullName, userId, userImg) are
 * optional and stored as null when absent. bind works down the IDs in field order and throws a
 * NullPointerException naming the first required view that is missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class WorkorderListviewBinding implements ViewBinding {
  /**
   * Stored without a cast, unlike the other bindings' roots, so no ClassCastException can arise
   * from the root's type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView activewoopr;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final LinearLayout containerListSearch;

  @NonNull
  public final LinearLayout containerLogoSort;

  @NonNull
  public final TextView dateSort;

  @NonNull
  public final RecyclerView leftListRecyclerview;

  /**
   * Null when the layout lacks this view; callers must check before setting text or visibility.
   */
  @Nullable
  public final TextView noWorkOrderFoundTxt;

  @NonNull
  public final TextView prioritySort;

  @NonNull
  public final ImageView scanBtn;

  /**
   * Nested binding for the search_bar include, built by SearchBarBinding.bind from the found
   * subtree.
   */
  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final TextView totalHeaderItems;

  /**
   * This field and the next two are optional, so each may be null and must be checked before use.
   */
  @Nullable
  public final TextView userFullName;

  @Nullable
  public final TextView userId;

  @Nullable
  public final ImageView userImg;

  private WorkorderListviewBinding(@NonNull View rootView, @NonNull ImageView activewoopr,
      @NonNull ImageView btnAdd, @NonNull LinearLayout containerListSearch,
      @NonNull LinearLayout containerLogoSort, @NonNull TextView dateSort,
      @NonNull RecyclerView leftListRecyclerview, @Nullable TextView noWorkOrderFoundTxt,
      @NonNull TextView prioritySort, @NonNull ImageView scanBtn, @NonNull SearchBarBinding searchBar,
      @NonNull TextView totalHeaderItems, @Nullable TextView userFullName, @Nullable TextView userId,
      @Nullable ImageView userImg) {
    this.rootView = rootView;
    this.activewoopr = activewoopr;
    this.btnAdd = btnAdd;
    this.containerListSearch = containerListSearch;
    this.containerLogoSort = containerLogoSort;
    this.dateSort = dateSort;
    this.leftListRecyclerview = leftListRecyclerview;
    this.noWorkOrderFoundTxt = noWorkOrderFoundTxt;
    this.prioritySort = prioritySort;
    this.scanBtn = scanBtn;
    this.searchBar = searchBar;
    this.totalHeaderItems = totalHeaderItems;
    this.userFullName = userFullName;
    this.userId = userId;
    this.userImg = userImg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root has no parent and gets no LayoutParams from one; the caller must attach getRoot()
   * itself.
   */
  @NonNull
  public static WorkorderListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorkorderListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the return is the inflated root, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.workorder_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorkorderListviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing required view.
    int id;
    missingId: {
      // Required lookups run in field order, so a layout missing both activewoopr and btn_add
      // reports only activewoopr.
      id = R.id.activewoopr;
      ImageView activewoopr = rootView.findViewById(id);
      if (activewoopr == null) {
        break missingId;
      }

      id = R.id.btn_add;
      ImageView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.container_list_search;
      LinearLayout containerListSearch = rootView.findViewById(id);
      if (containerListSearch == null) {
        break missingId;
      }

      id = R.id.container_logo_sort;
      LinearLayout containerLogoSort = rootView.findViewById(id);
      if (containerLogoSort == null) {
        break missingId;
      }

      id = R.id.date_sort;
      TextView dateSort = rootView.findViewById(id);
      if (dateSort == null) {
        break missingId;
      }

      id = R.id.left_list_recyclerview;
      RecyclerView leftListRecyclerview = rootView.findViewById(id);
      if (leftListRecyclerview == null) {
        break missingId;
      }

      // Optional: a null result is stored rather than breaking out. id then moves on, so a later
      // failure reports its own ID, not this one.
      id = R.id.noWorkOrderFoundTxt;
      TextView noWorkOrderFoundTxt = rootView.findViewById(id);

      id = R.id.priority_sort;
      TextView prioritySort = rootView.findViewById(id);
      if (prioritySort == null) {
        break missingId;
      }

      id = R.id.scanBtn;
      ImageView scanBtn = rootView.findViewById(id);
      if (scanBtn == null) {
        break missingId;
      }

      id = R.id.search_bar;
      View searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }
      // SearchBarBinding.bind checks the include's own children and may throw for a view missing
      // there, before totalHeaderItems is looked up.
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      id = R.id.totalHeaderItems;
      TextView totalHeaderItems = rootView.findViewById(id);
      if (totalHeaderItems == null) {
        break missingId;
      }

      // The last three lookups have no null checks, so once totalHeaderItems is found, bind cannot
      // fail.
      id = R.id.userFullName;
      TextView userFullName = rootView.findViewById(id);

      id = R.id.userId;
      TextView userId = rootView.findViewById(id);

      id = R.id.userImg;
      ImageView userImg = rootView.findViewById(id);

      // rootView is passed as received; all ten required arguments have passed their null checks.
      return new WorkorderListviewBinding(rootView, activewoopr, btnAdd, containerListSearch,
          containerLogoSort, dateSort, leftListRecyclerview, noWorkOrderFoundTxt, prioritySort,
          scanBtn, binding_searchBar, totalHeaderItems, userFullName, userId, userImg);
    }
    // id holds the last required ID that was checked, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
