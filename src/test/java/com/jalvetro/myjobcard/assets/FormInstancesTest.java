/*
 * Starts the offline stores in demo mode as user DEMOS1, makes work order 4000103 current and
 * opens the inside-form list for form SERVICE_REPORT, version 1. The list must hold one instance
 * filled by DEMOS1, and the add and edit buttons must be drawn from different resources. Tapping
 * edit must start the form editor with that instance's id. The after-step closes the stores and
 * clears demo mode, because both are static state the next test in the JVM would otherwise see.
 */
package com.jalvetro.myjobcard.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvetro.myjobcard.Screen;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.data.OfflineStoreHelper;
import com.jalvetro.myjobcard.formsEngine.activity.DisplayInsideFormList;
import com.jalvetro.myjobcard.formsEngine.activity.FormEntryActivity2;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.sap.client.odata.v4.core.AndroidSystem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** The filled instances of an order's form are listed (add and edit told apart), and editing one opens the form editor on it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FormInstancesTest {

    @After
    public void closeStores() {
        DataHelper.getInstance().CloseAllStores();
        AppSettings.IsDemoModeEnabled = false;
    }

    @Test
    public void instanceListOpensEditor() {
        // Gives the OData layer the Robolectric application as its context before any store is
        // opened.
        AndroidSystem.setContext(RuntimeEnvironment.getApplication());
        AppSettings.IsDemoModeEnabled = true;
        AppSettings.strUser = "DEMOS1";
        new File(Environment.getExternalStorageDirectory(), AppSettings.App_Name + "/logs").mkdirs(); // as the log-on does
        // initAllStores answers with a response object; if it reports an error, there is nothing
        // to list, so the test stops here.
        assertFalse(OfflineStoreHelper.getInstance().initAllStores(false, "DEMOS1").isError());
        // items turns the single-level fetch into a list, and its first entry is made current
        // before the form list activity is built.
        WorkOrder.setCurrWo(StoreQuery.<WorkOrder>items(WorkOrder.getWorkOrders(AppSettings.FetchLevel.Single, "4000103", "")).get(0));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayInsideFormList.class)
                .putExtra("formid", "SERVICE_REPORT").putExtra("version", "1").putExtra("formname", "Service report");
        DisplayInsideFormList activity = Robolectric.buildActivity(DisplayInsideFormList.class, intent).setup().get();
        // Runs the main looper's pending work so the list is filled and laid out before its rows
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.listInsideForm);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        TextView filledBy = row.findViewById(R.id.txtFilledBy);
        assertEquals("DEMOS1", filledBy.getText().toString());
        assertEquals("Filled by", ((TextView) ((android.view.ViewGroup) filledBy.getParent()).getChildAt(0)).getText().toString()); // beside its label
        assertTrue(shadowOf(((ImageView) activity.findViewById(R.id.display_add_button)).getDrawable()).getCreatedFromResId()
                != shadowOf(((ImageView) row.findViewById(R.id.btnEdit)).getDrawable()).getCreatedFromResId()); // add and edit told apart

        Screen.click(row.findViewById(R.id.btnEdit));
        // Robolectric records a started activity instead of launching it, so the test reads that
        // intent back and checks it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FormEntryActivity2.class.getName(), started.getComponent().getClassName());
        // The editor must be asked to open L0000000101, the one instance the list showed.
        assertEquals("L0000000101", started.getStringExtra("instanceid"));
    }
}
