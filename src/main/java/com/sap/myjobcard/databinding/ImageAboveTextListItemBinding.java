/*
 * Binds the views of the image_above_text_list_item layout, a count TextView, an ImageView and a
 * label TextView under a RelativeLayout root, to typed fields. inflate builds the view tree and
 * hands the root to bind. bind resolves each child by ID and builds the instance. If a child is
 * missing, bind throws a NullPointerException naming the first absent ID.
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

public final class ImageAboveTextListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemCountTxt;

  @NonNull
  public final ImageView itemImg;

  @NonNull
  public final TextView itemTxt;

  private ImageAboveTextListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemCountTxt, @NonNull ImageView itemImg, @NonNull TextView itemTxt) {
    this.rootView = rootView;
    this.itemCountTxt = itemCountTxt;
    this.itemImg = itemImg;
    this.itemTxt = itemTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageAboveTextListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false, so the parent only supplies layout parameters. The
   * root is added afterwards when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ImageAboveTextListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_above_text_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks itemCountTxt, itemImg and itemTxt in that order, keeping the current ID in id so the
   * failure message names the first missing one. The root must be a RelativeLayout, or the cast
   * throws ClassCastException.
   */
  @NonNull
  public static ImageAboveTextListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemCountTxt;
      TextView itemCountTxt = rootView.findViewById(id);
      if (itemCountTxt == null) {
        break missingId;
      }

      id = R.id.itemImg;
      ImageView itemImg = rootView.findViewById(id);
      if (itemImg == null) {
        break missingId;
      }

      id = R.id.itemTxt;
      TextView itemTxt = rootView.findViewById(id);
      if (itemTxt == null) {
        break missingId;
      }

      return new ImageAboveTextListItemBinding((RelativeLayout) rootView, itemCountTxt, itemImg,
          itemTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
