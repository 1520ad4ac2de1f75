/*
 * Shows the overview tab of the current equipment: header, additional-info and warranty panels
 * filled by PanelUtil. Layouts that contain a tab action bar also get a list of configured
 * actions. The install action there opens an InstallEquipment dialog. onCreateView inflates the
 * layout and runs setupLayout only when the instance is exactly this class, so subclasses
 * inheriting onCreateView skip it there. The install dialog is created on first use and then
 * reused, and a scan result delivered to onActivityResult is forwarded to it. Each panel setter
 * catches and logs its own exceptions, so one failing panel does not stop the rest.
 */
package com.jalvetro.myjobcard.UI.equipment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.adpater.TabActionBarItemsListAdapter;
import com.jalvetro.myjobcard.types.ctentities.Equipment;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;

public class OverviewFragment extends BaseFragment  {
	private ScrollView overviewScrollView;
	private View overviewInfoPnl;
	
	private View additionalInfoPnl;
	
	private ListView listTabActions;
	/**
	 * Protected so subclasses share it; setupLayout and the panel setters read it, so onCreateView
	 * must have assigned it first.
	 */
	protected View rootView;

	/**
	 * Overwritten in setupLayout from whether the inflated layout has a tab action bar, so the
	 * initial true is not what decides the layout.
	 */
	private boolean mTwoPane = true;
	private View tabActionBar;

	/**
	 * Null until the first install action; kept afterwards so later clicks and scan results reach
	 * the same dialog.
	 */
	private InstallEquipment installEquipment;
	
	public OverviewFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = null;
		
		try {
			rootView = inflater.inflate(R.layout.equipment_overview_tab, container, false);
			
			// An exact class check, not instanceof: a subclass instance fails it even though it
			// inherits this method.
			if (getClass() == OverviewFragment.class)
				setupLayout();
			
		}
		catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
		
		return rootView;
	}

	protected void setupLayout() {
		try {
			overviewScrollView = (ScrollView) rootView.findViewById(R.id.overviewScrollView);
			
			overviewInfoPnl = rootView.findViewById(R.id.overviewInfoPnl);
			
			additionalInfoPnl = rootView.findViewById(R.id.additionalInfoPnl);
			
			tabActionBar = rootView.findViewById(R.id.tabActionBar);
			
			if (tabActionBar != null)
				mTwoPane = true;
			else
				mTwoPane = false;
			
			// The action list lives inside tabActionBar, so it is only wired when that view
			// exists.
			if (mTwoPane) {
				setTabActionsClickEvent();
			}

			
			// Each panel re-reads the static current equipment; a null value surfaces as an
			// exception logged by that panel's setter.
			setHeaderInfoPanel(getActivity(), Equipment.getCurrEquipment(), rootView);
			
			setAdditionalInfoPanel(getActivity(), Equipment.getCurrEquipment(), rootView);
			
			setWarrantylInfoPanel(getActivity(), Equipment.getCurrEquipment(), rootView);
		}
		catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}
	
	
	protected void setHeaderInfoPanel(Context context, Equipment currEquipment, View rootView) {
		try {
			PanelUtil.getEquipmentOverviewHeaderPanel(context, currEquipment, rootView);
			
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}
	
	
	protected void setAdditionalInfoPanel(Context context, Equipment currEquipment, View rootView) {
		try {
			PanelUtil.getEquipmentOverviewAdditionalPanel(context, currEquipment, rootView);

		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	
	/**
	 * Unlike the other two panels, this one gets the warrantyInfoPnl subview rather than the whole
	 * root view.
	 */
	protected void setWarrantylInfoPanel(Context context, Equipment currEquipment, View rootView) {
		try {
			PanelUtil.getEquipmentOverviewWarrantyInfoPanel(context,
					currEquipment, rootView.findViewById(R.id.warrantyInfoPnl));

		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}
	

	@Override
	public void setTabActionsClickEvent() {
		try {
			// The actions shown come from configuration for the equipment overview tab, not from
			// this class.
			java.util.ArrayList<AppSettings.TabActions> actionIconList = ConfigManager.getTabActionBarIcons(AppSettings.TabList.EquipmentOverview);

			TabActionBarItemsListAdapter actionBarItemAdapter = new TabActionBarItemsListAdapter(
					getActivity(), actionIconList) {

				@Override
				protected void TabMenuItemClick(AppSettings.TabActions selectedAction) {

					// Only the install action is handled; every other configured action does
					// nothing on click.
					if (selectedAction ==  AppSettings.TabActions.InstallEq) {
						if (installEquipment==null)
							installEquipment = new InstallEquipment(getActivity(), OverviewFragment.this, Equipment.getCurrEquipment().getEquipment(), null, Equipment.getCurrEquipment().getEquipCategory());
						
						// Set on every click, including when the dialog is reused, so it always
						// opens at the current equipment with an empty second argument.
						installEquipment.setHierLevel(Equipment.getCurrEquipment()
								.getEquipment(), "");
						installEquipment.show();
						installEquipment.setWindowSize();

					}
				};
			};

			// Looked up inside tabActionBar, which setupLayout has already checked is non-null
			// before calling this.
			listTabActions = (ListView) tabActionBar.findViewById(R.id.list_tabActions);
			listTabActions.setAdapter(actionBarItemAdapter);
		} catch (Exception e) {
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
		}
	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
        // See which child activity is calling us back.
        if (requestCode == 112) {
            if (resultCode == Activity.RESULT_OK) {
                String contents = data.getStringExtra("SCAN_RESULT");

                if (installEquipment!=null) {
                    installEquipment.onScanCompleted(contents);
                }
            }
        } 
	}


}
