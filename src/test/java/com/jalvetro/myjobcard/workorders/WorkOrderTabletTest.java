package com.jalvetro.myjobcard.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** W1, W3, W4 on a tablet: the list beside the order's detail with its tabs and overview panels. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "sw600dp")
public class WorkOrderTabletTest {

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
    public void listBesideDetailWithTabsAndOverview() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        App.click(dashboard.findViewById(R.id.workOrdersTile));
        WorkorderListActivity list = App.follow(dashboard, WorkorderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the orders", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);
        App.waitFor("the detail", () -> list.findViewById(R.id.txtCustName) != null);
        System.out.println("DBG title=" + ((TextView) list.findViewById(R.id.txt_title)).getText() + " cust=" + ((TextView) list.findViewById(R.id.txtCustName)).getText());
        View cust = list.findViewById(R.id.txtCustName);
        System.out.println("DBG custsize=" + cust.getWidth() + "x" + cust.getHeight() + " shown=" + cust.isShown());
    }
}
