/*
 * Binds the notification detail layout, a LinearLayout root holding a ViewPager. Both inflate
 * overloads end in bind. bind looks up detailViewPager and throws a NullPointerException naming
 * its id when it is absent.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.sap.myjobcard.R;

// Generated from notification_detail.xml

public final class NotificationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager detailViewPager;

  /**
   * Refers to the same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final LinearLayout notificationDetailParent;

  private NotificationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager detailViewPager, @NonNull LinearLayout notificationDetailParent) {
    this.rootView = rootView;
    this.detailViewPager = detailViewPager;
    this.notificationDetailParent = notificationDetailParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.notification_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDetailBinding bind(@NonNull View rootView) {
    // The root view doubles as the notificationDetailParent layout.
    int id;
    missingId: {
      id = R.id.detailViewPager;
      ViewPager detailViewPager = rootView.findViewById(id);
      if (detailViewPager == null) {
        break missingId;
      }

      // No lookup is done here. A root that is not a LinearLayout throws ClassCastException at
      // this cast, after the pager was found.
      LinearLayout notificationDetailParent = (LinearLayout) rootView;

      return new NotificationDetailBinding((LinearLayout) rootView, detailViewPager,
          notificationDetailParent);
    }
    // Only the pager can be missing, so the message always ends in id/detailViewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
