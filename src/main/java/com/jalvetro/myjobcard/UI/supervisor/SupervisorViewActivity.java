/*
 * Shows a supervisor's work orders in a list that the user can narrow with a filter dialog, a
 * search box, a sort choice or a scanned code, and opens the detail of the selected order. The
 * full list is loaded in the background on start into workOrders, and workorderSubSet holds either
 * a copy of it or the active filter's result. Search text is applied on top of workorderSubSet by
 * refreshListAfterSearch, which rebuilds the adapter through settingUpListAdapter. In a two-pane
 * layout the detail sits in a fragment beside a sliding list; otherwise selecting an order starts
 * a detail activity. Static fields carry the selected operation and component to the detail views,
 * and the base class's transmit and re-fetch callbacks reload the lists while keeping the active
 * filter and sort.
 */
package com.jalvetro.myjobcard.UI.supervisor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import com.google.zxing.integration.android.IntentIntegrator;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.supervisor.fragments.SupervisorWorkorderDetailFragment;
import com.jalvetro.myjobcard.adpater.SupervisorWORecyclerListAdapter;
import com.jalvetro.myjobcard.animations.SlideAnimation;
import com.jalvetro.myjobcard.listeners.AnimationListener;
import com.jalvetro.myjobcard.listeners.RecyclerScrollListener;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.SupervisorWorkOrder;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;
import java.util.Date;

public class SupervisorViewActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request code given to the scanner so onActivityResult can tell this screen's list scan apart
	 * from other results.
	 */
	public static final int WORKORDER_LIST_SCAN_REQ_CODE = 112;
	/**
	 * Static, so getTabsView returns the tab layout of the most recently created instance, until
	 * that instance is destroyed.
	 */
	private  static TabLayout TabsView;
	public static int selectedTabPosition;
	/**
	 * Cleared on a two-pane create and whenever an order is tapped.
	 */
	public static String selectedOperationNum;
	/**
	 * Zeroed with the component position on a tap, and also when the selected order is missing
	 * from a rebuilt list.
	 */
	public static int selectedOperationPosition;
	public static int selectedComponentPosition;

	private View parentView;
	private ImageView btnToggleMenu;
	private View listLayout;
	private LinearLayout mainContent;
	private TextView txtTitle;
	private View listSearchContainer;
	private RecyclerView listViewSliding;
	private View searchBar;
	private View btnSearch;
	private View scanBtn;
	private EditText searchEditText;
	private View appTitleBar;
	/**
	 * True while the search bar is slid into view; it starts true so the first downward scroll
	 * hides it.
	 */
	private boolean isSearchShown = true;
	/**
	 * Keeps the container's grow (on hide) and shrink (on show) paired, so each change is applied
	 * only once.
	 */
	private boolean isHeightIncreased = false;
	private Button filterBtn;
	private TextView filterCountTxt;
	private TextView lastSyncTime;
	private SharedPreferences preferences;
	private String selectedPriority;
	private String selectedTeamMember;
	private AppSettings.MobileStatus selectedStatus;
	/**
	 * Every order from the last full load; the header total "shown / all" is measured against its
	 * size.
	 */
	private ArrayList<SupervisorWorkOrder> workOrders;
	/**
	 * Orders left after the filter, or a copy of all orders; searching reads from it but never
	 * stores its result here, so clearing the search text restores it.
	 */
	private ArrayList<SupervisorWorkOrder> workorderSubSet;
	private SupervisorWORecyclerListAdapter adapter;
	private SupervisorWorkOrder currentSelectedWO;
	/**
	 * Lets RefreshContent click the menu toggle once in two-pane mode, sliding the list in the
	 * first time an order is shown.
	 */
	private boolean isFirstTimeLoading = true;
	private boolean mTwoPane;
	private SupervisorWorkorderDetailFragment fragment;
	private ProgressDialog pDialog;
	/**
	 * Written both by the background load and by RefreshContent.
	 */
	private ResponseObject result;
	private SupervisorWOFilterDialog filterDialog;
	/**
	 * When true, each reload applies filterQuery; set by a saved filter or by a FilterQuery extra
	 * on the launching intent.
	 */
	private boolean areRecordsFiltered = false;
	private TextView totalHeaderItems;
	private String filterQuery;
	private String sortOrder; // the sort picked, kept by the reload on a return
	/**
	 * Index of the selected order in the list last given to the adapter; setCurrentSelectedItemPos
	 * recomputes it before each rebuild.
	 */
	private int currentSelectedItemPos = 0;
	/**
	 * Flipped by hideShowList; it starts false, so the first toggle slides the list in.
	 */
	private boolean isListShown;
	private IntentIntegrator qrScan;
	/**
	 * setupListView attaches the scroll and search listeners only once; otherwise every reload
	 * would add another TextWatcher and scroll listener.
	 */
	private boolean areListListenersSet = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			setContentView(R.layout.activity_supervisor_workorder_list);
			// Only the two-pane layout has a detail container, so its presence in the inflated
			// layout decides the mode.
			if (findViewById(R.id.workorder_detail_container) != null) {
				mTwoPane = true;
			}
			if (mTwoPane) {
				// A fresh two-pane screen starts with no operation or component chosen.
				SupervisorViewActivity.selectedOperationNum = null;
				SupervisorViewActivity.selectedOperationPosition = 0;
				SupervisorViewActivity.selectedComponentPosition = 0;
			}

			Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
			setSupportActionBar(toolbar);
			setTitle(getString(R.string.title_supervisor_workorder_list));
			appTitleBar = findViewById(R.id.app_title_bar);
			TabsView = (TabLayout) findViewById(R.id.tab_layout);
			listLayout = findViewById(R.id.sliding_layout);
			listSearchContainer = findViewById(R.id.container_list_search);
			listViewSliding = (RecyclerView) findViewById(R.id.left_list_recyclerview);
			searchBar = findViewById(R.id.search_bar);
			searchEditText = (EditText) findViewById(R.id.editText_querySearch);
			btnSearch = findViewById(R.id.btn_search);
			btnSearch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					searchWorkOrders(v);
				}
			});
			
			filterBtn = (Button) findViewById(R.id.filterBtn);
			filterCountTxt = (TextView) findViewById(R.id.filterCountTxt);
			lastSyncTime = (TextView) findViewById(R.id.lastSyncTime);
			totalHeaderItems = (TextView) findViewById(R.id.totalHeaderItems);
			if (mTwoPane) {
				ActionBar actionBar = getSupportActionBar();
				actionBar.setDisplayShowTitleEnabled(false);
				actionBar.setDisplayShowCustomEnabled(true);
				actionBar.setCustomView(R.layout.action_bar_custom);
				View customView = actionBar.getCustomView();
				txtTitle = (TextView) customView.findViewById(R.id.txt_title);
				btnToggleMenu = (ImageView) customView.findViewById(R.id.toggleBtn_menu);
				listLayout = findViewById(R.id.sliding_layout);
				mainContent = (LinearLayout) findViewById(R.id.main_content);
				parentView = findViewById(R.id.parent_view);
				lastSyncTime = (TextView) findViewById(R.id.lastSyncTime);
				// The toggle slides the list by its own width, which stays 0 until the layout pass
				// has measured it.
				btnToggleMenu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (getListWidth() != 0) {
							hideShowList(getListWidth(), 250);
						} else {
							// Wait until the list has been laid out before sliding it
							new AsyncTask<Void, Void, Boolean>() {
								@Override
								protected Boolean doInBackground(Void... params) {
									try {
										while (getListWidth() == 0) {
											Thread.sleep(200);
										}
										return true;
									} catch (Exception e) {
										return false;
									}
								}

								@Override
								protected void onPostExecute(Boolean aBoolean) {
									super.onPostExecute(aBoolean);
									if (aBoolean) {
										hideShowList(getListWidth(), 250);
									}
								}
							}.execute();
						}
					}
				});
				preferences = getSharedPreferences("ServerDetails_SP",
						Context.MODE_PRIVATE);
				// The stored value is read as epoch milliseconds and shown only when present and
				// nonzero.
				if (preferences.contains("LastSync") && preferences.getLong("LastSync", 0) != 0) {
					Date lastSyncDate = new Date(preferences.getLong("LastSync",
							0));
					lastSyncTime.setText(Common.getFormattedDate(lastSyncDate) + " " + Common.getFormattedTime(lastSyncDate));
				}

			} else {
				// Phone layout: a navigation drawer replaces the slide toggle, hiding its
				// supervisor entry (this screen) and showing the team entry.
				DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
				ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
						this, drawer, toolbar, R.string.drawer_opened, R.string.drawer_closed);
				drawer.setDrawerListener(toggle);
				toggle.syncState();

				NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
				navigationView.getMenu().findItem(R.id.nav_supervisor).setVisible(false);
	        navigationView.getMenu().findItem(R.id.nav_team).setVisible(true);
	        navigationView.setNavigationItemSelectedListener(this);
			}
			scanBtn = findViewById(R.id.scanBtn);
			scanBtn.setOnClickListener(SupervisorViewActivity.this);

			listSearchContainer = findViewById(R.id.container_list_search);
			listViewSliding = (RecyclerView) findViewById(R.id.left_list_recyclerview);
			searchBar = findViewById(R.id.search_bar);
			searchEditText = (EditText) findViewById(R.id.editText_querySearch);
			btnSearch = findViewById(R.id.btn_search);
			filterBtn = (Button) findViewById(R.id.filterBtn);
			filterCountTxt = (TextView) findViewById(R.id.filterCountTxt);

			filterBtn.setVisibility(View.VISIBLE); 
			filterBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is built once and reused, so its selections persist between
					// openings; its first selections come from the intent extras read further
					// down, which run before any click.
					if(filterDialog == null) {
						filterDialog = new SupervisorWOFilterDialog(SupervisorViewActivity.this, selectedPriority, selectedTeamMember, selectedStatus) {
							@Override
							public void onSaveFilterOptions(String query) {
								try {
									// The filter runs synchronously here. A non-empty result
									// replaces the subset, shows its count and records the query;
									// an empty one restores the previous subset, shows an alert
									// and leaves the filter state as it was.
									ResponseObject filterResult = SupervisorWorkOrder.getFilteredSupervisorWorkOrders(query, AppSettings.FetchLevel.List);
									ArrayList<SupervisorWorkOrder> shownSubSet = workorderSubSet;
									workorderSubSet = (ArrayList<SupervisorWorkOrder>)filterResult.Content();

									if(workorderSubSet != null && workorderSubSet.size() > 0) {
										setCurrentSelectedItemPos(workorderSubSet);
										settingUpListAdapter(workorderSubSet, currentSelectedItemPos);
										filterCountTxt.setVisibility(View.VISIBLE);
										filterCountTxt.setText(workorderSubSet.size() + "");
										areRecordsFiltered = true;
										filterQuery = query;
									}
									else {
										workorderSubSet = shownSubSet; // the orders still listed, which a search then narrows
										DialogsUtility.showAlertPopup(SupervisorViewActivity.this, getString(R.string.alertTitle), getString(R.string.alertNoFilterRecords));
									}
								} catch (Exception e) {
									DliteLogger.WriteLog(SupervisorViewActivity.class, AppSettings.LogLevel.Error, e.getMessage());
								}

							}

							@Override
							public void onCancelFilterOptions() {
								// Acts only when a filter is active and orders are loaded: it
								// drops the query, resets the subset to a copy of all orders and
								// hides the count badge.
								if(areRecordsFiltered && workOrders != null && workOrders.size() > 0) {
									areRecordsFiltered = false;
									filterQuery = null;
									workorderSubSet = new ArrayList<>(workOrders);
									setCurrentSelectedItemPos(workOrders);
									settingUpListAdapter(workOrders, currentSelectedItemPos);
									filterCountTxt.setVisibility(View.GONE);
								}
							}
						};
						filterDialog.setTitle("Filter");
					}

					filterDialog.show();
				}
			});
			// When the screen is opened with a FilterQuery extra it starts filtered, and onStart's
			// load then applies that query.
			if(getIntent() != null && getIntent().hasExtra("FilterQuery")) {
				selectedPriority = getIntent().getStringExtra("Priority");
				selectedTeamMember = getIntent().getStringExtra("TeamMember");
				selectedStatus = (AppSettings.MobileStatus)getIntent().getSerializableExtra("Status");
				filterQuery = getIntent().getStringExtra("FilterQuery");
				areRecordsFiltered = true;
			}
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
					e.getMessage());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		try {
			// This screen is the supervisor view: the menu does not offer it again (a phone's drawer hides it too).
			menu.findItem(R.id.action_supervisor).setVisible(false);
			// Two-pane mode also hides the job entry.
			if (mTwoPane) {
				menu.findItem(R.id.action_supervisor).setVisible(false);
				menu.findItem(R.id.action_job).setVisible(false);
			}
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
					e.getMessage());
		}
		return true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		try {
			// Closes any progress dialog left showing from before the activity was stopped.
			if (pDialog != null && pDialog.isShowing())
				pDialog.dismiss();
			// On a phone the list reloads on every start, for example after returning from the
			// detail activity; in two-pane mode it reloads only while nothing is loaded, so the
			// current list and selection survive.
			if (!mTwoPane || workOrders == null || workOrders.size() == 0) {
				new AsyncTask<Void, Void, Boolean>() {

					@Override
					protected void onPreExecute() {
						super.onPreExecute();
						if (pDialog == null) {
							pDialog = new ProgressDialog(SupervisorViewActivity.this);
						}
						pDialog.setCanceledOnTouchOutside(false);
						pDialog.setMessage(getString(R.string.msg_fetching_workorders));
						pDialog.show();
					}

					@Override
					protected Boolean doInBackground(Void... params) {
						try {
							// The saved sortOrder is passed so a chosen sort outlives the reload;
							// when a filter is active its subset is fetched in the same background
							// pass.
							result = SupervisorWorkOrder.getSupervisorWorkOrders(null, AppSettings.FetchLevel.ListMap, sortOrder);
							if(areRecordsFiltered)
								workorderSubSet = (ArrayList<SupervisorWorkOrder>)SupervisorWorkOrder.getFilteredSupervisorWorkOrders(filterQuery, AppSettings.FetchLevel.ListWithStatusAllowed, sortOrder).Content();

							Thread.sleep(500);
							if (!result.isError()) {
								workOrders = (ArrayList<SupervisorWorkOrder>) result
										.Content();
							} else
								return false;
							return true;
						} catch (Exception e) {
							DliteLogger.WriteLog(SupervisorViewActivity.class,
									AppSettings.LogLevel.Error, e.getMessage());
						}
						return false;
					}

					@Override
					protected void onPostExecute(Boolean result) {
						super.onPostExecute(result);
						pDialog.dismiss();
						// A failed load yields an empty list, so the code that follows never sees
						// null.
						if (!result) {
							workOrders = new ArrayList<SupervisorWorkOrder>();
						}
						// If search text is present, it is reapplied to the fresh subset instead
						// of showing the unsearched list.
						if(searchEditText.getText().toString().isEmpty())
							onDataLoadSuccess();
						else
							refreshListAfterSearch(searchEditText.getText().toString());
					}

				}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
					e.getMessage());
		}
	}

	private void setTotalHeaderItemsCount(int count) {
		try {
			// With 5 orders shown out of 12 the header reads "5 / 12"; when every order is shown
			// it reads just "12".
			String totalItems = count == workOrders.size() ? String.valueOf(count):String.valueOf(count) + " / " + String.valueOf(workOrders.size());
			totalHeaderItems.setText(getString(R.string.totalWorkOrders, totalItems));
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	private void onDataLoadSuccess() {
		try {
			if (workOrders != null) {
				// This label state is provisional. setupListView sets it again from the list
				// shown.
				if (workOrders.size() != 0 && (workorderSubSet != null && workorderSubSet.size() != 0))
					findViewById(R.id.noWorkOrderFoundTxt).setVisibility(View.GONE);								
				else 
					findViewById(R.id.noWorkOrderFoundTxt).setVisibility(View.VISIBLE);
				setUserDetails(workOrders.size());

				///setup adapter and list
				if(!areRecordsFiltered) {
					workorderSubSet = new ArrayList<>();
					workorderSubSet.addAll(workOrders);

					if (getIntent() != null && getIntent().hasExtra("WoDetail")) {
						currentSelectedWO = SupervisorWorkOrder.getOrderByIdFromWorkOrders(workOrders, getIntent().getStringExtra("WoDetail"));			
						setCurrentSelectedItemPos(workOrders);
					}				
					setupListView(listViewSliding, workOrders);					
				} else {
					//Update the filtered count
					if(workorderSubSet != null) {
						filterCountTxt.setVisibility(View.VISIBLE);
						filterCountTxt.setText(workorderSubSet.size() + "");
						setCurrentSelectedItemPos(workorderSubSet);
						setupListView(listViewSliding, workorderSubSet);
						// An empty filter result sets the header to "0 / all" and shows an alert,
						// because settingUpListAdapter has nothing to select.
						if(workorderSubSet != null && workorderSubSet.size() == 0) {
							setTotalHeaderItemsCount(workorderSubSet.size());
							DialogsUtility.showAlertPopup(SupervisorViewActivity.this, getString(R.string.alertTitle), getString(R.string.alertNoFilterRecords));
						}						
					}
				}				
			} 
			if(pDialog != null && pDialog.isShowing())
				pDialog.hide();
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
					e.getMessage());
		}
	}

	private int getListWidth() {
		return listLayout.getWidth();
	}

	/**
	 * The list slides by dx/2 - 1 and the main content by dx - 1. When showing, the content
	 * shrinks to the parent width minus (dx - 1) after the slide; when hiding, it returns to full
	 * width as the slide starts. For example, dx = 400 with a parent of 1200 moves the list 199
	 * and the content 399, leaving it 801 wide.
	 */
	private void hideShowList(final long dx, long duration) {
		try {
			if(pDialog != null)
				pDialog.hide();
			if (!isListShown) {
				new SlideAnimation().slideViewByDx(listLayout, dx / 2 - 1 , duration);
				new SlideAnimation().setAnimListener(new AnimationListener() {
					@Override
					public void doOnAnimEnd() {
						int width = (int) (parentView.getWidth() - (dx -1));
						FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mainContent.getLayoutParams();
						layoutParams.width = width;
						mainContent.setLayoutParams(layoutParams);
					}
				}).slideViewByDx(mainContent, dx - 1, duration);
				isListShown = true;
			} else {
				new SlideAnimation().slideViewByDx(listLayout, -(dx / 2 - 1), duration);
				new SlideAnimation().setAnimListener(new AnimationListener() {
					@Override
					public void doOnAnimStart() {
						int width = parentView.getWidth();
						FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mainContent.getLayoutParams();
						layoutParams.width = width;
						mainContent.setLayoutParams(layoutParams);
					}
				}).slideViewByDx(mainContent, -(dx - 1), duration);
				isListShown = false;
			}
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
					e.getMessage());
		}
	}

	/**
	 * Rebuilds the adapter on every call, then returns early if the listeners are already
	 * attached.
	 */
	private void setupListView(RecyclerView listView,
	                           ArrayList<SupervisorWorkOrder> workorders) {

		if (workorders != null) {
			try {
				settingUpListAdapter(workorders, currentSelectedItemPos);
				if(workorders.size() == 0)
					findViewById(R.id.noWorkOrderFoundTxt).setVisibility(View.VISIBLE);
				else
					findViewById(R.id.noWorkOrderFoundTxt).setVisibility(View.GONE);
				if (areListListenersSet)
					return;
				areListListenersSet = true;
				// The scroll threshold and slide distance both equal the search bar's layout
				// height; the container grows by the bar's height before sliding up and shrinks
				// back after sliding down.
				final long rtaScrollDY = searchBar.getLayoutParams().height;
				listView.addOnScrollListener(new RecyclerScrollListener((int) rtaScrollDY) {
					@Override
					public void hideLayout() {
						if (isSearchShown) {
							new SlideAnimation().setAnimListener(new AnimationListener() {
								@Override
								public void doOnAnimStart() {
									if (!isHeightIncreased) {
										FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listSearchContainer.getLayoutParams();
										layoutParams.height = listSearchContainer.getHeight() + searchBar.getHeight();
										listSearchContainer.setLayoutParams(layoutParams);
										isHeightIncreased = true;
									}
								}
							}).slideViewByDy(listSearchContainer, -rtaScrollDY, 70);
							isSearchShown = false;
						}
					}

					@Override
					public void showLayout() {
						if (!isSearchShown) {
							new SlideAnimation().setAnimListener(new AnimationListener() {
								@Override
								public void doOnAnimEnd() {
									if (isHeightIncreased) {
										FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listSearchContainer.getLayoutParams();
										layoutParams.height = listSearchContainer.getHeight() - searchBar.getHeight();
										listSearchContainer.setLayoutParams(layoutParams);
										isHeightIncreased = false;
									}
								}
							}).slideViewByDy(listSearchContainer, rtaScrollDY, 70);
							isSearchShown = true;
						}
					}
				});
				searchEditText
						.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {
							@Override
							public boolean onEditorAction(android.widget.TextView v,
							                              int actionId, KeyEvent event) {
								// The keyboard's search action reruns the search, hides the
								// keyboard and returns true to consume the event; other actions
								// are passed on.
								if (actionId == EditorInfo.IME_ACTION_SEARCH) {
									refreshListAfterSearch(v.getText());

									InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
											InputMethodManager.HIDE_NOT_ALWAYS);
									return true;
								}
								return false;
							}
						});
				searchEditText.addTextChangedListener(new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before,
					                          int count) {
						// Each text change refilters the subset, so no button press is needed.
						refreshListAfterSearch(s);
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
					                              int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
					}
				});
			} catch (Exception e) {
				DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
			}
		}
	}

	/**
	 * Builds a new adapter for the given list. In two-pane mode with orders present, it selects
	 * the order at selectedItemPos and loads its detail, so every rebuild reloads the detail pane.
	 * selectedItemPos must be within the list, which setCurrentSelectedItemPos ensures by falling
	 * back to 0.
	 */
	private void settingUpListAdapter(final ArrayList<SupervisorWorkOrder> workorders, int selectedItemPos) {
		try {
			adapter = getListAdapter(workorders, selectedItemPos);
			listViewSliding.setAdapter(adapter);
			if (workorders.size() > 0 && mTwoPane) {
				findViewById(R.id.workorder_detail_container).setVisibility(View.VISIBLE);
				TabsView.setVisibility(View.VISIBLE);
				// Scrolls only when the selection is below the first row, which is already
				// visible.
				if(selectedItemPos > 0) 
					listViewSliding.scrollToPosition(selectedItemPos);			
				currentSelectedWO = workorders.get(selectedItemPos);
				RefreshContent(currentSelectedWO);
			} else if (mTwoPane) { // nothing listed: no earlier order's detail, tabs or title beside it, as on the technician's list
				findViewById(R.id.workorder_detail_container).setVisibility(View.GONE);
				TabsView.setVisibility(View.GONE);
				// With nothing listed, the custom title reverts to the activity title.
				txtTitle.setText(getTitle());
			}
			setTotalHeaderItemsCount(workorders.size());
			if(workorders.size() == 0)
				findViewById(R.id.noWorkOrderFoundTxt).setVisibility(View.VISIBLE);
			else
				findViewById(R.id.noWorkOrderFoundTxt).setVisibility(View.GONE);
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	protected SupervisorWORecyclerListAdapter getListAdapter(final ArrayList<SupervisorWorkOrder> workorders, int selectedItemPos) {
		try {
			// The selection callback binds the list passed here, so a tapped position refers to
			// the shown (searched or filtered) list and not to workOrders.
			adapter = new SupervisorWORecyclerListAdapter(workorders, selectedItemPos, mTwoPane) {
				@Override
				public void onSelectWOListItem(int position) {
					onSelectWorkorder(workorders, position);
				}
			};
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		return adapter;
	}

	protected void onSelectWorkorder(ArrayList<SupervisorWorkOrder> workorders, int adpaterPosition) {
		try {
			// Tapping an order opens its detail on the first operation and component.
			SupervisorViewActivity.selectedOperationNum = null;
			SupervisorViewActivity.selectedOperationPosition = 0;
			SupervisorViewActivity.selectedComponentPosition = 0;
			currentSelectedWO = workorders.get(adpaterPosition);
			RefreshContent(currentSelectedWO);
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}


	/**
	 * Empty text shows workorderSubSet itself; otherwise it shows the search result drawn from it.
	 * For example, a subset of 20 orders with 3 matches shows 3, and clearing the text shows the
	 * 20 again.
	 */
	private void refreshListAfterSearch(CharSequence s) {
		try {
			ArrayList<SupervisorWorkOrder> subset = workorderSubSet;
			if(s.length() > 0){
				subset = SupervisorWorkOrder.searchWorkOrders(s, workorderSubSet);
			}
			setCurrentSelectedItemPos(subset);
			settingUpListAdapter(subset, currentSelectedItemPos);
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	/**
	 * Keeps the selection across rebuilds by work order number: the matching object is looked up
	 * in the new list first, because indexOf compares against that list's own entries. With no
	 * previous selection, or no match, it falls back to position 0.
	 */
	private void setCurrentSelectedItemPos(ArrayList<SupervisorWorkOrder> workorders) {
		try {
			if(currentSelectedWO == null) {
				currentSelectedItemPos = 0;
				return;
			}
			currentSelectedWO = SupervisorWorkOrder.getOrderByIdFromWorkOrders(workorders, currentSelectedWO.getWorkOrderNum());			
			int indexOfCurrentWO = workorders.indexOf(currentSelectedWO);
			if(indexOfCurrentWO != -1)
				currentSelectedItemPos = workorders.indexOf(currentSelectedWO);
			else { // another order is shown: it starts on its first operation and component, as a tapped one does
				currentSelectedItemPos = 0;
				SupervisorViewActivity.selectedOperationPosition = 0;
				SupervisorViewActivity.selectedComponentPosition = 0;
			}
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	private void RefreshContent(SupervisorWorkOrder workOrder) {
		try {
			// Slides the list in once, on the first order shown in two-pane mode.
			if (isFirstTimeLoading && mTwoPane) {
				btnToggleMenu.performClick();
				isFirstTimeLoading = false;
			}
			// Fetches the single full order by number on the calling thread and stores it as the
			// shared current order, which the detail fragment or activity then reads.
			result = SupervisorWorkOrder.getSupervisorWorkOrders(workOrder.getWorkOrderNum(), AppSettings.FetchLevel.Single, null);
			if (!result.isError()) {
				ArrayList<SupervisorWorkOrder> workorders = ((ArrayList<SupervisorWorkOrder>)result.Content());
				if (workorders != null && workorders.size() > 0){
					SupervisorWorkOrder.setCurrentSupervisorWorkOrder(workorders.get(0));
					currentSelectedWO = SupervisorWorkOrder.getCurrentSupervisorWorkOrder();
					if (mTwoPane) {
						// A new fragment replaces the old one each time, so the detail is rebuilt
						// from the current order.
						fragment = new SupervisorWorkorderDetailFragment();
						getSupportFragmentManager()
								.beginTransaction()
								.replace(R.id.workorder_detail_container, fragment)
								.commit();
						findViewById(R.id.infoIcons).setVisibility(View.GONE);
						// The two-pane title shows the order's team member name and work order
						// number.
						txtTitle.setText(getString(R.string.title_supervisor_workorder_detail, currentSelectedWO.getTeamMember().getName(), currentSelectedWO.getWorkOrderNum()));
					} else {
						Intent wDetail = new Intent(this, SupervisorWorkOrderDetailActivity.class);
						startActivity(wDetail);
					}
				}
			}

			if(pDialog != null && pDialog.isShowing())
				pDialog.hide();
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
					e.getMessage());
		}
	}

	@Override
	protected void onDestroy() {
		// Clears the static only while it still points at this instance's tabs, since a newer
		// instance may already have replaced it.
		if (TabsView == findViewById(R.id.tab_layout))
			TabsView = null;
		super.onDestroy();
	}

	public static View getTabsView() {
		return TabsView;
	}


	/**
	 * Marks only the tapped sort option and maps it to a sort string, which is stored in sortOrder
	 * so later reloads keep the order. It uses the progress dialog created in onStart.
	 */
	public void sortList(View view) {
		try {
			selectAllSortOptions(false);
			view.setSelected(true);
			String sortDuration = null;
			if (view == findViewById(R.id.priority_sort)) {
				sortDuration = "Priority, BasicFnshDate";
			} else if (view == findViewById(R.id.status_sort))
				sortDuration = "UserStatus";
			else
				sortDuration = "Technician, BasicFnshDate";
			
			final String sortString = sortOrder = sortDuration;

			new AsyncTask<Void, Void, ResponseObject>() {

				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					pDialog.setMessage(getString(R.string.msg_sorting_workorders));
					pDialog.show();
				}

				@Override
				protected ResponseObject doInBackground(Void... params) {
					try {
						ResponseObject response = null;
						//Sort only whole records
						if(!areRecordsFiltered && (filterQuery == null ||filterQuery.isEmpty())) {
							response = SupervisorWorkOrder
									.getSupervisorWorkOrders(null, AppSettings.FetchLevel.List,
											sortString);
						}
						else {
							response = SupervisorWorkOrder.getFilteredSupervisorWorkOrders(filterQuery, AppSettings.FetchLevel.List, sortString);
						}

						return response;

					} catch (Exception e) {
						DliteLogger.WriteLog(SupervisorViewActivity.class,
								AppSettings.LogLevel.Error, e.getMessage());
						// An exception yields an error response, so onPostExecute leaves the list
						// unchanged.
						return new ResponseObject(ConfigManager.Status.Error);
					}
				}

				@Override
				protected void onPostExecute(ResponseObject result) {
					super.onPostExecute(result);
					pDialog.dismiss();
					if (result != null && !result.isError()) {
						// The sorted result replaces the subset, and the current search text is
						// applied again.
						workorderSubSet = (ArrayList<SupervisorWorkOrder>) result.Content();
						refreshListAfterSearch(searchEditText.getText());						
					}
				}

			}.execute();
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
					e.getMessage());
		}
	}
	
	public void searchWorkOrders(View view) {
		try {
			// Acts only for the search button, which is also the only view this is attached to
			// here.
			if(view == btnSearch){
				refreshListAfterSearch(searchEditText.getText());
			}
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
					e.getMessage());
		}
	}

	private void selectAllSortOptions(boolean isSelected) {
		try {
			findViewById(R.id.priority_sort).setSelected(isSelected);
			findViewById(R.id.technician_sort).setSelected(isSelected);
			findViewById(R.id.status_sort).setSelected(isSelected);
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
					e.getMessage());
		}
	}

	/**
	 * Runs after a transmit: it reloads the full list on the calling thread with the current sort,
	 * then either reruns the active filter or refills the subset in place before reapplying the
	 * search.
	 */
	private void refreshList() {
		try {
			result = SupervisorWorkOrder.getSupervisorWorkOrders("", AppSettings.FetchLevel.List, sortOrder);

			if (result!= null && !result.isError()) {
				workOrders = (ArrayList<SupervisorWorkOrder>) result
						.Content();
				if(areRecordsFiltered && filterQuery != null && !filterQuery.isEmpty()) {
					result  = SupervisorWorkOrder.getFilteredSupervisorWorkOrders(filterQuery, AppSettings.FetchLevel.List, sortOrder);

					if (result!= null && !result.isError()) {
						workorderSubSet = (ArrayList<SupervisorWorkOrder>) result
								.Content();
						filterCountTxt.setText(String.valueOf(workorderSubSet.size()));
						setTotalHeaderItemsCount(workorderSubSet.size());
					}
				}
				else {
					// The subset is refilled in place; it is a separate copy of workOrders, so
					// clearing it does not empty workOrders.
					workorderSubSet.clear();
					workorderSubSet.addAll(workOrders);
				}
				refreshListAfterSearch(searchEditText.getText());
			}
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
					e.getMessage());
		}
	}

	@Override
	public void onTransmitCompleted() {
		super.onTransmitCompleted();
		refreshList();
	}

	/**
	 * Copies the base class's re-fetched list into workOrders in place, then rebuilds the subset
	 * (all orders, or the active filter's result) and applies the search text to it.
	 */
	@Override
	protected void onReFetchCompleted() {
		try {
			workOrders.clear();
			// workOrdersStaticList is filled by the base class before this callback runs.
			workOrders.addAll(workOrdersStaticList);
			if(!areRecordsFiltered) {
				workorderSubSet = new ArrayList<>(workOrders);
			} else if(filterQuery != null && !filterQuery.isEmpty()) {
				ResponseObject filterResult = SupervisorWorkOrder.getFilteredSupervisorWorkOrders(filterQuery, AppSettings.FetchLevel.List, sortOrder);
				if (filterResult != null && !filterResult.isError()) {
					workorderSubSet = (ArrayList<SupervisorWorkOrder>) filterResult.Content();
					filterCountTxt.setText(String.valueOf(workorderSubSet.size()));
				}
			}
			refreshListAfterSearch(searchEditText.getText());
			setUserDetails(workOrders.size());
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	@Override
	public void onBackPressed() {
		try {
			// The two-pane layout uses the default back behaviour; the phone layout simply
			// finishes this screen.
			if (mTwoPane) {
				super.onBackPressed();
			} else finish();
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	@Override
	public void onClick(View view) {
		try {
			// An exception when starting the scan is treated as no scanner being present, and a
			// dialog offering to get one is shown instead.
			if(view == scanBtn) {
				try{
					qrScan = new IntentIntegrator(this);
					qrScan.setOrientationLocked(false);
					qrScan.setRequestCode(WORKORDER_LIST_SCAN_REQ_CODE);
					qrScan.initiateScan();
				}
				catch (Exception e)
				{
					DialogsUtility.showNoScannerFoundDialog(this, "No Scanner Found", "Download a scanner code activity?", "Yes", "No");
				}
			}
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data); // a tab's own request (the report-fault dialog's scan) goes back to its fragment
		if (requestCode == WORKORDER_LIST_SCAN_REQ_CODE && resultCode == RESULT_OK) {
			try {
				// The scanned text arrives in the SCAN_RESULT extra; empty results are ignored.
				String scannerResult = data.getStringExtra("SCAN_RESULT");
				if(scannerResult != null && !scannerResult.isEmpty()) {
					VoiceActionSearch(scannerResult);
				}
			} catch (Exception e) {
				DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
			}
		}
	}


	/**
	 * Puts the trimmed scanned text into the search box, and the text watcher attached in
	 * setupListView then runs the search.
	 */
	private void VoiceActionSearch(String workOrder) {
		try {
			if (workOrder != null && workOrder.length() > 0) {
				workOrder = workOrder.trim();
				searchEditText.setText(workOrder);
			}
		} catch (Exception e) {
			DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

}
