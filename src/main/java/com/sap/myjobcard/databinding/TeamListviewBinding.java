/*
 * Binds the team_listview layout, a FrameLayout root with a header of user details and sort
 * labels, a search bar, an add button and a RecyclerView list. inflate builds the tree and calls
 * bind. bind checks each child in a fixed order and stops at the first absent one. The search bar
 * is an included layout, so it is wrapped in a SearchBarBinding rather than kept as a raw view.
 * This gives callers a nested binding for the bar's own children.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class TeamListviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This layout's add button is an ImageView, unlike the LinearLayout of the same ID in
   * tab_listview; each binding types it from its own layout.
   */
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

  @NonNull
  public final TextView prioritySort;

  /**
   * This is a nested binding rather than a View; its getRoot gives the bar's view, and its own
   * fields give the bar's children.
   */
  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final TextView totalHeaderItems;

  @NonNull
  public final TextView userFullName;

  @NonNull
  public final TextView userId;

  @NonNull
  public final ImageView userImg;

  private TeamListviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnAdd,
      @NonNull LinearLayout containerListSearch, @NonNull LinearLayout containerLogoSort,
      @NonNull TextView dateSort, @NonNull RecyclerView leftListRecyclerview,
      @NonNull TextView prioritySort, @NonNull SearchBarBinding searchBar,
      @NonNull TextView totalHeaderItems, @NonNull TextView userFullName, @NonNull TextView userId,
      @NonNull ImageView userImg) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.containerListSearch = containerListSearch;
    this.containerLogoSort = containerLogoSort;
    this.dateSort = dateSort;
    this.leftListRecyclerview = leftListRecyclerview;
    this.prioritySort = prioritySort;
    this.searchBar = searchBar;
    this.totalHeaderItems = totalHeaderItems;
    this.userFullName = userFullName;
    this.userId = userId;
    this.userImg = userImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params during inflation; the root is added to it only when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static TeamListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.team_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamListviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The eleven lookups run in field order, and the first null ends the block with id set to that
    // view's ID. Example: if date_sort is absent, id equals R.id.date_sort, the remaining lookups
    // from left_list_recyclerview to userImg are skipped, and date_sort is the name reported.
    missingId: {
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

      id = R.id.priority_sort;
      TextView prioritySort = rootView.findViewById(id);
      if (prioritySort == null) {
        break missingId;
      }

      id = R.id.search_bar;
      // The include is found as a plain View because only its presence is checked here; its type
      // is handled by the nested binding.
      View searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found, before the later lookups run,
      // so it happens even if a later view turns out to be absent and the outer bind then throws.
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      id = R.id.totalHeaderItems;
      TextView totalHeaderItems = rootView.findViewById(id);
      if (totalHeaderItems == null) {
        break missingId;
      }

      id = R.id.userFullName;
      TextView userFullName = rootView.findViewById(id);
      if (userFullName == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = rootView.findViewById(id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.userImg;
      ImageView userImg = rootView.findViewById(id);
      if (userImg == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast; the nested search bar binding is passed in
      // place of its View.
      return new TeamListviewBinding((FrameLayout) rootView, btnAdd, containerListSearch,
          containerLogoSort, dateSort, leftListRecyclerview, prioritySort, binding_searchBar,
          totalHeaderItems, userFullName, userId, userImg);
    }
    // id names whichever lookup broke out, including the search bar include itself.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
