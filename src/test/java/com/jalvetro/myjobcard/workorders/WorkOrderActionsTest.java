package com.jalvetro.myjobcard.workorders;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.WorkorderDetailActivity;
import com.jalvetro.myjobcard.types.WOLongText;
import com.jalvetro.myjobcard.util.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** W10 a note added to an order and read back from the store. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WorkOrderActionsTest {

    private App app;

    @Before
    public void start() throws Exception {
        app = new App();
    }

    @After
    public void stop() {
        app.stop();
    }

    private WorkorderDetailActivity detail(String order) throws Exception {
        Intent open = new Intent(app.dashboard(), WorkorderDetailActivity.class).putExtra("workrodernum", order);
        WorkorderDetailActivity detail = Robolectric.buildActivity(WorkorderDetailActivity.class, open).setup().get();
        App.idle();
        return detail;
    }

    @Test
    public void noteIsAddedToAnOrder() throws Exception {
        WorkorderDetailActivity detail = detail("4000103");
        App.click(detail.findViewById(R.id.floatingButton_notes));
        Dialog notes = ShadowDialog.getLatestDialog();
        ((TextView) notes.findViewById(R.id.txtAddNotes)).setText("Replaced the fuel filter too.");
        App.click(notes.findViewById(R.id.saveBtn));
        List<?> texts = (List<?>) WOLongText.getLongTexts("4000103", null, ConfigManager.Fetch_Object_Type.WorkOrder).Content();
        assertTrue(texts.contains("Generator must be back in service before Friday."));
        assertTrue(texts.contains("Replaced the fuel filter too."));
    }
}
