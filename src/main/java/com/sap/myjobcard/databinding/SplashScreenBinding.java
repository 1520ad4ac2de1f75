/*
 * Binds the splash_screen layout. bind looks up the app icon, the splash image, the splash_default
 * container and two text views under the root in that order, and throws naming the first id it
 * cannot find. The layout field is not looked up by id; it is the root itself, so layout and
 * getRoot return the same LinearLayout. inflate only expands the layout, optionally attaches it,
 * and delegates to bind.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class SplashScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView splash;

  @NonNull
  public final LinearLayout splashDefault;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView url;

  private SplashScreenBinding(@NonNull LinearLayout rootView, @NonNull ImageView appIcon,
      @NonNull LinearLayout layout, @NonNull ImageView splash, @NonNull LinearLayout splashDefault,
      @NonNull TextView text, @NonNull TextView url) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.layout = layout;
    this.splash = splash;
    this.splashDefault = splashDefault;
    this.text = text;
    this.url = url;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from that parent, while
    // the returned view stays the splash root that bind expects.
    View root = inflater.inflate(R.layout.splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      // No lookup happens here: the root serves as the layout field, so it has no missing-id case,
      // and the cast requires the root to be a LinearLayout.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.splash;
      ImageView splash = rootView.findViewById(id);
      if (splash == null) {
        break missingId;
      }

      id = R.id.splash_default;
      LinearLayout splashDefault = rootView.findViewById(id);
      if (splashDefault == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = rootView.findViewById(id);
      if (url == null) {
        break missingId;
      }

      return new SplashScreenBinding((LinearLayout) rootView, appIcon, layout, splash,
          splashDefault, text, url);
    }
    // Reached only by a break, with id holding the last id tried. For example, if splash is
    // absent, id is R.id.splash and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
