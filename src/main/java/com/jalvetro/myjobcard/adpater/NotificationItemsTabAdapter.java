/*
 * Supplies ViewPager pages for one notification item, building each page's view through PanelUtil
 * from the stored context and item. The count is one, so only position 0 is requested and it
 * yields the detail panel. Each page is added to the container when it is created and removed when
 * it is destroyed, and the view itself serves as the page key.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.NotificationItem;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;

public class NotificationItemsTabAdapter extends PagerAdapter {

    Context context;
    NotificationItem item;

    public NotificationItemsTabAdapter(Context context, NotificationItem item) {
        try {
            this.context = context;
            this.item = item;
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public int getCount() {
        // Only a single page is shown.
        return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so matching is by identity.
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        float pageWidth = 0;
        try {
            // Pages other than the last take 0.6 of the pager width, so part of the next page
            // shows, while the last page fills the width. With one page, position 0 is the last
            // and gets 1.
            pageWidth = 0.6f;
            if (position == getCount() - 1){
                pageWidth = 1;
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return pageWidth;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        try {
            // Position 1 would give the additional panel, and any other position falls back to the
            // detail panel.
            switch (position) {
                case 0:
                    try {
                        view = PanelUtil.getNotificationItemsDetailPanel(context,item, null);
                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                        // When building the panel fails, null is returned and nothing is added to
                        // the container.
                        return view;
                    }
                    break;
                case 1:
                    try {
                        view = PanelUtil.getNotificationItemsAdditionalPanel(context, item,null);
                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                        return view;
                    }
                    break;
                default:
                    try {
                        view = PanelUtil.getNotificationItemsDetailPanel(context, item,null);
                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                        return view;
                    }
                    break;

            }
            // The page is attached here so that destroyItem can later remove the same view.
            container.addView(view);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // Removes the view that instantiateItem returned as this page's key.
            container.removeView((View) object);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }
}
