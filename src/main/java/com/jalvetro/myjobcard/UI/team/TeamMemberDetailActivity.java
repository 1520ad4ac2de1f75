/*
 * Shows one team member in a ViewPager whose pages follow the drawer's entries: overview at index
 * 0 and timesheet at index 1. The member comes from TeamMember.getCurrentSelectedMember, so it
 * must be set before this activity starts, and its technician id is kept for reloading. Drawer
 * picks move the pager, and page swipes check the matching drawer entry. Both record the pair of
 * menu id and page index in fragmentsMap. After a refetch the member is reloaded by id, and
 * refreshFragments re-attaches the adapter and returns to the recorded page.
 */
package com.jalvetro.myjobcard.UI.team;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.adpater.ViewPagerTeamAdapter;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.TeamMember;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;
import java.util.HashMap;

public class TeamMemberDetailActivity extends BaseActivity {
	String teamMemberId;
	/**
	 * Maps a drawer menu item id to the pager index shown for it; refreshFragments reads it back.
	 */
	protected HashMap<Integer, Integer> fragmentsMap;
	private Toolbar toolbar;
	private ViewPagerTeamAdapter pagerAdapter;
	private ArrayList actionsToShow;
	private DrawerLayout drawer;
	private boolean isUserInformationSet = false;
	protected NavigationView navigationView;
	private MenuItem selectedNavMenuItem;
	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			setContentView(R.layout.activity_team_member_details);
			fragmentsMap = new HashMap<>();
			viewPager = (ViewPager) findViewById(R.id.view_pager);
			toolbar = (Toolbar) findViewById(R.id.toolbar);
			setSupportActionBar(toolbar);
			ActionBar actionBar = getSupportActionBar();
			if (actionBar != null)
				actionBar.setDisplayHomeAsUpEnabled(true);
			// If no member was stored, the title and teamMemberId stay unset.
			TeamMember teamMember = TeamMember.getCurrentSelectedMember();
			if (teamMember != null) {
				teamMemberId = teamMember.getTechnician();
				setTitle(teamMember.getName());
			}
			setNavigationDrawer();
		} catch (Exception e) {
			DliteLogger.WriteLog(TeamMemberDetailActivity.class, AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			super.onCreateOptionsMenu(menu);
			MenuItem menuItem = menu.findItem(R.id.action_location);
			if (menuItem != null)
				menuItem.setVisible(false);

			menuItem = menu.findItem(R.id.action_supervisor);
			if (menuItem != null)
				menuItem.setVisible(false);
			return true;
		} catch (Exception e) {
			DliteLogger.WriteLog(TeamMemberDetailActivity.this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
			// A failure while building the menu is logged, and returning false leaves the menu
			// hidden.
			return false;
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onReFetchCompleted() {
		try {
			ResponseObject result = TeamMember.getTeamMembers(teamMemberId);
			ArrayList<TeamMember> teamMembers = (ArrayList<TeamMember>) result.Content();
			// Only the first result is used; an empty list makes get throw, which is logged and
			// leaves the current member and pages unchanged.
			TeamMember teamMember = teamMembers.get(0);
			if (teamMember != null) {
				TeamMember.setCurrentSelectedMember(teamMember);
				refreshFragments();
			}
		} catch (Exception e) {
			DliteLogger.WriteLog(TeamMemberDetailActivity.this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	private void setNavigationDrawer() {
		try {
			drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
			ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_opened, R.string.drawer_closed);
			drawer.setDrawerListener(toggle);
			drawer.addDrawerListener(new DrawerLayout.DrawerListener() {

				@Override
				public void onDrawerOpened(View drawerView) {

					if (!isUserInformationSet) {
						// The header is filled the first time the drawer finishes opening, once
						// per activity.
						setUserDetails(0);
						isUserInformationSet = true;
					}
				}

				@Override
				public void onDrawerClosed(View drawerView) {

				}

				@Override
				public void onDrawerSlide(View drawerView, float slideOffset) {

				}

				@Override
				public void onDrawerStateChanged(int newState) {

				}
			});
			toggle.syncState();

			navigationView = (NavigationView) findViewById(R.id.nav_view);
			// Overview is checked at start and remembered, so the first onPageSelected has a
			// previous item to uncheck.
			selectedNavMenuItem = navigationView.getMenu().findItem(R.id.nav_overview).setChecked(true);
			navigationView.setNavigationItemSelectedListener(this);

			Bundle bundle = new Bundle();
			bundle.putBoolean("TwoColumnLayout", false);
			pagerAdapter = new ViewPagerTeamAdapter(getSupportFragmentManager(), bundle);
			viewPager.setAdapter(pagerAdapter);
			viewPager.setOffscreenPageLimit(1);
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int selectedFragmentMap) {
					// Relies on drawer menu order matching page order: page 1 checks the second
					// menu item. Recording the id here keeps fragmentsMap right for swipes, not
					// only for drawer picks.
					if (selectedNavMenuItem != null) {
						selectedNavMenuItem.setChecked(false);
					} else {
						navigationView.getMenu().getItem(selectedFragmentMap).setChecked(false);
					}
					selectedNavMenuItem = navigationView.getMenu().getItem(selectedFragmentMap);
					navigationView.getMenu().getItem(selectedFragmentMap).setChecked(true);
					fragmentsMap.put(selectedNavMenuItem.getItemId(), selectedFragmentMap);
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
		} catch (Exception e) {
			DliteLogger.WriteLog(TeamMemberDetailActivity.this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		try {
			selectedNavMenuItem = item;
			int id = item.getItemId();
			int selectedFragmentMap = -1;
			Bundle extras = new Bundle();
			actionsToShow = new ArrayList<>();
			navigationView.getMenu().findItem(id).setCheckable(true);
			// Only overview and timesheet map to pages; any other item leaves the pager where it
			// is but still closes the drawer.
			if (id == R.id.nav_overview) {
				selectedFragmentMap = 0;
			} else if (id == R.id.nav_timesheet) {
				selectedFragmentMap = 1;
			}
			if (selectedFragmentMap != -1) {
				viewPager.setCurrentItem(selectedFragmentMap);
				// Stored here as well because setCurrentItem fires onPageSelected only when the
				// page actually changes.
				fragmentsMap.put(id, selectedFragmentMap);
			}
			drawer.closeDrawer(Gravity.LEFT, true);
		} catch (Exception e) {
			DliteLogger.WriteLog(TeamMemberDetailActivity.this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		// Always true, so the tapped item shows as selected even after a logged exception.
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Asks the pager adapter to refresh its pages each time the activity returns to the
		// foreground.
		viewPager.getAdapter().notifyDataSetChanged();
	}

	public void refreshFragments() {
		// Setting the adapter again before notifying resets the pager. The page is then restored
		// from fragmentsMap with the checked drawer item's id, which needs an entry for that id.
		viewPager.setAdapter(pagerAdapter);
		pagerAdapter.notifyDataSetChanged();
		viewPager.setCurrentItem(fragmentsMap.get(selectedNavMenuItem.getItemId()));
	}
}
