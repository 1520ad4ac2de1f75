/*
 * Hides and shows surrounding controls as a RecyclerView scrolls, through two subclass callbacks.
 * onScrolled accumulates vertical movement in the direction that would change the visibility state
 * and toggles once the total crosses a threshold.
 */
package com.jalvetro.myjobcard.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.util.DliteLogger;

public abstract class RecyclerScrollListener extends RecyclerView.OnScrollListener {

    private int scrolledDistance = 0;
    private boolean controlsVisible = true;
    private final int HIDE_THRESHOLD;
    private final int SHOW_THRESHOLD;

    /**
     * With a constant of 20, controls hide after more than 40 pixels of downward scroll and show
     * again after more than 20 pixels upward.
     */
    public RecyclerScrollListener(long scrollconstant) {
        HIDE_THRESHOLD = (int) scrollconstant * 2;
        SHOW_THRESHOLD = (int) scrollconstant;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        try {
            // Movement back toward the current state is ignored rather than subtracted, so the
            // total only grows toward a switch.
            if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
                scrolledDistance += dy;
            }

            if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
                hideLayout();
                controlsVisible = false;
                scrolledDistance = 0;
            } else if (scrolledDistance < -SHOW_THRESHOLD && !controlsVisible) {
                showLayout();
                controlsVisible = true;
                scrolledDistance = 0;
            }
        }
        catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    public abstract void showLayout();

    public abstract void hideLayout();
}
