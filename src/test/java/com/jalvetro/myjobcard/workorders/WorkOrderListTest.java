package com.jalvetro.myjobcard.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.WorkorderDetailActivity;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** W1 the list of the shipped orders with its count, W2 typed search, W3 an order's detail screen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkOrderListTest {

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
    public void listSearchAndDetail() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        App.click(dashboard.findViewById(R.id.workOrdersTile));
        WorkorderListActivity list = App.follow(dashboard, WorkorderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the orders", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);
        assertEquals("6", App.text(list, R.id.totalHeaderItems));

        ((TextView) list.findViewById(R.id.editText_querySearch)).setText("compressor");
        App.waitFor("the search", () -> rows.getAdapter().getItemCount() == 1);
        ((TextView) list.findViewById(R.id.editText_querySearch)).setText("");
        App.waitFor("the whole list", () -> rows.getAdapter().getItemCount() == 6);

        rows.measure(0, 0);
        rows.layout(0, 0, 400, 1200);
        App.click(rows.getChildAt(1));
        WorkorderDetailActivity detail = App.follow(list, WorkorderDetailActivity.class);
        assertTrue(detail.getTitle().toString().contains("4000102"));
    }
}
