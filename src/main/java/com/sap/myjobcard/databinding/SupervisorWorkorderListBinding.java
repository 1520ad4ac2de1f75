/*
 * Binds the supervisor_workorder_list layout, whose root FrameLayout may hold a drawer, a
 * navigation view, action buttons, a detail container and an included list panel. bind treats only
 * noWorkOrderFoundTxt and the sliding_layout include as required. Every other view is looked up
 * and stored as null when the layout in use lacks it, so callers must null-check those fields. The
 * two included layouts are wrapped by their own bindings, ActionBarBinding and
 * SupervisorWorkorderListviewBinding, whose bind calls search only inside the included subtree and
 * can throw for their own missing views.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.sap.myjobcard.R;

public final class SupervisorWorkorderListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Null when the layout has no app_title_bar view; otherwise a binding over that included
   * subtree.
   */
  @Nullable
  public final ActionBarBinding appTitleBar;

  @Nullable
  public final ImageView btnSpeech;

  @Nullable
  public final ImageView btnWoAccept;

  @Nullable
  public final ImageView btnWoComplete;

  @Nullable
  public final ImageView btnWoEnroute;

  @Nullable
  public final ImageView btnWoHold;

  @Nullable
  public final ImageView btnWoOnsite;

  @Nullable
  public final ImageView btnWoReject;

  @Nullable
  public final ImageView btnWoStart;

  @Nullable
  public final ImageView btnWoSuspend;

  @Nullable
  public final ImageView btnWoTransfer;

  @Nullable
  public final DrawerLayout drawerLayout;

  @Nullable
  public final TextView lastSyncTime;

  @Nullable
  public final LinearLayout mainContent;

  @Nullable
  public final NavigationView navView;

  /**
   * One of only two fields that bind guarantees to be non-null; a layout without this view makes
   * bind throw.
   */
  @NonNull
  public final TextView noWorkOrderFoundTxt;

  /**
   * Binding over the sliding_layout include, giving access to the list, sort and search views
   * inside it.
   */
  @NonNull
  public final SupervisorWorkorderListviewBinding slidingLayout;

  @Nullable
  public final LinearLayout statusIconBar;

  @Nullable
  public final FrameLayout workorderDetailContainer;

  private SupervisorWorkorderListBinding(@NonNull FrameLayout rootView,
      @Nullable ActionBarBinding appTitleBar, @Nullable ImageView btnSpeech,
      @Nullable ImageView btnWoAccept, @Nullable ImageView btnWoComplete,
      @Nullable ImageView btnWoEnroute, @Nullable ImageView btnWoHold, @Nullable ImageView btnWoOnsite,
      @Nullable ImageView btnWoReject, @Nullable ImageView btnWoStart,
      @Nullable ImageView btnWoSuspend, @Nullable ImageView btnWoTransfer,
      @Nullable DrawerLayout drawerLayout, @Nullable TextView lastSyncTime,
      @Nullable LinearLayout mainContent, @Nullable NavigationView navView,
      @NonNull TextView noWorkOrderFoundTxt,
      @NonNull SupervisorWorkorderListviewBinding slidingLayout,
      @Nullable LinearLayout statusIconBar, @Nullable FrameLayout workorderDetailContainer) {
    this.rootView = rootView;
    this.appTitleBar = appTitleBar;
    this.btnSpeech = btnSpeech;
    this.btnWoAccept = btnWoAccept;
    this.btnWoComplete = btnWoComplete;
    this.btnWoEnroute = btnWoEnroute;
    this.btnWoHold = btnWoHold;
    this.btnWoOnsite = btnWoOnsite;
    this.btnWoReject = btnWoReject;
    this.btnWoStart = btnWoStart;
    this.btnWoSuspend = btnWoSuspend;
    this.btnWoTransfer = btnWoTransfer;
    this.drawerLayout = drawerLayout;
    this.lastSyncTime = lastSyncTime;
    this.mainContent = mainContent;
    this.navView = navView;
    this.noWorkOrderFoundTxt = noWorkOrderFoundTxt;
    this.slidingLayout = slidingLayout;
    this.statusIconBar = statusIconBar;
    this.workorderDetailContainer = workorderDetailContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupervisorWorkorderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupervisorWorkorderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached first, so bind receives the layout's own root. With attachToParent true, a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.supervisor_workorder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupervisorWorkorderListBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with id set to the first required view that is absent;
    // views that only exist in some layout variants may be null.
    int id;
    missingId: {
      id = R.id.app_title_bar;
      View appTitleBar = rootView.findViewById(id);
      // Starts as null, so an absent title bar yields a null field instead of an exception;
      // ActionBarBinding.bind runs only on a view that was found.
      ActionBarBinding appTitleBarBinding = null;
      if (appTitleBar != null) {
        appTitleBarBinding = ActionBarBinding.bind(appTitleBar);
      }

      // The id assignments matter only for the error message when a later required lookup fails.
      // Optional lookups never break out, so a missing button just leaves its local null.
      id = R.id.btn_speech;
      ImageView btnSpeech = rootView.findViewById(id);

      id = R.id.btn_wo_accept;
      ImageView btnWoAccept = rootView.findViewById(id);

      id = R.id.btn_wo_complete;
      ImageView btnWoComplete = rootView.findViewById(id);

      id = R.id.btn_wo_enroute;
      ImageView btnWoEnroute = rootView.findViewById(id);

      id = R.id.btn_wo_hold;
      ImageView btnWoHold = rootView.findViewById(id);

      id = R.id.btn_wo_onsite;
      ImageView btnWoOnsite = rootView.findViewById(id);

      id = R.id.btn_wo_reject;
      ImageView btnWoReject = rootView.findViewById(id);

      id = R.id.btn_wo_start;
      ImageView btnWoStart = rootView.findViewById(id);

      id = R.id.btn_wo_suspend;
      ImageView btnWoSuspend = rootView.findViewById(id);

      id = R.id.btn_wo_transfer;
      ImageView btnWoTransfer = rootView.findViewById(id);

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = rootView.findViewById(id);

      id = R.id.lastSyncTime;
      TextView lastSyncTime = rootView.findViewById(id);

      id = R.id.main_content;
      LinearLayout mainContent = rootView.findViewById(id);

      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);

      // First required lookup. If both this view and sliding_layout are absent, the exception
      // names noWorkOrderFoundTxt, because the checks run in source order.
      id = R.id.noWorkOrderFoundTxt;
      TextView noWorkOrderFoundTxt = rootView.findViewById(id);
      if (noWorkOrderFoundTxt == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      View slidingLayout = rootView.findViewById(id);
      if (slidingLayout == null) {
        break missingId;
      }
      // The nested bind searches only within slidingLayout, so the list views must sit inside that
      // include. A missing inner view throws with the inner id, not with sliding_layout.
      SupervisorWorkorderListviewBinding binding_slidingLayout = SupervisorWorkorderListviewBinding.bind(slidingLayout);

      id = R.id.status_icon_bar;
      LinearLayout statusIconBar = rootView.findViewById(id);

      id = R.id.workorder_detail_container;
      FrameLayout workorderDetailContainer = rootView.findViewById(id);

      // Requires the root to be a FrameLayout; other root types throw ClassCastException after all
      // lookups have passed.
      return new SupervisorWorkorderListBinding((FrameLayout) rootView, appTitleBarBinding, btnSpeech,
          btnWoAccept, btnWoComplete, btnWoEnroute, btnWoHold, btnWoOnsite, btnWoReject, btnWoStart,
          btnWoSuspend, btnWoTransfer, drawerLayout, lastSyncTime, mainContent, navView,
          noWorkOrderFoundTxt, binding_slidingLayout, statusIconBar, workorderDetailContainer);
    }
    // The resource name comes from the last id assigned before the break, which is always one of
    // the two required ids here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
