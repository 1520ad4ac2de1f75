package com.jalvetro.myjobcard.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.QMProcess.InspCharacteristicListActivity;
import com.jalvetro.myjobcard.UI.WorkorderDetailActivity;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.qmentities.InspectionResultsGet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** W5 an order started after the confirmation; W17 its inspection lot: an operation opened, a characteristic's result recorded. */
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
    public void resultIsRecorded() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000102");
        App.click(WorkOrderCompletionTest.status(detail, "Started")); // W5: the work starts, after the confirmation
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
        ((TextView) oilLevel.findViewById(R.id.captureRemarkEditTxt)).setText("Topped up");
        App.click(oilLevel.findViewById(R.id.charSaveBtn));
        boolean recorded = false;
        for (InspectionResultsGet stored : InspectionResultsGet.getInspectionResults("30000001", "0010", "000001"))
            recorded |= "0020".equals(stored.getInspChar()) && "Topped up".equals(stored.getRemark());
        assertTrue(recorded);
    }
}
