package com.jalvetro.myjobcard.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.appsettings.AppFeature;

public class UIUtil {

    public static View getTabView(Context context, AppSettings.TabList t) {
        // The view is inflated with no parent, so any layout params from the tab_item root are not
        // applied here.
        View view = View.inflate(context, R.layout.tab_item, null);
        if (view != null) {
            ImageView img = view.findViewById(R.id.tabIcon);
            img.setImageResource(t.ActiveIcon());
            TextView txt = view.findViewById(R.id.tabText);
            txt.setText(t.Name());
        }
        return view;
    }

    public static int dpToPx(Context context, int dp_size) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // 160 dpi is Android's baseline density, where 1dp equals 1px. For example, 16dp at 480
        // dpi gives 16 × 3 = 48px, rounded to the nearest pixel.
        return Math.round((float)dp_size * ((float)displayMetrics.densityDpi / 160f));
    }

    public static void ScrollToView(ScrollView scrollView, final View view) {
        try {
            // Ready a runnable and post it.
            scrollView.post(new Runnable() {
                // Run Method.
                @Override
                public void run() {
                    // getTop() is measured from the view's own parent, so the target reaches the
                    // top only when that parent is the scroll view's content.
                    scrollView.smoothScrollTo(0, view.getTop());
                }
            });
        } catch (Exception e) {
            DliteLogger.WriteLog(UIUtil.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Enable hide menu item's depending on the app features
     * @param feature Application feature
     * @param item MenuItem to be set visible or hide
     */
    public static void setMenuItemVisibility(AppSettings.AppFeature feature, MenuItem item) {
        try {
            // Process Validation
            if (item == null) return;
            // process get feature visibility attributes and set to items
            item.setVisible(AppFeature.isFeatureActive(feature));
        } catch (Exception ex) {
            DliteLogger.WriteLog(UIUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Enable hide UI views depend on the app features
     * @param feature Application feature
     * @param view UI View
     * @param hideMode int set one of 3 values View.GONE, View.INVISIBLE, View.VISIBLE
     */
    public static void setViewVisibility(AppSettings.AppFeature feature, View view, int hideMode) {
        try {
            // Process Validation
            if (view == null) return;
            // process get feature visibility attributes and set to items
            if (AppFeature.isFeatureActive(feature)) view.setVisibility(View.VISIBLE); else
                view.setVisibility(hideMode);
        } catch (Exception ex) {
            DliteLogger.WriteLog(UIUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Enable / Disble setVisibility of a TabView for an App Feature
     * @param feature Application feature
     * @param view Tab View
     */
    public static void setTabViewVisibility(AppSettings.AppFeature feature, View view) {
        try {
            // Process Validation
            if (view == null) return;
            // Initialise
            boolean isFeatureEnabled = AppFeature.isFeatureActive(feature);
            // set attributes
            view.setEnabled(isFeatureEnabled);
            view.setClickable(isFeatureEnabled);
            view.setSelected(isFeatureEnabled);
            // A disabled tab stays on screen, dimmed to 60% opacity, rather than being hidden.
            view.setAlpha(isFeatureEnabled ? 1f : 0.6f);
        } catch (Exception ex) {
            DliteLogger.WriteLog(UIUtil.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }


}
