/*
 * Binds the activity_characteristics layout, whose frame root holds one required frame container,
 * and exposes both as typed fields. Both inflate overloads lead to bind, which throws
 * NullPointerException naming characteristics_detail_container if that view is absent.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ActivityCharacteristicsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout characteristicsDetailContainer;

  private ActivityCharacteristicsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout characteristicsDetailContainer) {
    this.rootView = rootView;
    this.characteristicsDetailContainer = characteristicsDetailContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCharacteristicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCharacteristicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the view; parent only supplies layout parameters, and
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_characteristics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCharacteristicsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is how a missing view reaches the error path with id
    // already set.
    missingId: {
      id = R.id.characteristics_detail_container;
      FrameLayout characteristicsDetailContainer = (FrameLayout) rootView.findViewById(id);
      if (characteristicsDetailContainer != null) {
        // The root is cast to FrameLayout, so the layout's top element must be a FrameLayout.
        return new ActivityCharacteristicsBinding((FrameLayout) rootView,
            characteristicsDetailContainer);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
