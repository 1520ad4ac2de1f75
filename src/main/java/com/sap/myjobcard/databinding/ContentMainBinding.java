/*
 * Binds the content_main layout: a RelativeLayout root holding four buttons (close, open,
 * serviceOne, serviceTwo) and a URL text field. inflate turns the layout into views and passes the
 * root to bind. bind finds all five children by ID in order and builds the binding only if every
 * one exists; otherwise it throws naming the first missing ID.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final Button open;

  @NonNull
  public final Button serviceOne;

  @NonNull
  public final Button serviceTwo;

  @NonNull
  public final EditText textURL;

  private ContentMainBinding(@NonNull RelativeLayout rootView, @NonNull Button close,
      @NonNull Button open, @NonNull Button serviceOne, @NonNull Button serviceTwo,
      @NonNull EditText textURL) {
    this.rootView = rootView;
    this.close = close;
    this.open = open;
    this.serviceOne = serviceOne;
    this.serviceTwo = serviceTwo;
    this.textURL = textURL;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root. parent, if given, only supplies
    // LayoutParams until the addView below.
    View root = inflater.inflate(R.layout.content_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its ID for the error message.
    int id;
    missingId: {
      id = R.id.close;
      Button close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.open;
      Button open = rootView.findViewById(id);
      if (open == null) {
        break missingId;
      }

      // The layout IDs service_one and service_two map to the fields serviceOne and serviceTwo.
      // The ID, not the field name, is what must match the layout.
      id = R.id.service_one;
      Button serviceOne = rootView.findViewById(id);
      if (serviceOne == null) {
        break missingId;
      }

      id = R.id.service_two;
      Button serviceTwo = rootView.findViewById(id);
      if (serviceTwo == null) {
        break missingId;
      }

      id = R.id.textURL;
      EditText textURL = rootView.findViewById(id);
      if (textURL == null) {
        break missingId;
      }

      return new ContentMainBinding((RelativeLayout) rootView, close, open, serviceOne, serviceTwo,
          textURL);
    }
    // For example, if only textURL is missing, the four button lookups pass and id stays at
    // R.id.textURL, so its resource name ends the message.
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
