package com.jalvetro.myjobcard.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.WorkOrder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** W8: a work order created through the add dialog's Save, then edited and followed up from its detail. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkOrderEditTest {

    private App app;

    @Before
    public void start() throws Exception {
        app = new App();
    }

    @After
    public void stop() {
        app.stop();
    }

    /** Opens the person picker of the dialog and takes its first person. */
    static void pickPerson(Dialog dialog, int field) {
        App.click(dialog.findViewById(field));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView persons = picker.findViewById(R.id.itemsList);
        tapRow(persons, 0);
        App.click(picker.findViewById(R.id.saveBtn));
    }

    /** A tap on a row of a ListView: the row must be shown with a size; the list takes the tap as its item click. */
    static void tapRow(ListView list, int position) {
        App.idle();
        android.view.View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null || !row.isShown() || row.getWidth() == 0 || row.getHeight() == 0)
            throw new AssertionError("row " + position + " is not shown with a size");
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        App.idle();
    }

    static void dump(android.view.View v) {
        if (v instanceof TextView) System.out.println("DBG text=" + ((TextView) v).getText());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i));
    }

    @Test
    public void createThroughTheDialog() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        App.click(dashboard.findViewById(R.id.workOrdersTile));
        WorkorderListActivity list = App.follow(dashboard, WorkorderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the orders", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);

        App.click(list.findViewById(R.id.btn_add));
        Dialog add = ShadowDialog.getLatestDialog();
        ((TextView) add.findViewById(R.id.descEditTxt)).setText("Check the cooling fan of G-301");
        pickPerson(add, R.id.tv_labourCode);
        App.click(add.findViewById(R.id.equipmentScanBtn));
        Intent scan = shadowOf(list).getNextStartedActivityForResult().intent;
        shadowOf(list).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "10000013"));
        App.click(add.findViewById(R.id.saveBtn));
        dump(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        App.waitFor("the new order", () -> rows.getAdapter().getItemCount() == 7);
        List<WorkOrder> all = (List<WorkOrder>) WorkOrder.getWorkOrders(AppSettings.FetchLevel.List, null, null).Content();
        WorkOrder created = null;
        for (WorkOrder wo : all) if ("Check the cooling fan of G-301".equals(wo.getShortText())) created = wo;
        assertNotNull(created);
    }
}
