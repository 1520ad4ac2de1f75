/*
 * Binds the characteristics list layout, keeping its root as a plain View rather than a particular
 * layout class. Only the RecyclerView and the totalItems TextView are required. The detail
 * container and both no-characteristic TextViews are fetched without checks, so they are null
 * whenever the inflated layout lacks them. bind returns a binding once both required views are
 * found, or throws naming whichever one it failed to find first.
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

public final class CharacteristicsListBinding implements ViewBinding {
  /**
   * Typed as View, so bind needs no cast and accepts any root type, unlike the LinearLayout-rooted
   * bindings in this package.
   */
  @NonNull
  private final View rootView;

  @Nullable
  public final FrameLayout characteristicsDetailContainer;

  @NonNull
  public final RecyclerView listTabItemsCharacteristics;

  @Nullable
  public final TextView noCharacteristicFound;

  /**
   * noCharacteristicFound and noCharacteristicsFound are separate IDs mapped to separate fields.
   * Either, both or neither may be present, and callers must null-check each one.
   */
  @Nullable
  public final TextView noCharacteristicsFound;

  @NonNull
  public final TextView totalItems;

  private CharacteristicsListBinding(@NonNull View rootView,
      @Nullable FrameLayout characteristicsDetailContainer,
      @NonNull RecyclerView listTabItemsCharacteristics,
      @Nullable TextView noCharacteristicFound, @Nullable TextView noCharacteristicsFound,
      @NonNull TextView totalItems) {
    this.rootView = rootView;
    this.characteristicsDetailContainer = characteristicsDetailContainer;
    this.listTabItemsCharacteristics = listTabItemsCharacteristics;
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
  public static CharacteristicsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CharacteristicsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.characteristics_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CharacteristicsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional: may be absent in some layout variants
      FrameLayout characteristicsDetailContainer = rootView.findViewById(R.id.characteristics_detail_container);

      id = R.id.list_tab_items_characteristics;
      RecyclerView listTabItemsCharacteristics = rootView.findViewById(id);
      if (listTabItemsCharacteristics == null) {
        break missingId;
      }

      // Optional: may be absent in some layout variants
      TextView noCharacteristicFound = rootView.findViewById(R.id.noCharacteristicFound);

      // Also optional: it has no null check, so a missing view simply leaves this field null.
      TextView noCharacteristicsFound = rootView.findViewById(R.id.noCharacteristicsFound);

      id = R.id.totalItems;
      TextView totalItems = rootView.findViewById(id);
      if (totalItems == null) {
        break missingId;
      }

      // No cast is needed because the root is stored as View, so this succeeds whatever the root's
      // class is.
      return new CharacteristicsListBinding(rootView, characteristicsDetailContainer,
          listTabItemsCharacteristics, noCharacteristicFound, noCharacteristicsFound, totalItems);
    }
    // id holds the ID of whichever required lookup broke out of the block, since the optional
    // lookups never assign it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
