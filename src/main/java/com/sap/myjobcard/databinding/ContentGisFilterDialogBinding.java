/*
 * Binds the content_gis_filter_dialog layout, whose root is a ScrollView, to direct references for
 * three LinearLayouts and three RecyclerViews. inflate builds the tree, and bind resolves each id
 * in turn. If an id is missing, bind throws a NullPointerException with the resource name of the
 * first one absent. All six views are required, so no field is null after a successful bind.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ContentGisFilterDialogBinding implements ViewBinding {
  /**
   * getRoot returns this field, so bind's cast requires the layout's top element to be a
   * ScrollView, not a LinearLayout as in the two bindings above.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout memberListLayout;

  @NonNull
  public final RecyclerView orderTypeList;

  @NonNull
  public final LinearLayout priorityListLayout;

  @NonNull
  public final RecyclerView statusList;

  @NonNull
  public final LinearLayout statusListLayout;

  @NonNull
  public final RecyclerView typesList;

  /**
   * Arguments share types, three LinearLayouts and three RecyclerViews, so the order must stay
   * aligned with the call in bind, or views would be bound to the wrong fields without any compile
   * error.
   */
  private ContentGisFilterDialogBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout memberListLayout, @NonNull RecyclerView orderTypeList,
      @NonNull LinearLayout priorityListLayout, @NonNull RecyclerView statusList,
      @NonNull LinearLayout statusListLayout, @NonNull RecyclerView typesList) {
    this.rootView = rootView;
    this.memberListLayout = memberListLayout;
    this.orderTypeList = orderTypeList;
    this.priorityListLayout = priorityListLayout;
    this.statusList = statusList;
    this.statusListLayout = statusListLayout;
    this.typesList = typesList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentGisFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentGisFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, using parent only for the root's LayoutParams. Attaching happens
    // next and needs a non-null parent.
    View root = inflater.inflate(R.layout.content_gis_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentGisFilterDialogBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id.
    int id;
    // Only a full pass reaches the return. For example, if orderTypeList is found but
    // priorityListLayout is not, the break leaves id at R.id.priorityListLayout, and statusList
    // onward are never searched.
    missingId: {
      id = R.id.memberListLayout;
      LinearLayout memberListLayout = rootView.findViewById(id);
      if (memberListLayout == null) {
        break missingId;
      }

      id = R.id.orderTypeList;
      RecyclerView orderTypeList = rootView.findViewById(id);
      if (orderTypeList == null) {
        break missingId;
      }

      id = R.id.priorityListLayout;
      LinearLayout priorityListLayout = rootView.findViewById(id);
      if (priorityListLayout == null) {
        break missingId;
      }

      id = R.id.statusList;
      RecyclerView statusList = rootView.findViewById(id);
      if (statusList == null) {
        break missingId;
      }

      id = R.id.statusListLayout;
      LinearLayout statusListLayout = rootView.findViewById(id);
      if (statusListLayout == null) {
        break missingId;
      }

      id = R.id.typesList;
      RecyclerView typesList = rootView.findViewById(id);
      if (typesList == null) {
        break missingId;
      }

      return new ContentGisFilterDialogBinding((ScrollView) rootView, memberListLayout,
          orderTypeList, priorityListLayout, statusList, statusListLayout, typesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
