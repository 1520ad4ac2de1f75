/*
 * Checks under Robolectric that a general form, one filled without any order, goes from the
 * general forms screen through the form editor into storage. A fresh App is built before the test
 * and stopped after it. The test walks the template list, takes the editor's intent from the
 * shadow of the list screen, and builds the editor from that intent by hand. It answers both
 * questions and saves, then reads the stored response back: its data is a hex string that decodes
 * to the form's XML.
 */
package com.jalvetro.myjobcard.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;


import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.formsEngine.activity.FormEntryActivity2;
import com.jalvetro.myjobcard.formsEngine.activity.GeneralFormActivity;
import com.jalvetro.myjobcard.types.ResponseMasterModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

/** A general form picked from the general forms screen opens the form editor (its back and next buttons told apart, the saved name labelled), is filled and saved without an order. */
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

    /** The drawable resource an image button shows. */
    static int icon(android.view.View button) {
        // Robolectric's shadow keeps the resource id a drawable was created from, so two buttons
        // can be told apart by comparing ids rather than bitmaps; a view that is not an ImageView
        // throws ClassCastException here.
        return shadowOf(((android.widget.ImageView) button).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void generalFormIsPicked() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        // the dashboard's general forms tile starts this screen (DashboardActivity.onClick)
        GeneralFormActivity forms = Robolectric.buildActivity(GeneralFormActivity.class, new Intent(dashboard, GeneralFormActivity.class)).setup().get();
        App.idle();
        // The template label is tapped first; FormsTest.form then waits until the list has rows
        // before it searches them by name.
        App.click(forms.findViewById(R.id.lblFormTemplate));
        android.view.View safety = FormsTest.form(forms.findViewById(R.id.list_formTemplate), "Safety check");
        assertEquals("Version", TimeSheetTest.labelOf(safety.findViewById(R.id.version))); // the form's version beside its label
        App.click(safety);
        // Under Robolectric the tap only records the start, so the intent is taken from the shadow
        // and the editor is built from it below.
        Intent editor = shadowOf(forms).getNextStartedActivity();
        assertEquals(FormEntryActivity2.class.getName(), editor.getComponent().getClassName());
        assertEquals("SAFETY_CHECK", editor.getStringExtra("formid"));
        // The default false means a missing extra fails the check instead of passing it.
        assertTrue(editor.getBooleanExtra("generalForm", false));

        FormEntryActivity2 form = Robolectric.buildActivity(FormEntryActivity2.class, editor).setup().get();
        LinearLayout questions = form.findViewById(R.id.questionholder);
        assertTrue(icon(form.findViewById(R.id.form_back_button)) != icon(form.findViewById(R.id.form_forward_button))); // back and next told apart
        // In the question holder, child 0 is the question's label and child 1 its answer widget;
        // for this question it is a RadioGroup whose first button is Yes.
        App.click(((RadioGroup) questions.getChildAt(1)).getChildAt(0)); // Yes
        App.click(form.findViewById(R.id.form_forward_button));
        ((EditText) questions.getChildAt(1)).setText("Lock 7 on the breaker");
        App.click(form.findViewById(R.id.form_forward_button));
        // After the second forward tap the holder shows the save page, which carries the
        // save_form_as label.
        assertEquals("Saved as", ((TextView) questions.findViewById(R.id.save_form_as)).getText().toString());
        App.click(questions.findViewById(R.id.save_exit_button));
        // Saving finishes the editor, so isFinishing tells when the stored row can be read.
        App.waitFor("the form saved", form::isFinishing);
        ResponseMasterModel saved = ResponseMasterModel.getGeneralResponseCaptureData("SAFETY_CHECK", "1", false, null).get(0);
        // The hex is parsed base 16 and its bytes decoded as UTF-8, so "3C61" gives the bytes 0x3C
        // 0x61 and the text "<a"; the XML is the assert's message, so a failure shows what was
        // stored.
        String xml = new String(new BigInteger(saved.getResponseData(), 16).toByteArray(), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("<isolated>yes</isolated>") && xml.contains("<remarks>Lock 7 on the breaker</remarks>"));
    }
}
