/*
 * Binds the quick_select_layout resource to typed fields. inflate builds the view tree and passes
 * its root to bind, which looks up each required child by id and stores the views in one immutable
 * object. The root view is also exposed as the quickSelect field, so both name the same
 * RelativeLayout. Lookups run in a fixed order and stop at the first absent id, which is then
 * reported by name in a NullPointerException.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class QuickSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout quickSelect;

  @NonNull
  public final LinearLayout quickSelectQuestion;

  @NonNull
  public final ImageView quickSelectRightArrow;

  private QuickSelectLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout quickSelect, @NonNull LinearLayout quickSelectQuestion,
      @NonNull ImageView quickSelectRightArrow) {
    this.rootView = rootView;
    this.quickSelect = quickSelect;
    this.quickSelectQuestion = quickSelectQuestion;
    this.quickSelectRightArrow = quickSelectRightArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so LayoutInflater returns the layout's own root rather than
    // the parent, and bind receives the right view. The parent is still used to build layout
    // params. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.quick_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickSelectLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    RelativeLayout quickSelect = (RelativeLayout) rootView;

    int id;
    // id is set just before each lookup, so after a break it still holds the view that was not
    // found.
    missingId: {
      id = R.id.quick_select_question;
      LinearLayout quickSelectQuestion = rootView.findViewById(id);
      if (quickSelectQuestion == null) {
        break missingId;
      }

      id = R.id.quick_select_right_arrow;
      ImageView quickSelectRightArrow = rootView.findViewById(id);
      if (quickSelectRightArrow == null) {
        break missingId;
      }

      return new QuickSelectLayoutBinding((RelativeLayout) rootView, quickSelect,
          quickSelectQuestion, quickSelectRightArrow);
    }
    // getResourceName turns the numeric id into a readable "package:id/name" string for the
    // message, ending for example in id/quick_select_right_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
