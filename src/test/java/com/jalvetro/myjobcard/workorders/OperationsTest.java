package com.jalvetro.myjobcard.workorders;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.OperationsDetailActivity;
import com.jalvetro.myjobcard.UI.WorkorderDetailActivity;
import com.jalvetro.myjobcard.types.Operation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** W11 an order's operations: the list, one operation's own screen, marking it complete (stored, menu follows). */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OperationsTest {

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
    public void operationIsOpenedAndCompleted() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        Intent open = new Intent(dashboard, WorkorderDetailActivity.class).putExtra("workrodernum", "4000103");
        WorkorderDetailActivity detail = Robolectric.buildActivity(WorkorderDetailActivity.class, open).setup().get();
        App.idle();
        ((ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(1);
        App.idle();
        RecyclerView rows = detail.findViewById(R.id.tab_items_list);
        App.waitFor("the operations", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 400, 800);
        App.click(rows.getChildAt(0));

        OperationsDetailActivity operation = App.follow(detail, OperationsDetailActivity.class);
        assertTrue(operation.getTitle().toString().contains("10"));
        assertFalse(Operation.getOperation("4000103", "0010", "").isComplete());
        shadowOf(operation).clickMenuItem(R.id.action_complete_opr);
        App.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive));
        assertTrue(Operation.getOperation("4000103", "0010", "").isComplete());
    }
}
