/*
 * Binds a CoordinatorLayout-rooted tab holding one characteristic detail panel and two list views,
 * each taken from another layout. bind finds each of those roots by ID and at once wraps it with
 * that layout's own binding, so each nested bind runs its own required-view checks before the next
 * ID is looked up. Both lists use TabListviewBinding, giving two separate instances over different
 * subtrees.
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

public final class FlClassificationsTabBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FlClassificationsValuesDetailPnlBinding characteristicDetailLayout;

  @NonNull
  public final TabListviewBinding characteristicsList;

  @NonNull
  public final TabListviewBinding classificationsList;

  private FlClassificationsTabBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FlClassificationsValuesDetailPnlBinding characteristicDetailLayout,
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
  public static FlClassificationsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlClassificationsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below, so the view handed to bind
    // is the CoordinatorLayout itself and not the container.
    View root = inflater.inflate(R.layout.fl_classifications_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlClassificationsTabBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.characteristicDetailLayout;
      View characteristicDetailLayout = rootView.findViewById(id);
      if (characteristicDetailLayout == null) {
        break missingId;
      }
      // If a view inside the detail panel is missing, the nested bind throws with that inner ID
      // before the characteristics list is even looked up, so the message can name a view that
      // does not belong to this layout's own IDs.
      FlClassificationsValuesDetailPnlBinding binding_characteristicDetailLayout = FlClassificationsValuesDetailPnlBinding.bind(characteristicDetailLayout);

      id = R.id.characteristics_list;
      View characteristicsList = rootView.findViewById(id);
      if (characteristicsList == null) {
        break missingId;
      }
      // The two list fields are bound from views found under different IDs, so each
      // TabListviewBinding wraps its own subtree.
      TabListviewBinding binding_characteristicsList = TabListviewBinding.bind(characteristicsList);

      id = R.id.classifications_list;
      View classificationsList = rootView.findViewById(id);
      if (classificationsList == null) {
        break missingId;
      }
      TabListviewBinding binding_classificationsList = TabListviewBinding.bind(classificationsList);

      // Reached only when all three lookups and nested binds succeeded; the cast requires the
      // layout root to be a CoordinatorLayout, and the nested bindings keep references into this
      // same view tree.
      return new FlClassificationsTabBinding((CoordinatorLayout) rootView,
          binding_characteristicDetailLayout, binding_characteristicsList, binding_classificationsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
