/*
 * Binds a layout whose root is a single TextView, so bind does no id lookups: it casts the given
 * view and stores it twice, as the root and as errorIndicator.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ErrorIndicatorBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView object that getRoot returns.
   */
  @NonNull
  public final TextView errorIndicator;

  private ErrorIndicatorBinding(@NonNull TextView rootView, @NonNull TextView errorIndicator) {
    this.rootView = rootView;
    this.errorIndicator = errorIndicator;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate pattern as the other bindings: attachToRoot false, then addView only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.error_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorIndicatorBinding bind(@NonNull View rootView) {
    // Explicit null check, since no findViewById call happens here to fail first; the message
    // names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView fails here with ClassCastException.
    TextView errorIndicator = (TextView) rootView;

    return new ErrorIndicatorBinding((TextView) rootView, errorIndicator);
  }
}
