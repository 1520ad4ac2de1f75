/*
 * Binds the temp_signature layout, whose one required child is the signature button; both inflate
 * methods delegate to bind, which throws a NullPointerException naming that id when the button is
 * absent.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class TempSignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button signature;

  private TempSignatureBinding(@NonNull LinearLayout rootView, @NonNull Button signature) {
    this.rootView = rootView;
    this.signature = signature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root gets no container layout parameters and is never
   * attached.
   */
  @NonNull
  public static TempSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TempSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.temp_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TempSignatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.signature;
      Button signature = rootView.findViewById(id);
      if (signature == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type fails with a ClassCastException
      // even when the signature button is present.
      return new TempSignatureBinding((LinearLayout) rootView, signature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
