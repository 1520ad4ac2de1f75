/*
 * Inflates or wraps the equipment_classifications_tab layout, whose root must be a
 * CoordinatorLayout, and binds three required children: one detail panel and two list views, each
 * as its own nested binding. bind looks them up in a fixed order and throws NullPointerException
 * naming the first ID it cannot find, so a returned binding never holds a null field.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class EquipmentClassificationsTabBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EquipmentClassificationsValuesDetailPnlBinding characteristicDetailLayout;

  @NonNull
  public final TabListviewBinding characteristicsList;

  @NonNull
  public final TabListviewBinding classificationsList;

  /**
   * Private, so instances exist only after bind has found all three children.
   */
  private EquipmentClassificationsTabBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EquipmentClassificationsValuesDetailPnlBinding characteristicDetailLayout,
      @NonNull TabListviewBinding characteristicsList,
      @NonNull TabListviewBinding classificationsList) {
    this.rootView = rootView;
    this.characteristicDetailLayout = characteristicDetailLayout;
    this.characteristicsList = characteristicsList;
    this.classificationsList = classificationsList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EquipmentClassificationsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout parameters during inflation; attaching is done afterwards with
   * addView when attachToParent is true, so a null parent is allowed only when attachToParent is
   * false.
   */
  @NonNull
  public static EquipmentClassificationsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.equipment_classifications_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EquipmentClassificationsTabBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the ID that was not found.
    int id;
    // A break out of this labeled block skips the return and falls through to the error path
    // below; the return inside is reached only when all three lookups succeed.
    missingId: {
      id = R.id.characteristicDetailLayout;
      View characteristicDetailLayout = rootView.findViewById(id);
      if (characteristicDetailLayout == null) {
        break missingId;
      }
      // Each nested binding is built right after its view is found, so if
      // EquipmentClassificationsValuesDetailPnlBinding.bind throws for one of its own views, the
      // two list IDs are never looked up.
      EquipmentClassificationsValuesDetailPnlBinding binding_characteristicDetailLayout = EquipmentClassificationsValuesDetailPnlBinding.bind(characteristicDetailLayout);

      id = R.id.characteristics_list;
      View characteristicsListView = rootView.findViewById(id);
      if (characteristicsListView == null) {
        break missingId;
      }
      TabListviewBinding binding_characteristicsList = TabListviewBinding.bind(characteristicsListView);

      id = R.id.classifications_list;
      View classificationsListView = rootView.findViewById(id);
      if (classificationsListView == null) {
        break missingId;
      }
      TabListviewBinding binding_classificationsList = TabListviewBinding.bind(classificationsListView);

      // The cast requires the root to be a CoordinatorLayout; any other root type throws
      // ClassCastException here, after all three lookups have passed.
      return new EquipmentClassificationsTabBinding((CoordinatorLayout) rootView,
          binding_characteristicDetailLayout, binding_characteristicsList,
          binding_classificationsList);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, so a missing
    // characteristics_list yields a message ending in id/characteristics_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
