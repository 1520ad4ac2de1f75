package com.jalvetro.myjobcard.notifications;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.NotificationListActivity;
import com.jalvetro.myjobcard.types.Notification;
import com.jalvetro.myjobcard.workorders.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** N1/N3 on a tablet (sw600dp): TECH01 on the backend stand-in. In its own class: the two-pane list leaves app state behind. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class NotificationTabletTest {

    private App app;

    @Before
    public void start() throws Exception {
        app = new App();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** N3 on a tablet (sw600dp): the list beside the selected notification's detail, with the status bar. */
    @Test
    @Config(qualifiers = "w1024dp-h768dp")
    public void tabletListShowsItsRowsBesideTheDetail() throws Exception {
        NotificationListActivity list = Robolectric.buildActivity(NotificationListActivity.class, new Intent(app.dashboard(), NotificationListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the notifications", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4);
        App.waitFor("the detail", () -> NotificationScreensTest.texts(list.findViewById(R.id.notification_detail_container)).contains(Notification.getCurrNotification().getShortText()));
        assertTrue(((ViewGroup) list.findViewById(R.id.statusBtnLayout)).getChildCount() > 0);
    }
}
