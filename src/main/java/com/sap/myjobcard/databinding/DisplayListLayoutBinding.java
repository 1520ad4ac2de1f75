/*
 * Holds typed references into display_list_layout: a LinearLayout root, a search container, a
 * RecyclerView, a "no form found" TextView and a nested SearchBarBinding for the search bar.
 * inflate builds the view tree under an optional parent and hands it to bind. bind resolves each
 * child by id in a fixed order and stops at the first missing one, throwing a NullPointerException
 * that names it. The search bar is bound last, through SearchBarBinding.bind, once its view has
 * been found.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class DisplayListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerListSearch;

  @NonNull
  public final RecyclerView listFormTypes;

  @NonNull
  public final TextView noFormFound;

  /**
   * This is not a raw view: it wraps the search bar's own layout, so that layout's children are
   * reachable through it.
   */
  @NonNull
  public final SearchBarBinding searchBar;

  private DisplayListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerListSearch, @NonNull RecyclerView listFormTypes,
      @NonNull TextView noFormFound, @NonNull SearchBarBinding searchBar) {
    this.rootView = rootView;
    this.containerListSearch = containerListSearch;
    this.listFormTypes = listFormTypes;
    this.noFormFound = noFormFound;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisplayListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisplayListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false in the framework call, so the addView below is the only
    // attach. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.display_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisplayListLayoutBinding bind(@NonNull View rootView) {
    // Reports the first required view that is missing.
    int id;
    // Lookups run in field order. If both container_list_search and noFormFound are missing, only
    // container_list_search is reported, because id still holds its value when the block is left.
    missingId: {
      id = R.id.container_list_search;
      LinearLayout containerListSearch = rootView.findViewById(id);
      if (containerListSearch == null) {
        break missingId;
      }

      id = R.id.list_formTypes;
      RecyclerView listFormTypes = rootView.findViewById(id);
      if (listFormTypes == null) {
        break missingId;
      }

      id = R.id.noFormFound;
      TextView noFormFound = rootView.findViewById(id);
      if (noFormFound == null) {
        break missingId;
      }

      id = R.id.search_bar;
      View searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }
      // This runs only after the search_bar view exists. Any failure inside the search bar's own
      // layout comes from SearchBarBinding.bind, not from the missing-id message below.
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      return new DisplayListLayoutBinding((LinearLayout) rootView, containerListSearch,
          listFormTypes, noFormFound, binding_searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
