/*
 * Holds typed references to the completion pre-check popup layout: a LinearLayout root with a
 * close Button and a ListView of pre-check alert messages. inflate builds the view tree and
 * delegates to bind, which requires both views and throws a NullPointerException naming the first
 * one not found, so both public fields are non-null on every instance returned.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ContentCompletionPrecheckPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final ListView preCheckAlertMsgs;

  private ContentCompletionPrecheckPopupBinding(@NonNull LinearLayout rootView,
      @NonNull Button close, @NonNull ListView preCheckAlertMsgs) {
    this.rootView = rootView;
    this.close = close;
    this.preCheckAlertMsgs = preCheckAlertMsgs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCompletionPrecheckPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCompletionPrecheckPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and, when asked, adds the root to parent itself; a null parent
    // with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.content_completion_precheck_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCompletionPrecheckPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.close;
      Button close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.preCheckAlertMsgs;
      ListView preCheckAlertMsgs = rootView.findViewById(id);
      if (preCheckAlertMsgs == null) {
        break missingId;
      }

      return new ContentCompletionPrecheckPopupBinding((LinearLayout) rootView, close,
          preCheckAlertMsgs);
    }
    // id still holds the ID of whichever of close or preCheckAlertMsgs was missing, so the message
    // names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
