/*
 * Supplies five ViewPager pages for one notification, each built through PanelUtil: the header,
 * material, dates, malfunction and addition panels, in that order. Each page is added to the
 * container when it is created, its view doubles as the page key, and it is removed from the
 * container when it is destroyed. If building a panel throws, null is returned and nothing is
 * added.
 */
package com.jalvetro.myjobcard.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;

public class NotificationOverviewTabAdapter extends PagerAdapter {

    Context context;
    Notification notification;

    public NotificationOverviewTabAdapter(Context context, Notification notification) {
        try {
            this.context = context;
            this.notification = notification;
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public int getCount() {
        // Matches cases 0 to 4 in instantiateItem, so changing one requires changing the other.
        return 5;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself, so matching is by identity.
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        float pageWidth = 0;
        try {
            // Every page except the last takes 0.6 of the pager width, so part of the next page
            // shows. Position 3, for example, gets 0.6, and position 4, the last, gets 1.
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
            // Positions outside 0 to 4 fall back to the header panel.
            switch (position) {
                case 0:
                    try {
                        view = PanelUtil.getNotificationOverviewHeaderPanel(context,notification, null);
                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                        // Returning here skips addView, so a failed page leaves the container
                        // unchanged.
                        return view;
                    }
                    break;

                case 1:
                    try {
                        view = PanelUtil.getNotificationOverviewMaterialPanel(context,notification, null);
                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                        return view;
                    }
                    break;

                case 2:
                    try {
                        view = PanelUtil.getNotificationOverviewDatesPanel(context,notification, null);
                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                        return view;
                    }
                    break;

                case 3:
                    try {
                        view = PanelUtil.getNotificationOverviewMalfunctionPanel(context,notification, null);
                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                        return view;
                    }
                    break;
                case 4:
                    try {
                        view = PanelUtil.getNotificationOverviewAdditionPanel(context,notification, null);
                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                        return view;
                    }
                    break;
                default:
                    try {
                        view = PanelUtil.getNotificationOverviewHeaderPanel(context,notification, null);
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
