/*
 * Wraps an inflated item_list_content layout and exposes its five TextViews: an ID, a description
 * and three value fields. inflate builds the tree from R.layout.item_list_content and passes it to
 * bind. bind fetches each TextView by ID in a fixed order. The first absent one ends binding with
 * a NullPointerException giving its resource name. The root has to be a LinearLayout.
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

public final class ItemListContentBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTxt;

  @NonNull
  public final TextView idTxt;

  @NonNull
  public final TextView val1Text;

  @NonNull
  public final TextView val2Txt;

  @NonNull
  public final TextView val3Txt;

  private ItemListContentBinding(@NonNull LinearLayout rootView, @NonNull TextView descTxt,
      @NonNull TextView idTxt, @NonNull TextView val1Text, @NonNull TextView val2Txt,
      @NonNull TextView val3Txt) {
    this.rootView = rootView;
    this.descTxt = descTxt;
    this.idTxt = idTxt;
    this.val1Text = val1Text;
    this.val2Txt = val2Txt;
    this.val3Txt = val3Txt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. That keeps the return value as the layout root, even when a
    // parent is supplied.
    View root = inflater.inflate(R.layout.item_list_content, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ID is written to id before each search. Example: if descTxt and idTxt exist but val1Text
    // does not, id is R.id.val1Text at the break, and the error names that ID.
    missingId: {
      id = R.id.descTxt;
      TextView descTxt = rootView.findViewById(id);
      if (descTxt == null) {
        break missingId;
      }

      id = R.id.idTxt;
      TextView idTxt = rootView.findViewById(id);
      if (idTxt == null) {
        break missingId;
      }

      id = R.id.val1Text;
      TextView val1Text = rootView.findViewById(id);
      if (val1Text == null) {
        break missingId;
      }

      id = R.id.val2Txt;
      TextView val2Txt = rootView.findViewById(id);
      if (val2Txt == null) {
        break missingId;
      }

      id = R.id.val3Txt;
      TextView val3Txt = rootView.findViewById(id);
      if (val3Txt == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view; the root cast can still throw
      // ClassCastException.
      return new ItemListContentBinding((LinearLayout) rootView, descTxt, idTxt, val1Text, val2Txt,
          val3Txt);
    }
    // Converts the stored numeric ID into its package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
