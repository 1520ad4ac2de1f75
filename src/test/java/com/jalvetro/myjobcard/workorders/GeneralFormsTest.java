package com.jalvetro.myjobcard.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.formsEngine.activity.FormEntryActivity2;
import com.jalvetro.myjobcard.formsEngine.activity.GeneralFormActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** W18 a general form picked from the general forms screen opens the form editor. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GeneralFormsTest {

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
    public void generalFormIsPicked() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        // the dashboard's general forms tile starts this screen (DashboardActivity.onClick)
        GeneralFormActivity forms = Robolectric.buildActivity(GeneralFormActivity.class, new Intent(dashboard, GeneralFormActivity.class)).setup().get();
        App.idle();
        App.click(forms.findViewById(R.id.lblFormTemplate));
        App.click(FormsTest.form(forms.findViewById(R.id.list_formTemplate), "Safety check"));
        Intent editor = shadowOf(forms).getNextStartedActivity();
        assertEquals(FormEntryActivity2.class.getName(), editor.getComponent().getClassName());
        assertEquals("SAFETY_CHECK", editor.getStringExtra("formid"));
        assertTrue(editor.getBooleanExtra("generalForm", false));
    }
}
