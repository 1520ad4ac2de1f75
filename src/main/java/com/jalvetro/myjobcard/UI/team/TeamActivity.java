/*
 * Shows the team member list and opens a member's details, either beside the list on large screens
 * or in TeamMemberDetailActivity on small ones. onCreate picks two-pane mode when the layout holds
 * team_detail_container. It then wires either a custom action bar with a toggle that slides the
 * list in and out, or a navigation drawer, and loads the members through setupListView. Tapping a
 * row goes through the adapter's onSelectListItem into RefreshContent, which stores the member
 * with TeamMember.setCurrentSelectedMember before showing it. A refetch reruns setupListView and
 * keeps the last selected row.
 */
package com.jalvetro.myjobcard.UI.team;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.team.fragments.TeamDetailFragment;
import com.jalvetro.myjobcard.adpater.TeamMembersRecyclerListAdapter;
import com.jalvetro.myjobcard.animations.SlideAnimation;
import com.jalvetro.myjobcard.listeners.AnimationListener;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.TeamMember;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;
import java.util.Date;

public class TeamActivity extends BaseActivity {
	/**
	 * Static so getTabsView can hand it out; it holds a tab layout only while a two-pane instance
	 * exists.
	 */
	private static TabLayout TabsView;
	/**
	 * True when the layout has the detail container; it decides the action bar, which menu items
	 * are hidden, and whether a selection opens a fragment or a new activity.
	 */
	private boolean mTwoPane;
	private TextView txtTitle;
	private ImageView btnToggleMenu;
	private LinearLayout mainContent;
	private SharedPreferences preferences;
	private TextView lastSyncTime;
	private NavigationView navigationView;
	/**
	 * Makes the drawer fill the header with setUserDetails(0) on its first slide only.
	 */
	private boolean isUserInformationSet = false;
	private TeamDetailFragment fragment;
	private TeamMember currentSelectedMember;
	private ArrayList<TeamMember> teamMembers;
	private TextView totalHeaderItems;
	private RecyclerView listViewSliding;
	private TeamMembersRecyclerListAdapter adapter;
	private View listLayout;
	private boolean isListShown;
	private View parentView;
	private View searchBar;
	public static int selectedTabPosition;
	private boolean isFirstTimeLoading = true;
	private ResponseObject result;
	/**
	 * Passed to every new adapter so a list rebuilt after a refetch keeps the last selected row.
	 */
	private int currentSelectedItemPos = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_list);

		if (findViewById(R.id.team_detail_container) != null) {
			// The detail container view is present only in the
			// large-screen layouts. If this view is
			// present, then the activity should be in two-pane mode.
			mTwoPane = true;
		}
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (mTwoPane){
			toolbar.setContentInsetsRelative(0, toolbar.getContentInsetEnd());
		}
		setSupportActionBar(toolbar);
		totalHeaderItems = (TextView) findViewById(R.id.totalHeaderItems);

		if (mTwoPane) {
			final ActionBar actionBar = getSupportActionBar();
			actionBar.setDisplayShowTitleEnabled(false);
			actionBar.setDisplayShowCustomEnabled(true);
			actionBar.setCustomView(R.layout.action_bar_custom);
			View view = actionBar.getCustomView();
			txtTitle = (TextView) view.findViewById(R.id.txt_title);
			btnToggleMenu = (ImageView) view.findViewById(R.id.toggleBtn_menu);
			listLayout = findViewById(R.id.sliding_layout);
			TabsView = (TabLayout) findViewById(R.id.tab_layout);
			searchBar = findViewById(R.id.search_bar);
			lastSyncTime = (TextView) findViewById(R.id.lastSyncTime);
			searchBar.setVisibility(View.GONE);

			btnToggleMenu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Slide distances come from the list width. With a 400 px list, the list moves
					// 199 px and the content 399 px, and after the show animation the content is
					// narrowed to the parent width minus 399. mainContent and parentView are
					// assigned further down; this works because they are only read on a click.
					final long dx = listLayout.getWidth();
					if (!isListShown) {
						new SlideAnimation().slideViewByDx(listLayout, (dx / 2) - 1, 250);
						new SlideAnimation().setAnimListener(new AnimationListener() {

							@Override
							public void doOnAnimEnd() {
								int width = (int) (parentView.getWidth() - (dx - 1));
								FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mainContent.getLayoutParams();
								params.width = width;
								mainContent.setLayoutParams(params);
							}
						}).slideViewByDx(mainContent, dx - 1, 250);

						isListShown = true;

					} else {
						// Hiding reverses both moves, and the content gets back the full parent
						// width as the animation starts, so no gap opens while it slides back.
						new SlideAnimation().slideViewByDx(listLayout, -((dx / 2) - 1), 250);
						new SlideAnimation().setAnimListener(new AnimationListener() {

							@Override
							public void doOnAnimStart() {
								int width = parentView.getWidth();
								FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mainContent.getLayoutParams();
								params.width = width;
								mainContent.setLayoutParams(params);
							}
						}).slideViewByDx(mainContent, -(dx - 1), 250);

						isListShown = false;
					}

				}
			});

			mainContent = (LinearLayout) findViewById(R.id.main_content);
			parentView = findViewById(R.id.parent_view);
			// A stored LastSync of 0 is treated like a missing one and leaves the label unchanged;
			// any other value is read as epoch milliseconds and shown as date plus time.
			preferences = getSharedPreferences("ServerDetails_SP", MODE_PRIVATE);
			if (preferences.contains("LastSync"))
				if (preferences.getLong("LastSync", 0) != 0) {
					Date last = new Date(preferences.getLong("LastSync", 0));
					lastSyncTime.setText(Common.getFormattedDate(last) + " " + Common.getFormattedTime(last));
				}
			txtTitle.setText(R.string.title_team_member_list);
		} else {
			setTitle(R.string.title_team_member_list);
			// Set up the drawer.
			DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
			ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_opened, R.string.drawer_closed);
			drawer.setDrawerListener(toggle);
			drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
				@Override
				public void onDrawerSlide(View drawerView, float slideOffset) {

					if (!isUserInformationSet) {
						setUserDetails(0);
						isUserInformationSet = true;
					}
				}

				@Override
				public void onDrawerOpened(View drawerView) {

				}

				@Override
				public void onDrawerClosed(View drawerView) {

				}

				@Override
				public void onDrawerStateChanged(int newState) {

				}
			});
			toggle.syncState();
			setNavigationView();
		}

		// Runs in both modes after the mode-specific views are bound, because setupListView writes
		// totalHeaderItems and the adapter takes mTwoPane.
		listViewSliding = (RecyclerView) findViewById(R.id.left_list_recyclerview);
		setupListView();
	}

	protected void setNavigationView() {
		navigationView = (NavigationView) findViewById(R.id.nav_view);
		// The team entry is hidden because this is the screen it opens; the supervisor entry is
		// made visible only for supervisors.
		navigationView.getMenu().findItem(R.id.nav_team).setVisible(false);
		navigationView.getMenu().findItem(R.id.nav_workorder_list).setVisible(true);
		if (UserTable.isSupervisor())
			navigationView.getMenu().findItem(R.id.nav_supervisor).setVisible(true);
		navigationView.setNavigationItemSelectedListener(this);
	}

	@Override
	protected void setUserDetails(int tabCount) {
		// Single-pane: the drawer's header views. In two-pane mode navigationView is never assigned
		// and the list header's views are bound instead.
		if (navigationView != null && !mTwoPane) {
			userFullName = (TextView) navigationView.getHeaderView(0).findViewById(R.id.userFullName);
			userId = (TextView) navigationView.getHeaderView(0).findViewById(R.id.userId);
			userImg = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.userImg);
		} else if (mTwoPane) {
			userFullName = (TextView) findViewById(R.id.userFullName);
			userId = (TextView) findViewById(R.id.userId);
			userImg = (ImageView) findViewById(R.id.userImg);
		}
		super.setUserDetails(tabCount);
	}

	/**
	 * Hides the team and settings actions in both modes, and the supervisor and location actions
	 * only in single-pane mode.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuItem menuItem = menu.findItem(R.id.action_team);
		if (menuItem != null)
			menuItem.setVisible(false);
		menuItem = menu.findItem(R.id.action_settings);
		if (menuItem != null)
			menuItem.setVisible(false);
		if (!mTwoPane) {
			menuItem = menu.findItem(R.id.action_supervisor);
			if (menuItem != null)
				menuItem.setVisible(false);

			menuItem = menu.findItem(R.id.action_location);
			if (menuItem != null)
				menuItem.setVisible(false);
		}

		return true;
	}

	private void setupListView() {
		try {
			// Called with null here, while TeamMemberDetailActivity passes one technician id. On
			// an error result nothing changes, so the previous adapter and count stay on screen;
			// exceptions are only logged.
			result = TeamMember.getTeamMembers(null);
			if (!result.isError()) {
				teamMembers = (ArrayList<TeamMember>) result.Content();
				setUserDetails(teamMembers.size());
				settingUpListAdapter(teamMembers, currentSelectedItemPos);
				totalHeaderItems.setText(getString(R.string.totalTeamMembers, teamMembers.size()));

			}
		} catch (Exception e) {
			DliteLogger.WriteLog(TeamActivity.this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	/**
	 * A new adapter is built on every call, and the click handler indexes the same list the
	 * adapter was given.
	 */
	private void settingUpListAdapter(final ArrayList<TeamMember> teamMembers, final int selectedPosition) {
		adapter = new TeamMembersRecyclerListAdapter(teamMembers, selectedPosition, mTwoPane) {
			@Override
			public void onSelectListItem(int position) {
				currentSelectedMember = teamMembers.get(position);
				RefreshContent(currentSelectedMember);
				currentSelectedItemPos = position;
			}
		};

		listViewSliding.setAdapter(adapter);
	}

	private void RefreshContent(TeamMember teamMember) {
		// On the first selection in two-pane mode this clicks the toggle once; isListShown starts
		// false, so that click takes the show branch.
		if (isFirstTimeLoading && mTwoPane) {
			btnToggleMenu.performClick();
			isFirstTimeLoading = false;
		}
		if (teamMember != null) {
			// Must be set before startActivity, because TeamMemberDetailActivity reads this static
			// value in onCreate and gets no intent extras.
			TeamMember.setCurrentSelectedMember(teamMember);
			currentSelectedMember = teamMember;
			if (mTwoPane) {
				// Each selection replaces the container's content with a fresh fragment and hides
				// the info icons.
				fragment = new TeamDetailFragment();
				getSupportFragmentManager().beginTransaction().replace(R.id.team_detail_container, fragment).commit();
				findViewById(R.id.infoIcons).setVisibility(View.GONE);
				txtTitle.setText(getString(R.string.title_team_member_detail, teamMember.getName()));
			} else {

				startActivity(new Intent(TeamActivity.this, TeamMemberDetailActivity.class));
			}
		}
	}

	@Override
	protected void onReFetchCompleted() {
		try {
			setupListView();
		} catch (Exception e) {
			DliteLogger.WriteLog(TeamActivity.this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the static only while it still points at this activity's tab layout, so a newer
		// instance's view that has already replaced it is kept.
		if (mTwoPane && TabsView == findViewById(R.id.tab_layout))
			TabsView = null;
		super.onDestroy();
	}

	/**
	 * Returns null until a two-pane TeamActivity has been created, and again once that activity
	 * has been destroyed.
	 */
	public static View getTabsView() {
		return TabsView;
	}
}
