/*
 * Binds warranty_info_layout, a RelativeLayout holding an icon and a text view, to typed fields.
 * bind requires both children and exposes the root twice, once through getRoot and once as
 * warrantyInfo. Both inflate overloads route through bind.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class WarrantyInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final TextView txtWarrantyInfo;

  /**
   * The same object as rootView, because bind takes it from the root itself rather than from a
   * child lookup.
   */
  @NonNull
  public final RelativeLayout warrantyInfo;

  private WarrantyInfoLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView infoIcon,
      @NonNull TextView txtWarrantyInfo, @NonNull RelativeLayout warrantyInfo) {
    this.rootView = rootView;
    this.infoIcon = infoIcon;
    this.txtWarrantyInfo = txtWarrantyInfo;
    this.warrantyInfo = warrantyInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarrantyInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarrantyInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; the view is attached afterwards, and only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.warranty_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarrantyInfoLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only the two child ids are checked. When a break happens, id can hold only info_icon or
    // txtWarrantyInfo.
    missingId: {
      id = R.id.info_icon;
      ImageView infoIcon = rootView.findViewById(id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.txtWarrantyInfo;
      TextView txtWarrantyInfo = rootView.findViewById(id);
      if (txtWarrantyInfo == null) {
        break missingId;
      }

      // The field is taken straight from the root with no id lookup or null check. A root that is
      // not a RelativeLayout throws ClassCastException here.
      RelativeLayout warrantyInfo = (RelativeLayout) rootView;

      return new WarrantyInfoLayoutBinding((RelativeLayout) rootView, infoIcon, txtWarrantyInfo,
          warrantyInfo);
    }
    // The message names whichever of the two child ids was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
