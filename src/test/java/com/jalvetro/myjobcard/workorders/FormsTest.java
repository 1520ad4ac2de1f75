package com.jalvetro.myjobcard.workorders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.UI.DashboardActivity;
import com.jalvetro.myjobcard.UI.WorkorderDetailActivity;
import com.jalvetro.myjobcard.UI.WorkorderDetailActivity_Opr;
import com.jalvetro.myjobcard.formsEngine.activity.FormEntryActivity2;
import com.jalvetro.myjobcard.types.ResponseMasterModel;
import com.jalvetro.myjobcard.util.ConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

/** An order's form picked from its forms tab opens the form editor on its filled instance, with its answers, which is changed and saved. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FormsTest {

    private App app;

    @Before
    public void start() throws Exception {
        app = new App();
    }

    @After
    public void stop() {
        app.stop();
        ConfigManager.DEFAULT_ASSIGNMENT_TYPE = "1";
        BaseActivity.deriveAssignmentType();
    }

    static View form(RecyclerView forms, String name) {
        App.waitFor("the forms", () -> forms.getChildCount() > 0);
        for (int i = 0; i < forms.getChildCount(); i++)
            if (name.equals(((TextView) forms.getChildAt(i).findViewById(R.id.formname)).getText().toString())) return forms.getChildAt(i);
        throw new AssertionError("no form " + name);
    }

    /** The order 4000103's Service report tapped on its forms page: the editor's intent. */
    private Intent serviceReport() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000103");
        View page = WorkOrderCompletionTest.page(detail.findViewById(R.id.view_pager), 4);
        App.click(form(page.findViewById(R.id.list_formTypes), "Service report"));
        return shadowOf(detail).getNextStartedActivity();
    }

    /** Forward over the two questions after the first, then save and exit. */
    private static void saveAndExit(FormEntryActivity2 form) {
        App.click(form.findViewById(R.id.form_forward_button));
        App.click(form.findViewById(R.id.form_forward_button));
        App.click(form.findViewById(R.id.questionholder).findViewById(R.id.save_exit_button));
        App.waitFor("the form saved", form::isFinishing);
    }

    @Test
    public void orderFormIsPicked() throws Exception {
        Intent editor = serviceReport();
        assertEquals(FormEntryActivity2.class.getName(), editor.getComponent().getClassName());
        assertEquals("SERVICE_REPORT", editor.getStringExtra("formid"));
        assertEquals("L0000000101", editor.getStringExtra("instanceid"));

        FormEntryActivity2 form = Robolectric.buildActivity(FormEntryActivity2.class, editor).setup().get();
        LinearLayout questions = form.findViewById(R.id.questionholder);
        assertEquals("* Work done", ((TextView) questions.getChildAt(0)).getText().toString());
        assertEquals("Oil changed", ((EditText) questions.getChildAt(1)).getText().toString()); // the instance's answer
        ((EditText) questions.getChildAt(1)).setText("");
        App.click(form.findViewById(R.id.form_forward_button)); // the required answer is missing: it stays
        assertEquals("* Work done", ((TextView) questions.getChildAt(0)).getText().toString());
        ((EditText) questions.getChildAt(1)).setText("Filter replaced");
        App.click(form.findViewById(R.id.form_forward_button));
        ((EditText) questions.getChildAt(1)).setText("1.5");
        App.click(form.findViewById(R.id.form_forward_button));
        App.click(questions.findViewById(R.id.save_exit_button));
        App.waitFor("the form saved", form::isFinishing);
        ResponseMasterModel saved = ResponseMasterModel.getResponseCaptureData("SERVICE_REPORT", "1", "4000103", "", false, "L0000000101").get(0);
        String xml = new String(new BigInteger(saved.getResponseData(), 16).toByteArray(), StandardCharsets.UTF_8);
        assertTrue(xml, xml.contains("<remarks>Filter replaced</remarks>") && xml.contains("<hours>1.5</hours>"));
    }

    /** An answer with "&" and a line break comes back as typed when the saved form is reopened (not escaped, not joined). */
    @Test
    public void answerWithAmpersandAndLineBreakComesBackAsTyped() throws Exception {
        Intent editor = serviceReport();
        FormEntryActivity2 form = Robolectric.buildActivity(FormEntryActivity2.class, editor).setup().get();
        LinearLayout questions = form.findViewById(R.id.questionholder);
        ((EditText) questions.getChildAt(1)).setText("Seal & gasket\nchecked");
        saveAndExit(form);
        FormEntryActivity2 reopened = Robolectric.buildActivity(FormEntryActivity2.class, editor).setup().get();
        LinearLayout again = reopened.findViewById(R.id.questionholder);
        assertEquals("Seal & gasket\nchecked", ((EditText) again.getChildAt(1)).getText().toString());
        ((EditText) again.getChildAt(1)).setText("Oil changed"); // the stored answer put back for the other cases
        saveAndExit(reopened);
    }

    /** A search that finds no form, then cleared, shows the whole forms list again. */
    @Test
    public void clearedSearchShowsAllForms() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000103");
        View page = WorkOrderCompletionTest.page(detail.findViewById(R.id.view_pager), 4);
        RecyclerView forms = page.findViewById(R.id.list_formTypes);
        form(forms, "Service report");
        EditText search = page.findViewById(R.id.editText_querySearch);
        search.setText("no such form");
        assertEquals(View.GONE, forms.getVisibility());
        search.setText("");
        App.idle();
        assertEquals(View.VISIBLE, forms.getVisibility());
        form(forms, "Service report");
    }

    /** A decimal answer that is no number ("."), which the saved form could not be reopened with, is refused: the question stays. */
    @Test
    public void decimalAnswerThatIsNoNumberIsRefused() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000103");
        View page = WorkOrderCompletionTest.page(detail.findViewById(R.id.view_pager), 4);
        App.click(form(page.findViewById(R.id.list_formTypes), "Service report"));
        FormEntryActivity2 form = Robolectric.buildActivity(FormEntryActivity2.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        LinearLayout questions = form.findViewById(R.id.questionholder);
        App.click(form.findViewById(R.id.form_forward_button));
        ((EditText) questions.getChildAt(1)).setText(".");
        App.click(form.findViewById(R.id.form_forward_button));
        assertEquals("The answer is not valid", ShadowToast.getTextOfLatestToast());
        assertEquals("Hours worked", ((TextView) questions.getChildAt(0)).getText().toString());
    }

    /** At operation level (README: DEFAULT_ASSIGNMENT_TYPE 2) the Safety check filled on 4000105 / 10 is that operation's: its row there reads it filled, a tap reopens it with its answers, and after a transmit the backend holds it on 0010 (it was saved with its order's number only: the row read 0, a tap opened an empty form). */
    @Test
    public void formFilledOnAnOperationIsItsAndSent() throws Exception {
        DashboardActivity dashboard = app.dashboard();
        ConfigManager.DEFAULT_ASSIGNMENT_TYPE = "2";
        BaseActivity.deriveAssignmentType();
        WorkorderDetailActivity_Opr detail = OperationLevelTest.opened(OperationLevelTest.list(dashboard), "4000105 / 10");
        App.drawerPage(detail, R.id.nav_forms);
        App.click(form(detail.findViewById(R.id.list_formTypes), "Safety check"));
        FormEntryActivity2 form = Robolectric.buildActivity(FormEntryActivity2.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        LinearLayout questions = form.findViewById(R.id.questionholder);
        App.click(((RadioGroup) questions.getChildAt(1)).getChildAt(0)); // Yes
        App.click(form.findViewById(R.id.form_forward_button));
        ((EditText) questions.getChildAt(1)).setText("Lock 7 on the breaker");
        App.click(form.findViewById(R.id.form_forward_button));
        App.click(questions.findViewById(R.id.save_exit_button));
        App.waitFor("the form saved", form::isFinishing);
        detail.finish();

        WorkorderDetailActivity_Opr again = OperationLevelTest.opened(OperationLevelTest.list(dashboard), "4000105 / 10");
        App.drawerPage(again, R.id.nav_forms);
        View row = form(again.findViewById(R.id.list_formTypes), "Safety check");
        assertEquals("1", ((TextView) row.findViewById(R.id.no_of_form)).getText().toString());
        App.click(row);
        FormEntryActivity2 reopened = Robolectric.buildActivity(FormEntryActivity2.class, shadowOf(again).getNextStartedActivity()).setup().get();
        assertTrue(((RadioButton) ((RadioGroup) ((LinearLayout) reopened.findViewById(R.id.questionholder)).getChildAt(1)).getChildAt(0)).isChecked());
        App.transmit(dashboard);
        assertEquals("[0010]", WorkOrderNotificationJobTest.held("ResponseCaptureSet", "WoNum eq '4000105' and FormID eq 'SAFETY_CHECK'", "OperationNum") + "");
    }

    /** A form the order must have filled says so in its row, in a word, not with an empty mark. */
    @Test
    public void mandatoryFormSaysSo() throws Exception {
        WorkorderDetailActivity detail = WorkOrderCompletionTest.detail(app, "4000101");
        View page = WorkOrderCompletionTest.page(detail.findViewById(R.id.view_pager), 4);
        TextView mark = form(page.findViewById(R.id.list_formTypes), "Safety check").findViewById(R.id.mandatory_txt);
        assertTrue(mark.isShown());
        assertEquals("Mandatory", mark.getText().toString());
    }
}
