/*
 * Binds the views of the hierarchy_list_item layout, an ImageView and two TextViews under a
 * LinearLayout root, to typed fields. inflate builds the view tree and hands the root to bind.
 * bind resolves each child by ID and builds the instance. If a child is missing, bind throws a
 * NullPointerException naming the first absent ID.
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
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class HierarchyListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView primaryTxt;

  @NonNull
  public final TextView secondoryTxt;

  private HierarchyListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView primaryTxt, @NonNull TextView secondoryTxt) {
    this.rootView = rootView;
    this.icon = icon;
    this.primaryTxt = primaryTxt;
    this.secondoryTxt = secondoryTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HierarchyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters only, because attachToRoot is passed as false. When
   * attachToParent is true, the root is added manually, so parent must be non-null.
   */
  @NonNull
  public static HierarchyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hierarchy_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up icon, primaryTxt and secondoryTxt in that order. If primaryTxt is missing,
   * secondoryTxt is never checked, and the message names primaryTxt. The root must be a
   * LinearLayout for the final cast.
   */
  @NonNull
  public static HierarchyListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.primaryTxt;
      TextView primaryTxt = rootView.findViewById(id);
      if (primaryTxt == null) {
        break missingId;
      }

      id = R.id.secondoryTxt;
      TextView secondoryTxt = rootView.findViewById(id);
      if (secondoryTxt == null) {
        break missingId;
      }

      return new HierarchyListItemBinding((LinearLayout) rootView, icon, primaryTxt, secondoryTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
