/*
 * Looks up the views of the team_members_list layout and holds them in one object, so callers
 * reach each child without their own findViewById calls. A caller either inflates the layout
 * through an inflate method, which always ends in bind, or passes an already inflated root to bind
 * directly. Every child field may be null, so binding never fails on a missing child, and each use
 * of a field needs a null check. The title bar and the sliding layout are wrapped in their own
 * binding objects rather than held as bare views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.sap.myjobcard.R;

public final class TeamMembersListBinding implements ViewBinding {
  /**
   * The top view of the layout and the only field that is never null, because bind builds the
   * binding from the root it was handed.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding built over the app_title_bar view, not the view itself, so the title
   * bar's own children are reached through this object's fields.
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
  public final RecyclerView leftListRecyclerview;

  @Nullable
  public final LinearLayout mainContent;

  @Nullable
  public final NavigationView navView;

  @Nullable
  public final TextView noWorkOrderFoundTxt;

  /**
   * A nested binding over the sliding_layout view, built the same way as appTitleBar and null
   * under the same condition.
   */
  @Nullable
  public final TeamListviewBinding slidingLayout;

  @Nullable
  public final LinearLayout statusIconBar;

  @Nullable
  public final FrameLayout teamDetailContainer;

  @Nullable
  public final TextView totalHeaderItems;

  /**
   * Private, so instances come only from bind; each argument is stored unchanged, with no checks.
   */
  private TeamMembersListBinding(@NonNull FrameLayout rootView, @Nullable ActionBarBinding appTitleBar,
      @Nullable ImageView btnSpeech, @Nullable ImageView btnWoAccept, @Nullable ImageView btnWoComplete,
      @Nullable ImageView btnWoEnroute, @Nullable ImageView btnWoHold, @Nullable ImageView btnWoOnsite,
      @Nullable ImageView btnWoReject, @Nullable ImageView btnWoStart, @Nullable ImageView btnWoSuspend,
      @Nullable ImageView btnWoTransfer, @Nullable DrawerLayout drawerLayout,
      @Nullable TextView lastSyncTime, @Nullable RecyclerView leftListRecyclerview,
      @Nullable LinearLayout mainContent, @Nullable NavigationView navView,
      @Nullable TextView noWorkOrderFoundTxt, @Nullable TeamListviewBinding slidingLayout,
      @Nullable LinearLayout statusIconBar, @Nullable FrameLayout teamDetailContainer,
      @Nullable TextView totalHeaderItems) {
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
    this.leftListRecyclerview = leftListRecyclerview;
    this.mainContent = mainContent;
    this.navView = navView;
    this.noWorkOrderFoundTxt = noWorkOrderFoundTxt;
    this.slidingLayout = slidingLayout;
    this.statusIconBar = statusIconBar;
    this.teamDetailContainer = teamDetailContainer;
    this.totalHeaderItems = totalHeaderItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static TeamMembersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamMembersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here and is done by hand below, so bind receives the inflated
    // root itself rather than the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.team_members_list, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamMembersListBinding bind(@NonNull View rootView) {
    // Every child view of this layout is optional; missing ones are passed on as null.
    ActionBarBinding appTitleBar;
    // The title bar is first looked up as a plain View, and only a found view is handed to
    // ActionBarBinding.bind, so a missing title bar yields null instead of reaching that call.
    View appTitleBarView = rootView.findViewById(R.id.app_title_bar);
    if (appTitleBarView != null) {
      appTitleBar = ActionBarBinding.bind(appTitleBarView);
    } else {
      appTitleBar = null;
    }

    ImageView btnSpeech = rootView.findViewById(R.id.btn_speech);
    ImageView btnWoAccept = rootView.findViewById(R.id.btn_wo_accept);
    ImageView btnWoComplete = rootView.findViewById(R.id.btn_wo_complete);
    ImageView btnWoEnroute = rootView.findViewById(R.id.btn_wo_enroute);
    ImageView btnWoHold = rootView.findViewById(R.id.btn_wo_hold);
    ImageView btnWoOnsite = rootView.findViewById(R.id.btn_wo_onsite);
    ImageView btnWoReject = rootView.findViewById(R.id.btn_wo_reject);
    ImageView btnWoStart = rootView.findViewById(R.id.btn_wo_start);
    ImageView btnWoSuspend = rootView.findViewById(R.id.btn_wo_suspend);
    ImageView btnWoTransfer = rootView.findViewById(R.id.btn_wo_transfer);
    DrawerLayout drawerLayout = rootView.findViewById(R.id.drawer_layout);
    TextView lastSyncTime = rootView.findViewById(R.id.lastSyncTime);
    RecyclerView leftListRecyclerview = rootView.findViewById(R.id.left_list_recyclerview);
    LinearLayout mainContent = rootView.findViewById(R.id.main_content);
    NavigationView navView = rootView.findViewById(R.id.nav_view);
    TextView noWorkOrderFoundTxt = rootView.findViewById(R.id.noWorkOrderFoundTxt);

    TeamListviewBinding slidingLayout;
    // TeamListviewBinding.bind runs only when sliding_layout is found, mirroring the title bar
    // case.
    View slidingLayoutView = rootView.findViewById(R.id.sliding_layout);
    if (slidingLayoutView != null) {
      slidingLayout = TeamListviewBinding.bind(slidingLayoutView);
    } else {
      slidingLayout = null;
    }

    LinearLayout statusIconBar = rootView.findViewById(R.id.status_icon_bar);
    FrameLayout teamDetailContainer = rootView.findViewById(R.id.team_detail_container);
    TextView totalHeaderItems = rootView.findViewById(R.id.totalHeaderItems);

    // rootView is cast to FrameLayout, so a root of any other view type fails here with a
    // ClassCastException; the child values go in as found, nulls included.
    return new TeamMembersListBinding((FrameLayout) rootView, appTitleBar, btnSpeech,
        btnWoAccept, btnWoComplete, btnWoEnroute, btnWoHold, btnWoOnsite, btnWoReject,
        btnWoStart, btnWoSuspend, btnWoTransfer, drawerLayout, lastSyncTime, leftListRecyclerview,
        mainContent, navView, noWorkOrderFoundTxt, slidingLayout, statusIconBar,
        teamDetailContainer, totalHeaderItems);
  }
}
