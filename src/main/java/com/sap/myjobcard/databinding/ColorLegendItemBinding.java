/*
 * Binds the color_legend_item row, a LinearLayout holding a plain View itemColor and a TextView
 * itemTxt. inflate builds the row and delegates to bind. bind requires both children and throws a
 * NullPointerException naming the first missing id.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ColorLegendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so bind accepts any view class under this id. Callers cast if they
   * need more than View methods.
   */
  @NonNull
  public final View itemColor;

  @NonNull
  public final TextView itemTxt;

  private ColorLegendItemBinding(@NonNull LinearLayout rootView, @NonNull View itemColor,
      @NonNull TextView itemTxt) {
    this.rootView = rootView;
    this.itemColor = itemColor;
    this.itemTxt = itemTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorLegendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorLegendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so parent only sets layout params. The later addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.color_legend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorLegendItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // itemColor is checked before itemTxt, so with both absent the message names itemColor.
      id = R.id.itemColor;
      View itemColor = rootView.findViewById(id);
      if (itemColor == null) {
        break missingId;
      }

      id = R.id.itemTxt;
      TextView itemTxt = rootView.findViewById(id);
      if (itemTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the row root is a LinearLayout.
      return new ColorLegendItemBinding((LinearLayout) rootView, itemColor, itemTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
