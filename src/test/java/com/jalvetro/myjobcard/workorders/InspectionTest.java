package com.jalvetro.myjobcard.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.QMProcess.InspCharacteristicListActivity;
import com.jalvetro.myjobcard.UI.WorkorderDetailActivity;
import com.jalvetro.myjobcard.UI.WorkorderListActivity;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.qmentities.InspectionResultsGet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** An order started after the confirmation; its inspection lot: an operation opened, a characteristic's result recorded (first refused without a remark) and one changed out of tolerance, with a phone's buttons; an order without a lot says so, on a tablet without an empty point header; there a lot's characteristics have the tab's height. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InspectionTest {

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
    public void resultIsRecordedAndChangedOnAPhone() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000102");
        App.click(WorkOrderCompletionTest.status(detail, "Started")); // the work starts, after the confirmation
        App.click(WorkOrderCompletionTest.button(R.id.btnPositive));
        App.waitFor("the order started", () -> "START".equals(WorkOrder.getCurrWo().getMobileObjStatus()));
        ViewPager pager = detail.findViewById(R.id.view_pager);
        View lot = WorkOrderCompletionTest.page(pager, pager.getAdapter().getCount() - 1);
        RecyclerView operations = lot.findViewById(R.id.tab_items_list);
        App.waitFor("the inspection operations", () -> operations.getChildCount() == 2);
        App.click(operations.getChildAt(0));
        InspCharacteristicListActivity characteristics = App.follow(detail, InspCharacteristicListActivity.class);
        RecyclerView list = characteristics.findViewById(R.id.list_tab_items_oprpoints);
        App.waitFor("the characteristics", () -> list.getChildCount() > 0);
        list.scrollToPosition(1); // scrolled to, as a finger does
        App.idle();
        View oilLevel = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Oil level", ((TextView) oilLevel.findViewById(R.id.charDesc)).getText().toString());
        Spinner result = oilLevel.findViewById(R.id.captureResultSpinner);
        assertTrue(result.isShown() && result.getCount() > 1);
        result.setSelection(1);
        App.click(oilLevel.findViewById(R.id.charUpdateBtn)); // no remark yet: the alert asks for it
        View ok = WorkOrderCompletionTest.button(R.id.btnNeutral);
        assertEquals("Enter a result and a remark.", ((TextView) ok.getRootView().findViewById(R.id.txtMessage)).getText().toString());
        App.click(ok);
        ((TextView) oilLevel.findViewById(R.id.captureRemarkEditTxt)).setText("Topped up");
        App.click(oilLevel.findViewById(R.id.charUpdateBtn));
        assertEquals("Topped up", stored("0020").getRemark());

        list.scrollToPosition(0);
        App.idle();
        View pressure = list.findViewHolderForAdapterPosition(0).itemView;
        assertNull(pressure.findViewById(R.id.charSaveBtn));
        App.click(pressure.findViewById(R.id.char_EditBtn));
        ((TextView) pressure.findViewById(R.id.currCharresultEditTxt)).setText("9.5");
        App.click(pressure.findViewById(R.id.charMobileSaveBtn));
        View yes = WorkOrderCompletionTest.button(R.id.btnPositive);
        assertEquals("The result is outside the tolerance limits 7.0 to 9.0. Save anyway?",
                ((TextView) yes.getRootView().findViewById(R.id.txtMessage)).getText().toString());
        App.click(yes);
        assertEquals("9.5", stored("0010").getResValue());
    }

    @Test
    public void orderWithoutALotSaysSo() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000103");
        ViewPager pager = detail.findViewById(R.id.view_pager);
        TextView none = WorkOrderCompletionTest.page(pager, pager.getAdapter().getCount() - 1).findViewById(R.id.noOperationFound);
        App.waitFor("the lot looked up", none::isShown);
        assertEquals("No inspection operations for this order.", none.getText().toString());
    }

    /** On a tablet the lot's tab shows a point's header only for an order that has a lot: no Equipment or Location label without its value; its characteristics list holds a whole row. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void orderWithoutALotShowsNoEmptyPointHeaderOnATablet() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        App.click(dashboard.findViewById(R.id.workOrdersTile));
        WorkorderListActivity list = App.follow(dashboard, WorkorderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the orders", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);
        App.waitFor("the first order", () -> App.text(list, R.id.txt_title).contains("4000101"));
        View lot = lotTab(list);
        assertTrue(lot.findViewById(R.id.noOperationFound).isShown());
        assertFalse(lot.findViewById(R.id.lblInspEqText).isShown());
        assertFalse(lot.findViewById(R.id.lblInspFLText).isShown());

        App.click(rows.findViewHolderForAdapterPosition(1).itemView); // an order with a lot: its point's equipment beside its label
        App.waitFor("the order with a lot", () -> App.text(list, R.id.txt_title).contains("4000102"));
        View withLot = lotTab(list);
        RecyclerView operations = withLot.findViewById(R.id.tab_items_list);
        App.waitFor("the inspection operations", () -> operations.getChildCount() == 2);
        assertTrue(withLot.findViewById(R.id.lblInspEqText).isShown());
        assertEquals("10000012", ((TextView) withLot.findViewById(R.id.equipmentNum)).getText().toString());
        RecyclerView characteristics = withLot.findViewById(R.id.list_tab_items_oprpoints); // beside the operations: a whole row shows
        App.waitFor("the characteristics", () -> characteristics.getChildCount() > 0);
        assertTrue(characteristics.getHeight() >= characteristics.getChildAt(0).getHeight());

        App.click(rows.findViewHolderForAdapterPosition(0).itemView); // back to the order without: not the other lot's point either
        App.waitFor("the first order again", () -> App.text(list, R.id.txt_title).contains("4000101"));
        View again = lotTab(list);
        App.waitFor("the lot looked up", () -> again.findViewById(R.id.noOperationFound).isShown());
        assertFalse(again.findViewById(R.id.lblInspEqText).isShown());
    }

    /** On a tablet the overview of an order without a lot, shown after one with a lot: its empty lot field opens no lot. */
    @Test
    @Config(qualifiers = "sw600dp-w1024dp-h768dp")
    public void orderWithoutALotOpensNoLotOnATablet() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        App.click(dashboard.findViewById(R.id.workOrdersTile));
        WorkorderListActivity list = App.follow(dashboard, WorkorderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.left_list_recyclerview);
        App.waitFor("the orders", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);
        App.click(rows.findViewHolderForAdapterPosition(1).itemView);
        App.waitFor("the order's lot", () -> App.text(list, R.id.txtInspLotNo).equals("30000001"));

        App.click(rows.findViewHolderForAdapterPosition(0).itemView);
        App.waitFor("the order without a lot", () -> App.text(list, R.id.txt_title).contains("4000101"));
        assertEquals("", App.text(list, R.id.txtInspLotNo));
        Dialog shown = ShadowDialog.getLatestDialog();
        App.click(list.findViewById(R.id.txtInspLotNo));
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    /** The detail pane's last tab, the inspection lot, tapped. */
    private static View lotTab(WorkorderListActivity list) {
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        App.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(tabs.getTabCount() - 1));
        return WorkOrderCompletionTest.page(list.findViewById(R.id.detailViewPager), tabs.getTabCount() - 1);
    }

    /** The stored result of the characteristic of the lot's first operation. */
    private static InspectionResultsGet stored(String characteristic) {
        for (InspectionResultsGet result : InspectionResultsGet.getInspectionResults("30000001", "0010", "000001"))
            if (characteristic.equals(result.getInspChar())) return result;
        throw new AssertionError("no result stored for " + characteristic);
    }
}
