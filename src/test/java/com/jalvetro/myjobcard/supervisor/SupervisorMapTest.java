package com.jalvetro.myjobcard.supervisor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.SupportMapFragment;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.Screen;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.supervisor.SupervisorWOMapActivity;
import com.jalvetro.myjobcard.workorders.App;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The supervisor's map of the team's orders runs its own code up to the map library (Google Maps is a host these machines lack). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SupervisorMapTest {

    private App app;

    @Before
    public void start() throws Exception {
        app = new App();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void mapScreenLoadsTheTeamsOrders() throws Exception {
        DashboardActivity dashboard = app.dashboard("DEMOS1");
        List<String> errors = new ArrayList<>();
        Logger.getLogger(SupervisorWOMapActivity.class).addAppender(new AppenderSkeleton() {
            @Override
            protected void append(LoggingEvent event) {
                if (event.getLevel().isGreaterOrEqual(Level.ERROR)) errors.add(String.valueOf(event.getMessage()));
            }

            @Override
            public void close() {
            }

            @Override
            public boolean requiresLayout() {
                return false;
            }
        });
        Screen.menu(dashboard, R.id.action_location);
        SupervisorWOMapActivity map = App.follow(dashboard, SupervisorWOMapActivity.class);
        assertEquals("[]", errors.toString());
        assertEquals("Work orders (4)", App.text(map, R.id.totalHeaderItems));
        assertTrue(map.getSupportActionBar().isShowing());
        SupervisorOrdersTest.noTabStrip(map);

        // Where the host stops it: the map library finds no Google Play services, so the fragment shows its notice
        // and never calls onMapReady, and the location client's connect() ends in onConnectionFailed.
        SupportMapFragment mapFragment = (SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map);
        assertTrue(mapFragment.isAdded() && mapFragment.getView().isShown() && mapFragment.getView().getHeight() > 0);
        assertTrue(SupervisorOrdersTest.text(mapFragment.getView()).contains("Google Play services"));
        App.waitFor("the location client's answer", () -> !ShadowLog.getLogsForTag("fail reason: ").isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading dialog closes: it no longer blocks the screen

        ShadowDialog.getLatestDialog().dismiss();
        Screen.click(map.findViewById(R.id.filterBtn)); // the filter lists each technician of the team
        String technicians = SupervisorOrdersTest.text(ShadowDialog.getLatestDialog().findViewById(R.id.teamMemberList));
        assertTrue(technicians, technicians.contains("Alex Miller") && technicians.contains("Sam Chen"));
        Screen.click(ShadowDialog.getLatestDialog().findViewById(R.id.cancelBtn));
    }

    /** A filter that matches nothing (Alex Miller's completed orders) is no new base for the search: "pump" then finds 1 of the 4 orders, not 0. */
    @Test
    public void searchAfterAFilterMatchingNothing() throws Exception {
        DashboardActivity dashboard = app.dashboard("DEMOS1");
        Screen.menu(dashboard, R.id.action_location);
        SupervisorWOMapActivity map = App.follow(dashboard, SupervisorWOMapActivity.class);
        App.waitFor("the location client's answer", () -> !ShadowLog.getLogsForTag("fail reason: ").isEmpty());
        ShadowDialog.getLatestDialog().dismiss();
        SupervisorOrdersTest.filtered(map, "Alex Miller", "Completed");
        assertEquals("0", App.text(map, R.id.filterCountTxt));
        ((android.widget.TextView) map.findViewById(R.id.editText_querySearch)).setText("pump");
        App.idle();
        assertEquals("Work orders (1 / 4)", App.text(map, R.id.totalHeaderItems));
    }
}
