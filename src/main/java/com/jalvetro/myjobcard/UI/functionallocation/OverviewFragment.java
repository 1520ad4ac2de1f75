/*
 * Renders the overview tab of a functional location. PanelUtil draws the header and
 * additional-info panels whenever the activity-scoped FLDetailViewModel publishes a functional
 * location. On layouts that include a tab action bar, an action list offers to install equipment
 * at the current location. onCreateView must inflate rootView before onActivityCreated starts
 * observing, because the panel builders write into it. A barcode result that comes back through
 * onActivityResult is handed to the install dialog if one is open.
 */
package com.jalvetro.myjobcard.UI.functionallocation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.UI.equipment.InstallEquipment;
import com.jalvetro.myjobcard.UI.viewmodels.functionalLocation.FLDetailViewModel;
import com.jalvetro.myjobcard.adpater.TabActionBarItemsListAdapter;
import com.jalvetro.myjobcard.types.ctentities.FunctionalLocation;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;

public class OverviewFragment extends BaseFragment {

    private FLDetailViewModel flDetailViewModel;
    /**
     * Becomes true when the inflated layout contains the tab action bar; tab actions are wired up
     * only then.
     */
    private boolean mTwoPane = true;
    private View tabActionBar;
    private ListView listTabActions;
    private View overviewInfoPnl;
    private View additionalInfoPnl;
    /**
     * Created on the first install action and reused after that; scan results are also routed to
     * it.
     */
    private InstallEquipment installEquipment;
    private FunctionalLocation mCurrentFL;
    View rootView=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.fl_overview_tab, container, false);
            ScrollView scrollView = rootView.findViewById(R.id.overviewScrollView);
            overviewInfoPnl = rootView.findViewById(R.id.overviewInfoPnl);
            additionalInfoPnl = rootView.findViewById(R.id.additionalInfoPnl);
            tabActionBar = rootView.findViewById(R.id.tabActionBar);

            // findViewById returns null on layouts that have no tabActionBar view, and that
            // switches off the action list.
            mTwoPane = (tabActionBar != null);
            if(mTwoPane)
                setTabActionsClickEvent();

        }catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view model is scoped to the activity, so this fragment shares the same instance with
        // the activity's other fragments.
        flDetailViewModel = ViewModelProviders.of(getActivity()).get(FLDetailViewModel.class);
        // Because the observer is tied to the view lifecycle owner, it is removed when the
        // fragment's view is destroyed and is registered again for a new view.
        flDetailViewModel.getFlLiveData().observe(getViewLifecycleOwner(), new Observer<FunctionalLocation>() {
            @Override
            public void onChanged(FunctionalLocation functionalLocation) {
                mCurrentFL = functionalLocation;
                PanelUtil.getFLOverviewHeaderPanel(getActivity(), mCurrentFL, rootView);
                PanelUtil.getFLOverviewAdditionalPanel(getActivity(), mCurrentFL, rootView);
            }
        });
    }

    @Override
    public void setTabActionsClickEvent() {
        try
        {
            listTabActions = tabActionBar.findViewById(R.id.list_tabActions);
            // Icons come from configuration for the FLOverview tab. Only
            // InstallEqToFunctionalLocation is handled here; any other action does nothing.
            TabActionBarItemsListAdapter actionBarItems = new TabActionBarItemsListAdapter(getActivity(), ConfigManager.getTabActionBarIcons(AppSettings.TabList.FLOverview)) {
                @Override
                protected void TabMenuItemClick(AppSettings.TabActions action){
                    if(action == AppSettings.TabActions.InstallEqToFunctionalLocation){
                        if(installEquipment == null){
                            installEquipment = new InstallEquipment(getActivity(),OverviewFragment.this,null,FunctionalLocation.getCurrFl().getFunctionalLoc(),FunctionalLocation.getCurrFl().getFunctLocCat());
                        }
                        // This runs on every show, not only when the dialog is created, so each
                        // opening passes the current location's id.
                        installEquipment.setHierLevel("",FunctionalLocation.getCurrFl().getFunctionalLoc());
                        installEquipment.show();
                        installEquipment.setWindowSize();
                    }


                }
            };
            listTabActions.setAdapter(actionBarItems);
        }
        catch (Exception ex) {
            DliteLogger.WriteLog(this.getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 112: barcode scan request
        if (requestCode == 112) {
            if (resultCode == getActivity().RESULT_OK) {
                // SCAN_RESULT holds the scanned text. It is dropped if no install dialog has been
                // created yet.
                String sp=data.getStringExtra("SCAN_RESULT");
                if(installEquipment!=null)
                    installEquipment.onScanCompleted(sp);
            }
        }

    }
}
