/*
 * Binds functional_loc_classifications, wrapping whatever root view it is given and exposing six
 * optional children. Unlike the other bindings here, bind never throws for a missing child. Each
 * lookup result, null or not, goes straight into the object. The one nested layout,
 * classifications_list, is wrapped with TabListviewBinding only when found, and callers must test
 * every field for null.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class FunctionalLocClassificationsBinding implements ViewBinding {
  /**
   * Kept as a plain View, so bind accepts a root of any type and performs no cast.
   */
  @NonNull
  private final View rootView;

  @Nullable
  public final FrameLayout characteristicsDetailContainer;

  /**
   * Null when classifications_list is absent. Otherwise it is a nested binding over that included
   * layout.
   */
  @Nullable
  public final TabListviewBinding classificationsList;

  @Nullable
  public final RecyclerView listTabItems;

  /**
   * Looked up by a different ID from noCharacteristicsFound below, so the two fields refer to
   * different views.
   */
  @Nullable
  public final TextView noCharacteristicFound;

  @Nullable
  public final TextView noCharacteristicsFound;

  @Nullable
  public final TextView totalItems;

  private FunctionalLocClassificationsBinding(@NonNull View rootView,
      @Nullable FrameLayout characteristicsDetailContainer,
      @Nullable TabListviewBinding classificationsList, @Nullable RecyclerView listTabItems,
      @Nullable TextView noCharacteristicFound, @Nullable TextView noCharacteristicsFound,
      @Nullable TextView totalItems) {
    this.rootView = rootView;
    this.characteristicsDetailContainer = characteristicsDetailContainer;
    this.classificationsList = classificationsList;
    this.listTabItems = listTabItems;
    this.noCharacteristicFound = noCharacteristicFound;
    this.noCharacteristicsFound = noCharacteristicsFound;
    this.totalItems = totalItems;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FunctionalLocClassificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunctionalLocClassificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.functional_loc_classifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunctionalLocClassificationsBinding bind(@NonNull View rootView) {
    // Every view in this layout is optional, so nothing is checked.
    FrameLayout characteristicsDetailContainer = rootView.findViewById(R.id.characteristics_detail_container);

    // Fetched as a plain View because its type is handled by TabListviewBinding.
    View classificationsList = rootView.findViewById(R.id.classifications_list);
    TabListviewBinding binding_classificationsList;
    // A missing include yields a null field instead of a nested bind on null.
    if (classificationsList == null) {
      binding_classificationsList = null;
    } else {
      binding_classificationsList = TabListviewBinding.bind(classificationsList);
    }

    RecyclerView listTabItems = rootView.findViewById(R.id.list_tab_items);

    TextView noCharacteristicFound = rootView.findViewById(R.id.noCharacteristicFound);

    TextView noCharacteristicsFound = rootView.findViewById(R.id.noCharacteristicsFound);

    TextView totalItems = rootView.findViewById(R.id.totalItems);

    // Always reached, so bind returns a binding even if none of the six views exist.
    return new FunctionalLocClassificationsBinding(rootView, characteristicsDetailContainer,
        binding_classificationsList, listTabItems, noCharacteristicFound, noCharacteristicsFound,
        totalItems);
  }
}
