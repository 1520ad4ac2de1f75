/*
 * Shows the details of one component of a work order. onCreate reads the component number, count
 * and work order number from the intent, loads that selection into ComponentDetailViewModel and
 * places a details fragment, whose class can be swapped through Common.getNextClass. Menu actions
 * are forwarded to that fragment. After a transmit, the same selection is pushed into the view
 * model again.
 */
package com.jalvetro.myjobcard.UI;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.fragments.workorders.ComponentsDetailsFragment;
import com.jalvetro.myjobcard.UI.viewmodels.workorder.ComponentDetailViewModel;
import com.jalvetro.myjobcard.types.Components;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;
import com.jalvetro.myjobcard.util.UIUtil;

public class ComponentsDetailActivity extends BaseActivity
{

	/**
	 * Kept to 23 characters, the log tag length limit on older Android releases.
	 */
	private static final String TAG = "ComponentsDetailActivit";
	private BaseFragment fragment;

	private String compNum;
    private int compCount = 0;
    private String truncCompNum;
    private WorkOrder workOrder;
    private Components components;
    private ResponseObject result;

    private String woNumber;
    ComponentDetailViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wo_components_detail);

        try {
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            mViewModel= ViewModelProviders.of(this).get(ComponentDetailViewModel.class);
		
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // Both keys must be present before any extra, including WorkOrder, is read.
            if ((getIntent() != null)  && (getIntent().hasExtra("CURRENT_SELECTED_COMPONENT")) && (getIntent().hasExtra("COMPONENT_COUNT"))) {

				Bundle componentsFragmentData = getIntent().getExtras();
				compNum = componentsFragmentData.getString("CURRENT_SELECTED_COMPONENT");
				compCount = getIntent().getIntExtra("COMPONENT_COUNT",0);
				woNumber = getIntent().getStringExtra("WorkOrder");

			}
			if(compNum != null) {
				// Converting through int drops leading zeros for the title, so "0010" becomes
				// "10". A non-numeric value throws and skips the rest of onCreate, including the
				// fragment.
				truncCompNum = String.valueOf(Integer.parseInt(compNum));
				setTitle(getString(R.string.title_component_detail, truncCompNum));
			}

			if(woNumber != null) {
			    mViewModel.setCurrentSelectedWO(woNumber);
                // Uses WorkOrder.getCurrWo() together with compNum. Without a WorkOrder extra, the
                // view model gets no selection.
                mViewModel.setSelectedComponent(WorkOrder.getCurrWo(),compNum);
            }

			BaseFragment componentsDetailsFragment;

			Class<?> cls = Common.getNextClass("componentsdetailsfragment");
            // A configured class replaces ComponentsDetailsFragment when getNextClass finds one.
            // The menu handlers cast to ComponentsDetailsFragment, so a replacement of another
            // type ends in their logged catch.
            componentsDetailsFragment = (BaseFragment)Common.getClassInstance(cls == null ? ComponentsDetailsFragment.class : cls);

			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.components_detail_container, componentsDetailsFragment, "Component_Detail");
			// Kept for the menu handlers; it stays null if onCreate failed before this point.
			fragment = componentsDetailsFragment;
			ft.commit();

		} catch (Exception e) {
			DliteLogger.WriteLog(ComponentsDetailActivity.class, AppSettings.LogLevel.Error, e.getMessage());
		}
    }

	@Override
	public void onBackPressed()
	{
		// Finishes without the default back handling; Up navigation also goes through here.
		finish();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    try{
            getMenuInflater().inflate(R.menu.menu_wo_components_detail, menu);

            MenuItem issueComp = menu.findItem(R.id.action_issue_component);
            // The visibility of the issue, add and job items depends on app features; other items
            // keep their inflated state.
            UIUtil.setMenuItemVisibility(AppSettings.AppFeature.IssueComponent,issueComp);
            MenuItem addComp = menu.findItem(R.id.action_add_component);
            UIUtil.setMenuItemVisibility(AppSettings.AppFeature.AddComponent,addComp);
            MenuItem addJob = menu.findItem(R.id.action_job);
            UIUtil.setMenuItemVisibility(AppSettings.AppFeature.AppLevelCreateJob,addJob);
        }catch(Exception e){
	        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

	    return true;


	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    try{
            // The ids are checked independently, and the item then always goes on to super.
            if (item.getItemId() == R.id.action_issue_component) {
                ((ComponentsDetailsFragment) fragment).issueComponent();
            }
            if (item.getItemId() == R.id.action_edit_component) {
                ((ComponentsDetailsFragment) fragment).editComponent();
            }
            if (item.getItemId() == R.id.action_add_component) {
                ((ComponentsDetailsFragment) fragment).addComponent();
            }

        }catch (Exception e){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
		return super.onOptionsItemSelected(item);
	}

    @Override
    public void onTransmitCompleted() {
	    if(woNumber != null) {
            mViewModel.setCurrentSelectedWO(woNumber);
            mViewModel.setSelectedComponent(WorkOrder.getCurrWo(), compNum);
        }
	    Log.d(TAG, "onTransmitCompleted: "+woNumber);

	}
}
