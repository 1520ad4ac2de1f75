/*
 * Builds a three-page horizontal pager for one WorkOrder, showing customer, asset and additional
 * information panels built by PanelUtil. Pages are created on demand in instantiateItem, which
 * adds the built View to the pager's container and returns that same View as the page key.
 * isViewFromObject compares the View and the key by identity, and destroyItem removes the View.
 * Every page except the last gets sixty percent of the pager width, so the next page peeks in.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;

public class WOOverviewTabAdapter extends PagerAdapter {
	Context context;
	
	WorkOrder workOrder;
	
	
	public WOOverviewTabAdapter(Context context, WorkOrder workorder) {
		
		try
		{
			this.context = context;
			this.workOrder = workorder;
		}
		catch(Exception e)
		{
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
					e.getMessage());
		}

	}

	
	@Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
 
    @Override
    public int getCount() {
    	// The three pages are the customer, asset and additional-info cases of instantiateItem;
    	// getPageWidth treats position count - 1 as the last page.
    	return 3;
    }
    
    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
    
		View view = null;
			
	try
	{
			// If PanelUtil throws while building a page, the error is logged and null is returned
			// before anything is added to the collection.
			switch (position) {
	        case 0:
	            view = PanelUtil.getWOCustomerInfoPanel(context, null, workOrder, null,false);
	            break;
	        case 1:
	            view = PanelUtil.getWOAssetInfoPanel(context, workOrder, null);
	            break;
	        case 2:
	        	view = PanelUtil.getWOAdditionalInfoPanel(context, workOrder, null);
	            break;
	        case 3:
	            break;
	        case 4:
	            break;
	        case 5:
	            break;
	        case 6:
	            break;
	        default:
	        	view = PanelUtil.getWOCustomerInfoPanel(context, null, workOrder, null,false);
	            break;
	    }
			}catch(Exception e)
			{
				DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
						e.getMessage());
				return view;
			}
    		
    		try
			{
				// The page must be attached to the container here; a failure is only logged, and
				// the view is still returned so the pager keeps its key.
				collection.addView(view);
			}
    		catch(Exception e)
			{
				DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
						e.getMessage());
			}
    		return view;
    	}
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    	try
		{
			// The object is the View that instantiateItem returned, so removing it undoes that
			// addView.
			container.removeView((View)object);
			
		}
		catch(Exception e)
		{
			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
					e.getMessage());
		}
    }
    
    @Override
    public float getPageWidth(int position)
    {
    	float pgWidth = 0.0f;
    	 try
 		{
 			int count = 0;
 			count = getCount();
 			
 			// Worked example: count is 3, so position 2 returns 1.0 (full width) and positions 0
 			// and 1 return 0.6; if anything throws, 0.6 is used.
 			if (position == count - 1) {
 				pgWidth = 1.0f;
 			} else {
 				pgWidth = 0.6f;
 			}
 				
 		}
 		catch(Exception e)
 		{
 			DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,
 					e.getMessage());
 			pgWidth = 0.6f;
 		}
    	
    	return pgWidth;
    }

}
