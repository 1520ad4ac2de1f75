/*
 * Binds the views of the gis_map_listview layout to typed fields: a RecyclerView, several
 * TextViews, two ImageViews, two LinearLayout containers and a nested search bar binding. inflate
 * builds the view tree and hands its root to bind. bind resolves each required child by ID, wraps
 * the included search bar in its own SearchBarBinding, and passes everything to the private
 * constructor. All fields are final and are set once. The root view must be a FrameLayout.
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

public final class GisMapListviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final LinearLayout containerListSearch;

  @NonNull
  public final LinearLayout containerLogoSort;

  @NonNull
  public final RecyclerView leftListRecyclerview;

  /**
   * Holds a nested binding rather than a view. Callers reach the search bar's own children through
   * it, and its root is the view found under R.id.search_bar.
   */
  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final TextView showNotificationListLink;

  @NonNull
  public final TextView showWorkOrdersListLink;

  @NonNull
  public final TextView totalHeaderItems;

  @NonNull
  public final TextView userFullName;

  @NonNull
  public final TextView userId;

  @NonNull
  public final ImageView userImg;

  private GisMapListviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnAdd,
      @NonNull LinearLayout containerListSearch, @NonNull LinearLayout containerLogoSort,
      @NonNull RecyclerView leftListRecyclerview, @NonNull SearchBarBinding searchBar,
      @NonNull TextView showNotificationListLink, @NonNull TextView showWorkOrdersListLink,
      @NonNull TextView totalHeaderItems, @NonNull TextView userFullName, @NonNull TextView userId,
      @NonNull ImageView userImg) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.containerListSearch = containerListSearch;
    this.containerLogoSort = containerLogoSort;
    this.leftListRecyclerview = leftListRecyclerview;
    this.searchBar = searchBar;
    this.showNotificationListLink = showNotificationListLink;
    this.showWorkOrdersListLink = showWorkOrdersListLink;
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
  public static GisMapListviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false, so the parent only supplies layout parameters, and
   * then adds the root to the parent when attachToParent is true. parent must then be non-null, or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static GisMapListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gis_map_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in declaration order, recording each ID in id before its lookup. The first
   * missing view breaks out of the labeled block, so only that one is reported, even if later ones
   * are also absent. The final cast needs the root to be a FrameLayout, or it throws
   * ClassCastException.
   */
  @NonNull
  public static GisMapListviewBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.left_list_recyclerview;
      RecyclerView leftListRecyclerview = rootView.findViewById(id);
      if (leftListRecyclerview == null) {
        break missingId;
      }

      id = R.id.search_bar;
      // Only the presence of this view is checked here, so it is fetched as a plain View. Its
      // inner children are resolved by SearchBarBinding.bind on the next step.
      View searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so any exception it throws propagates from here
      // and the later views are not checked.
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      id = R.id.showNotificationListLink;
      TextView showNotificationListLink = rootView.findViewById(id);
      if (showNotificationListLink == null) {
        break missingId;
      }

      id = R.id.showWorkOrdersListLink;
      TextView showWorkOrdersListLink = rootView.findViewById(id);
      if (showWorkOrdersListLink == null) {
        break missingId;
      }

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

      return new GisMapListviewBinding((FrameLayout) rootView, btnAdd, containerListSearch,
          containerLogoSort, leftListRecyclerview, binding_searchBar, showNotificationListLink,
          showWorkOrdersListLink, totalHeaderItems, userFullName, userId, userImg);
    }
    // id holds the ID that failed. For example, if userImg is absent, id is R.id.userImg, and
    // getResourceName returns its full name in package:id/userImg form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
