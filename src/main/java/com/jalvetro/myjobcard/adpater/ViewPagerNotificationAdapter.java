/*
 * Supplies the notification detail pages to a ViewPager backed by FragmentPagerAdapter. There are
 * seven local pages (details, items, activities, tasks, documents, history, pending) or, for the
 * online pager, only online details and online items. Every page receives the constructor's
 * bundle, with the "isFromWONotification" flag read again and written back on each getItem call;
 * only the history page gets a copy. instantiateItem records each page's fragment tag by position,
 * and getFragment uses that map with the fragment manager. As a result, getFragment returns a page
 * only after the pager has instantiated it.
 */
package com.jalvetro.myjobcard.adpater;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalvetro.myjobcard.UI.fragments.notifications.ActivitiesFragment;
import com.jalvetro.myjobcard.UI.fragments.notifications.DetailsFragment;
import com.jalvetro.myjobcard.UI.fragments.notifications.DocsFragment;
import com.jalvetro.myjobcard.UI.fragments.notifications.HistoryPendingFragment;
import com.jalvetro.myjobcard.UI.fragments.notifications.ItemsFragment;
import com.jalvetro.myjobcard.UI.fragments.notifications.PendingNotificationFragment;
import com.jalvetro.myjobcard.UI.fragments.notifications.TasksFragment;
import com.jalvetro.myjobcard.UI.onlinesearch.notifications.OnlineNotifItemsFragment;
import com.jalvetro.myjobcard.UI.onlinesearch.notifications.OnlineNotifiDetailsFragment;

import java.util.HashMap;
import java.util.Map;

public class ViewPagerNotificationAdapter extends FragmentPagerAdapter
{
    /**
     * Local page count; getCount returns 2 instead when isOnlinePager is set.
     */
    private static int NUM_ITEMS = 7;
    private FragmentManager mFragmentMnager;
    private final Bundle fragmentBundle;
    /**
     * Written by instantiateItem and read by getFragment; a position the pager never instantiated
     * has no entry.
     */
    private Map<Integer, String> _fragmentsTags = new HashMap<Integer, String>();
    /**
     * Selects the online variants at positions 0 and 1 and limits the pager to those two pages.
     */
    private boolean isOnlinePager;
    private boolean isWONotif;

    public ViewPagerNotificationAdapter(FragmentManager fragmentManager, Bundle fragmentBundle, boolean isOnlinePager)
    {
        super(fragmentManager);
        this.mFragmentMnager = fragmentManager;
        this.fragmentBundle = fragmentBundle;
        this.isOnlinePager = isOnlinePager;
    }

    @Override
    public Fragment getItem(int position)
    {
        // The bundle must hold a Boolean under this key: a missing key gives null, and unboxing it
        // throws NullPointerException before any page is built.
        isWONotif = (Boolean) fragmentBundle.get("isFromWONotification");
        if (position == 0)
        {
            // Both branches pass the same bundle; only the fragment class differs between online
            // and local details.
            if (isOnlinePager)
            {
                OnlineNotifiDetailsFragment fragment = new OnlineNotifiDetailsFragment();
                fragmentBundle.putBoolean("isFromWONotification", isWONotif);
                fragment.setArguments(fragmentBundle);
                return fragment;
            }
            else
            {
                DetailsFragment details = new DetailsFragment();
                fragmentBundle.putBoolean("isFromWONotification", isWONotif);
                details.setArguments(fragmentBundle);
                return details;
            }

        }
        else if (position == 1)
        {
            if (isOnlinePager)
            {
                OnlineNotifItemsFragment fragment = new OnlineNotifItemsFragment();
                fragmentBundle.putBoolean("isFromWONotification", isWONotif);
                fragment.setArguments(fragmentBundle);
                return fragment;
            }
            else
            {
                ItemsFragment itemsFragment = new ItemsFragment();
                fragmentBundle.putBoolean("isFromWONotification", isWONotif);
                itemsFragment.setArguments(fragmentBundle);
                return itemsFragment;

            }

        }
        else if (position == 2)
        {
            ActivitiesFragment activityFragment = new ActivitiesFragment();
            fragmentBundle.putBoolean("isFromWONotification", isWONotif);
            activityFragment.setArguments(fragmentBundle);
            return activityFragment;
        }
        else if (position == 3)
        {
            TasksFragment taskfragment = new TasksFragment();
            fragmentBundle.putBoolean("isFromWONotification", isWONotif);
            taskfragment.setArguments(fragmentBundle);
            return taskfragment;
        }
        else if (position == 4)
        {
            DocsFragment docsfragment = new DocsFragment();
            fragmentBundle.putBoolean("isFromWONotification", isWONotif);
            docsfragment.setArguments(fragmentBundle);
            return docsfragment;
        }
        else if (position == 5)
        {
            // History and pending pages differ only by the "IsHistory" flag. The history page
            // gets its own copy of the bundle.
            HistoryPendingFragment historyFragment = new HistoryPendingFragment();
            // The other pages keep using the original bundle, so writing IsHistory true into a
            // copy keeps it from reaching pages built afterwards.
            Bundle historyBundle = new Bundle(fragmentBundle);
            historyBundle.putBoolean("IsHistory", true);
            historyFragment.setArguments(historyBundle);
            return historyFragment;
        }
        else
        {
            // Reached for position 6, the last of the seven local pages; here IsHistory false goes
            // into the shared bundle rather than a copy.
            PendingNotificationFragment pendingFragment = new PendingNotificationFragment();
            fragmentBundle.putBoolean("IsHistory", false);
            pendingFragment.setArguments(fragmentBundle);
            return pendingFragment;

        }
    }

    @Override
    public int getCount()
    {
        // The online pager exposes positions 0 and 1 only, so getItem never reaches the local-only
        // pages for it.
        if (isOnlinePager)
            return 2;
        else
            return NUM_ITEMS;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment)
        {
            // Keep the tag of the fragment shown at this position up to date.
            Fragment f = (Fragment) obj;
            String tag = f.getTag();
            _fragmentsTags.put(position, tag);
        }
        return obj;
    }

    @Override
    public int getItemPosition(Object item)
    {
        return POSITION_NONE;
    }

    // Obtain the fragment at a position through its cached tag
    public Fragment getFragment(int position)
    {
        // Example: once the pager has instantiated position 2, this finds the activities fragment
        // by its recorded tag; for a position never instantiated there is no entry and null is
        // returned.
        String tag = _fragmentsTags.get(position);
        if (tag == null)
        {
            return null;
        }
        else
        {
            return mFragmentMnager.findFragmentByTag(tag);
        }
    }
}
