/*
 * Binds the nav_drawer_header layout, whose root is a RelativeLayout, to three typed fields for
 * the user name, user id and image. The inflate overloads build the tree and call bind. bind finds
 * each child by id and either returns the binding or throws, naming the first id it could not
 * find.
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

public final class NavDrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView userFullName;

  @NonNull
  public final TextView userId;

  @NonNull
  public final ImageView userImg;

  private NavDrawerHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView userFullName, @NonNull TextView userId, @NonNull ImageView userImg) {
    this.rootView = rootView;
    this.userFullName = userFullName;
    this.userId = userId;
    this.userImg = userImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params and leaves attaching to addView. attachToParent set
    // to true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.nav_drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its resource name.
    int id;
    missingId: {
      id = R.id.userFullName;
      TextView userFullName = (TextView) rootView.findViewById(id);
      if (userFullName == null) {
        break missingId;
      }

      id = R.id.userId;
      TextView userId = (TextView) rootView.findViewById(id);
      if (userId == null) {
        break missingId;
      }

      // Looked up last, so when userImg is missing, userFullName and userId were already found and
      // the message names userImg.
      id = R.id.userImg;
      ImageView userImg = (ImageView) rootView.findViewById(id);
      if (userImg == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after all three lookups. A different root type therefore
      // throws ClassCastException, not the missing-view error.
      return new NavDrawerHeaderBinding((RelativeLayout) rootView, userFullName, userId, userImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
