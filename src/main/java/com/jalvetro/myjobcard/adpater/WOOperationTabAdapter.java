/*
 * Builds a three-page horizontal pager for one Operation, showing header information, dates and
 * additional information. Each page is a panel that PanelUtil builds from the context and
 * operation kept at construction. The pager calls instantiateItem to build a page and attach it,
 * and uses the returned View itself as the page key, which isViewFromObject matches by identity.
 * destroyItem detaches that View again, and getPageWidth narrows every page except the last so the
 * next page shows beside it.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.Operation;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;

public class WOOperationTabAdapter extends PagerAdapter {
	Context context;
	Operation operation;
	
	
	public WOOperationTabAdapter(Context context, Operation operation) {
		
		try
		{
			this.context = context;
			this.operation = operation;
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
    	// Fixed at three to match cases 0 to 2 in instantiateItem; getPageWidth also reads it to
    	// find the last page.
    	return 3;
    }
    
    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
    
			View view = null;
    		
			try
			{
			// If building a panel throws, the error is logged and the method returns null without
			// adding anything to the collection.
			switch (position) {
	        case 0:
	        	// Header
	        	 view = PanelUtil.getOperationHeaderInfoPanel(context, operation, null);
	            break;
	        case 1:
	        	// Date
	            view = PanelUtil.getOperationDatePanel(context, operation, null);
	            break;
	        case 2:
	        	// Additional Info
	        	view = PanelUtil.getOperationAdditionInfoPanel(context, operation, null);
	            break;
	        default:
	        	view = PanelUtil.getOperationHeaderInfoPanel(context, operation, null);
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
				// PagerAdapter requires the page to be attached here; if addView throws, the view
				// is still returned as the page key.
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
 			
 			// The width is a fraction of the pager width: with a count of 3, position 2 gets 1.0
 			// while positions 0 and 1 get 0.6, so part of the following page stays visible.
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
