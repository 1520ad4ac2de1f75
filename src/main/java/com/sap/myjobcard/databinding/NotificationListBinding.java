/*
 * Binds the notification_list layout, whose FrameLayout root holds a DrawerLayout, a LinearLayout,
 * a NavigationView, a FrameLayout, a TextView and two included layouts. The included app_title_bar
 * and sliding_layout are wrapped in their own bindings, ActionBarBinding and
 * WorkorderListviewBinding, by calling their bind methods on the found views. bind requires only
 * noNotificationFoundText and sliding_layout; the other lookups may return null and leave their
 * fields null.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.sap.myjobcard.R;

public final class NotificationListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Null when app_title_bar is absent, because its nested binding is created only for a view that
   * was found.
   */
  @Nullable
  public final ActionBarBinding appTitleBar;

  @Nullable
  public final DrawerLayout drawerLayout;

  @Nullable
  public final LinearLayout mainContent;

  @Nullable
  public final NavigationView navView;

  @NonNull
  public final TextView noNotificationFoundText;

  @Nullable
  public final FrameLayout notificationDetailContainer;

  @NonNull
  public final WorkorderListviewBinding slidingLayout;

  private NotificationListBinding(@NonNull FrameLayout rootView,
      @Nullable ActionBarBinding appTitleBar, @Nullable DrawerLayout drawerLayout,
      @Nullable LinearLayout mainContent, @Nullable NavigationView navView,
      @NonNull TextView noNotificationFoundText,
      @Nullable FrameLayout notificationDetailContainer,
      @NonNull WorkorderListviewBinding slidingLayout) {
    this.rootView = rootView;
    this.appTitleBar = appTitleBar;
    this.drawerLayout = drawerLayout;
    this.mainContent = mainContent;
    this.navView = navView;
    this.noNotificationFoundText = noNotificationFoundText;
    this.notificationDetailContainer = notificationDetailContainer;
    this.slidingLayout = slidingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationListBinding bind(@NonNull View rootView) {
    // Only noNotificationFoundText and sliding_layout are required; the other views may be absent.
    int id;
    missingId: {
      id = R.id.app_title_bar;
      View appTitleBar = rootView.findViewById(id);
      ActionBarBinding appTitleBarBinding = null;
      // Calls the nested bind only when the view exists; any exception from ActionBarBinding.bind
      // propagates out of this bind.
      if (appTitleBar != null) {
        appTitleBarBinding = ActionBarBinding.bind(appTitleBar);
      }

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = rootView.findViewById(id);

      id = R.id.main_content;
      LinearLayout mainContent = rootView.findViewById(id);

      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);

      id = R.id.noNotificationFoundText;
      TextView noNotificationFoundText = rootView.findViewById(id);
      if (noNotificationFoundText == null) {
        break missingId;
      }

      id = R.id.notification_detail_container;
      FrameLayout notificationDetailContainer = rootView.findViewById(id);

      // Required: if it is absent, the break reports sliding_layout, since id was set to it just
      // before; noNotificationFoundText is checked earlier, so its absence is reported first when
      // both are missing.
      id = R.id.sliding_layout;
      View slidingLayout = rootView.findViewById(id);
      if (slidingLayout == null) {
        break missingId;
      }
      // Unlike the title bar, this nested binding is always built, so slidingLayout is non-null;
      // any exception from WorkorderListviewBinding.bind propagates out of this bind.
      WorkorderListviewBinding slidingLayoutBinding = WorkorderListviewBinding.bind(slidingLayout);

      // The root must be a FrameLayout; any other root class throws ClassCastException after all
      // lookups have succeeded.
      return new NotificationListBinding((FrameLayout) rootView, appTitleBarBinding, drawerLayout,
          mainContent, navView, noNotificationFoundText, notificationDetailContainer,
          slidingLayoutBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
