/*
 * Binds the supervisor_workorder_listview layout, which holds the list panel: add and scan
 * buttons, sort labels, a header count, a RecyclerView and an included search bar. bind requires
 * ten views in a fixed order and leaves the three user header views null when they are absent. The
 * root is kept as a plain View with no cast, so bind works on whatever view type the layout's root
 * is, including the sliding_layout subtree that SupervisorWorkorderListBinding passes in.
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

public final class SupervisorWorkorderListviewBinding implements ViewBinding {
  /**
   * Plain View type, so bind accepts any root without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final LinearLayout containerListSearch;

  @NonNull
  public final LinearLayout containerLogoSort;

  @NonNull
  public final RecyclerView leftListRecyclerview;

  @NonNull
  public final TextView prioritySort;

  @NonNull
  public final ImageView scanBtn;

  /**
   * Binding over the search_bar include; its own bind searches only that subtree.
   */
  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final TextView statusSort;

  @NonNull
  public final TextView technicianSort;

  @NonNull
  public final TextView totalHeaderItems;

  /**
   * Null when the layout lacks userFullName; the same holds for userId and userImg.
   */
  @Nullable
  public final TextView userFullName;

  @Nullable
  public final TextView userId;

  @Nullable
  public final ImageView userImg;

  private SupervisorWorkorderListviewBinding(@NonNull View rootView, @NonNull ImageView btnAdd,
      @NonNull LinearLayout containerListSearch, @NonNull LinearLayout containerLogoSort,
      @NonNull RecyclerView leftListRecyclerview, @NonNull TextView prioritySort,
      @NonNull ImageView scanBtn, @NonNull SearchBarBinding searchBar,
      @NonNull TextView statusSort, @NonNull TextView technicianSort,
      @NonNull TextView totalHeaderItems, @Nullable TextView userFullName, @Nullable TextView userId,
      @Nullable ImageView userImg) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.containerListSearch = containerListSearch;
    this.containerLogoSort = containerLogoSort;
    this.leftListRecyclerview = leftListRecyclerview;
    this.prioritySort = prioritySort;
    this.scanBtn = scanBtn;
    this.searchBar = searchBar;
    this.statusSort = statusSort;
    this.technicianSort = technicianSort;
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

  @NonNull
  public static SupervisorWorkorderListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupervisorWorkorderListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the listview root itself reaches bind. Attaching on request needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.supervisor_workorder_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupervisorWorkorderListviewBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with id set to the first required view that is absent;
    // the user header views may be null.
    int id;
    missingId: {
      // Checks run in source order. For example, if both priority_sort and totalHeaderItems are
      // absent, the exception names priority_sort, because the break happens there first.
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

      id = R.id.left_list_recyclerview;
      RecyclerView leftListRecyclerview = rootView.findViewById(id);
      if (leftListRecyclerview == null) {
        break missingId;
      }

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

      // Looked up as a plain View because it is an include. The null check must come before
      // SearchBarBinding.bind, which needs a real view.
      id = R.id.search_bar;
      View searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }
      // May itself throw NullPointerException naming a view missing inside the search bar, before
      // the remaining checks here run.
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      id = R.id.status_sort;
      TextView statusSort = rootView.findViewById(id);
      if (statusSort == null) {
        break missingId;
      }

      id = R.id.technician_sort;
      TextView technicianSort = rootView.findViewById(id);
      if (technicianSort == null) {
        break missingId;
      }

      id = R.id.totalHeaderItems;
      TextView totalHeaderItems = rootView.findViewById(id);
      if (totalHeaderItems == null) {
        break missingId;
      }

      // Optional lookups come after the last required check, so they cannot change the id reported
      // in the exception.
      id = R.id.userFullName;
      TextView userFullName = rootView.findViewById(id);

      id = R.id.userId;
      TextView userId = rootView.findViewById(id);

      id = R.id.userImg;
      ImageView userImg = rootView.findViewById(id);

      // rootView is passed through without a cast, so no root type can fail here.
      return new SupervisorWorkorderListviewBinding(rootView, btnAdd, containerListSearch,
          containerLogoSort, leftListRecyclerview, prioritySort, scanBtn, binding_searchBar,
          statusSort, technicianSort, totalHeaderItems, userFullName, userId, userImg);
    }
    // Builds the message from the resource name of the required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
