/*
 * Builds a JavaRosa FormDef from the stored XForm and wraps it in a FormController that writes to
 * a fresh instance file and is shared through Collect. The controller's current event drives the
 * screen: move steps it, showCurrent rebuilds either one question (label plus widget) or the end
 * screen, and readAnswer turns the widget back into answer data. Saving hands the instance to
 * SaveToDiskTask, which calls savingComplete back. For general forms, saveGeneral runs directly
 * and passes its result to savingComplete. restoreAnswers must run after the controller exists and
 * before the first stepToQuestion, because it walks the whole form and rewinds it.
 */
package com.jalvetro.myjobcard.formsEngine.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseActivity;
import com.jalvetro.myjobcard.formsEngine.application.Collect;
import com.jalvetro.myjobcard.formsEngine.listener.FormSavedListener;
import com.jalvetro.myjobcard.formsEngine.logic.FormController;
import com.jalvetro.myjobcard.formsEngine.tasks.SaveResult;
import com.jalvetro.myjobcard.formsEngine.tasks.SaveToDiskTask;
import com.jalvetro.myjobcard.types.FormSetModel;
import com.jalvetro.myjobcard.types.ResponseMasterModel;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DliteLogger;

import org.javarosa.core.model.Constants;
import org.javarosa.core.model.FormDef;
import org.javarosa.core.model.SelectChoice;
import org.javarosa.core.model.data.DecimalData;
import org.javarosa.core.model.data.IAnswerData;
import org.javarosa.core.model.data.IntegerData;
import org.javarosa.core.model.data.SelectMultiData;
import org.javarosa.core.model.data.SelectOneData;
import org.javarosa.core.model.data.StringData;
import org.javarosa.core.model.data.helper.Selection;
import org.javarosa.core.model.instance.InstanceInitializationFactory;
import org.javarosa.core.model.instance.TreeElement;
import org.javarosa.core.model.instance.TreeReference;
import org.javarosa.core.services.transport.payload.ByteArrayPayload;
import org.javarosa.form.api.FormEntryController;
import org.javarosa.form.api.FormEntryPrompt;
import org.javarosa.xform.util.XFormUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills a form of the forms store one question at a time (back and forward buttons), then saves it with
 * SaveToDiskTask for the current order, or a general form as a response without an order. Extras: "formname",
 * "formid", "version", "formTheme", "occur", "generalForm", and "instanceid" to edit a saved response. The form
 * definition is the XForm XML kept in the form's FormHtml, or the file of that name in Collect.FORMS_PATH.
 */
public class FormEntryActivity2 extends BaseActivity implements FormSavedListener {

    /**
     * Set in onCreate; the other methods use it without a null check, and onCreate calls finish
     * when building it fails.
     */
    private FormController formController;
    private LinearLayout questionHolder;
    /**
     * The widget of the shown question, or null on the end screen; readAnswer picks its cast from
     * the widget's class, so it must match what widgetFor built.
     */
    private View currentWidget;
    /**
     * instanceId is null for a new response and names the saved response when editing.
     */
    private String formId, version, instanceId;
    private SaveToDiskTask saveToDiskTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_entry);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The shared form_entry layout may contain a tab bar, which this one-question screen
        // hides.
        if (findViewById(R.id.tab_layout) != null) findViewById(R.id.tab_layout).setVisibility(View.GONE);
        setTitle(getIntent().getStringExtra("formname"));
        formId = getIntent().getStringExtra("formid");
        version = getIntent().getStringExtra("version");
        instanceId = getIntent().getStringExtra("instanceid");
        questionHolder = findViewById(R.id.questionholder);
        findViewById(R.id.form_back_button).setOnClickListener(v -> move(false));
        findViewById(R.id.form_forward_button).setOnClickListener(v -> move(true));
        try {
            FormDef formDef = XFormUtils.getFormFromInputStream(formSource());
            formDef.initialize(true, new InstanceInitializationFactory());
            // For formId "F1" and millis 123 this gives INSTANCES_PATH/F1_123/F1_123.xml, so each
            // opening gets its own instance folder.
            String stamp = formId + "_" + System.currentTimeMillis();
            formController = new FormController(formDef, new File(new File(Collect.INSTANCES_PATH, stamp), stamp + ".xml"));
            // The folder has to exist before anything is written to the instance file.
            formController.getInstancePath().getParentFile().mkdirs();
            Collect.getInstance().setFormController(formController);
            if (instanceId != null) restoreAnswers();
            // Moves from the beginning-of-form event to the first question, or to the end screen
            // when the form has none.
            stepToQuestion();
            showCurrent();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            // On any failure the user sees the message and the activity closes, so no method runs
            // with a null controller.
            Toast.makeText(this, "Couldn't open form " + formId + ": " + e.getMessage(), Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /** The XForm: the FormHtml text itself when it is XML, else the file it names. */
    private InputStream formSource() throws Exception {
        // Version is added only when given: formId "F1" with version "2" filters on FormID and
        // Version, and an empty version filters on FormID alone. Both values pass through
        // StoreQuery.q.
        String filter = "FormID eq " + StoreQuery.q(formId) + (version == null || version.isEmpty() ? "" : " and Version eq " + StoreQuery.q(version));
        FormSetModel form = StoreQuery.first(StoreQuery.list(FormSetModel.ENTITY_SET, StoreQuery.query(filter, null),
                e -> new FormSetModel(e, AppSettings.FetchLevel.Single)));
        if (form == null || form.getFormHtml() == null) throw new IllegalStateException("form not in the store");
        String html = form.getFormHtml().trim();
        // Text starting with "<" is parsed as the XForm itself; anything else, such as
        // "inspection.xml", is read as a file name under Collect.FORMS_PATH.
        if (html.startsWith("<")) return new ByteArrayInputStream(html.getBytes(StandardCharsets.UTF_8));
        return new FileInputStream(new File(Collect.FORMS_PATH, html));
    }

    /** Puts the answers of the saved response (its XML, hex-coded) back into the form. */
    private void restoreAnswers() {
        boolean general = getIntent().getBooleanExtra("generalForm", false);
        // Order forms are looked up by the current work order, and by its current operation only
        // when operation-level assignment is enabled, otherwise with "".
        ArrayList<ResponseMasterModel> saved = general
                ? ResponseMasterModel.getGeneralResponseCaptureData(formId, version, false, instanceId)
                : ResponseMasterModel.getResponseCaptureData(formId, version, WorkOrder.getCurrWo().getWorkOrderNum(),
                (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED ? WorkOrder.getCurrWo().getCurrentOperation().getOperationNum() : ""), false, instanceId);
        if (saved == null || saved.isEmpty() || saved.get(0).getResponseData() == null) return;
        String xml;
        try {
            // The stored text is the XML's bytes as hex: "3c61" becomes bytes 0x3C 0x61, the text
            // "<a".
            xml = new String(new BigInteger(saved.get(0).getResponseData(), 16).toByteArray(), StandardCharsets.UTF_8);
        } catch (NumberFormatException e) {
            return; // not an XML response of this editor
        }
        int event;
        // Visits every question event once; groups and other events are skipped.
        while ((event = formController.stepToNextEvent()) != FormEntryController.EVENT_END_OF_FORM) {
            if (event != FormEntryController.EVENT_QUESTION) continue;
            FormEntryPrompt prompt = formController.getQuestionPrompt();
            // Takes the first element named after the question's last path step, for example
            // "<age>42</age>" gives "42"; an empty element leaves the question unanswered.
            Matcher m = Pattern.compile("<" + prompt.getIndex().getReference().getNameLast() + ">([^<]*)</").matcher(xml);
            // &amp; is replaced last, so "&amp;lt;" becomes the literal "&lt;" and is not decoded
            // twice into "<".
            if (m.find() && !m.group(1).isEmpty()) formController.answerQuestion(answerFromText(prompt, m.group(1).replace("&lt;", "<")
                    .replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&")));
        }
        // Rewinds so that stepToQuestion in onCreate starts again at the first question.
        formController.jumpToIndex(org.javarosa.core.model.FormIndex.createBeginningOfFormIndex());
    }

    /**
     * The control type decides select answers first; only the other questions go by data type. For
     * example "42" on an integer question gives IntegerData 42, while text questions keep the text
     * untrimmed.
     */
    private static IAnswerData answerFromText(FormEntryPrompt prompt, String text) {
        if (prompt.getControlType() == Constants.CONTROL_SELECT_ONE) return new SelectOneData(new Selection(text));
        if (prompt.getControlType() == Constants.CONTROL_SELECT_MULTI) {
            List<Selection> selections = new ArrayList<>();
            // Select-multi values are space separated: "a  b" gives two selections, a and b.
            for (String value : text.trim().split("\\s+")) selections.add(new Selection(value));
            return new SelectMultiData(selections);
        }
        switch (prompt.getDataType()) {
            case Constants.DATATYPE_INTEGER:
                return new IntegerData(Integer.parseInt(text.trim()));
            case Constants.DATATYPE_DECIMAL:
                return new DecimalData(Double.parseDouble(text.trim()));
            default:
                return new StringData(text);
        }
    }

    /** Forward stores the shown answer first (staying when it breaks a rule); back just steps back. */
    private void move(boolean forward) {
        // Validation happens only when leaving a question forward; going back never checks or
        // stores the shown answer.
        if (forward && formController.getEvent() == FormEntryController.EVENT_QUESTION) {
            int status;
            try {
                // A null answer from an empty widget makes the controller return
                // ANSWER_REQUIRED_BUT_EMPTY on required questions.
                status = formController.answerQuestion(readAnswer());
            } catch (NumberFormatException e) {
                status = FormEntryController.ANSWER_CONSTRAINT_VIOLATED; // e.g. "." or "-": restoring it could not parse it
            }
            if (status != FormEntryController.ANSWER_OK) {
                // The form's constraint message is used when present, otherwise a generic text.
                String msg = formController.getQuestionPrompt().getConstraintText();
                Toast.makeText(this, status == FormEntryController.ANSWER_REQUIRED_BUT_EMPTY ? "An answer is required"
                        : (msg != null ? msg : "The answer is not valid"), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Forward on the end screen does nothing; saving there happens through its own button.
        if (forward && formController.getEvent() == FormEntryController.EVENT_END_OF_FORM) return;
        int event;
        // Skips group and repeat events until a question or either end of the form is reached.
        do {
            event = forward ? formController.stepToNextEvent() : formController.stepToPreviousEvent();
        } while (event != FormEntryController.EVENT_QUESTION && event != FormEntryController.EVENT_END_OF_FORM
                && event != FormEntryController.EVENT_BEGINNING_OF_FORM);
        // Back from the first question lands on the beginning event, so this steps forward to show
        // that first question again.
        if (event == FormEntryController.EVENT_BEGINNING_OF_FORM) stepToQuestion();
        showCurrent();
    }

    /** Steps forward past groups and other non-question events to the next question or the form's end. */
    private void stepToQuestion() {
        int event;
        do event = formController.stepToNextEvent();
        while (event != FormEntryController.EVENT_QUESTION && event != FormEntryController.EVENT_END_OF_FORM);
    }

    private void showCurrent() {
        // Only one question is shown at a time, so the previous widget is removed first.
        questionHolder.removeAllViews();
        if (formController.getEvent() == FormEntryController.EVENT_QUESTION) {
            FormEntryPrompt prompt = formController.getQuestionPrompt();
            TextView label = new TextView(this);
            // Required questions are marked with a leading "* ".
            label.setText((prompt.isRequired() ? "* " : "") + prompt.getLongText());
            questionHolder.addView(label);
            currentWidget = widgetFor(prompt);
            questionHolder.addView(currentWidget);
        } else {
            View end = getLayoutInflater().inflate(R.layout.form_entry_end, questionHolder, false);
            ((TextView) end.findViewById(R.id.save_name)).setText(getIntent().getStringExtra("formname"));
            // The "mark finished" checkbox decides whether the save is a completed one.
            end.findViewById(R.id.save_exit_button).setOnClickListener(v -> save(((CheckBox) end.findViewById(R.id.mark_finished)).isChecked()));
            questionHolder.addView(end);
            currentWidget = null;
        }
    }

    private View widgetFor(FormEntryPrompt prompt) {
        IAnswerData answer = prompt.getAnswerValue();
        // The stored answer as text, "" when unanswered, so the widget opens prefilled.
        String current = answer == null ? "" : answer.uncast().getString();
        if (prompt.getControlType() == Constants.CONTROL_SELECT_ONE) {
            RadioGroup group = new RadioGroup(this);
            for (SelectChoice choice : prompt.getSelectChoices()) {
                RadioButton button = new RadioButton(this);
                button.setText(prompt.getSelectChoiceText(choice));
                button.setTag(choice.getValue());
                group.addView(button);
                // RadioGroup gives each added button a generated id, which check uses to select
                // the stored choice.
                if (choice.getValue().equals(current)) group.check(button.getId());
            }
            return group;
        }
        if (prompt.getControlType() == Constants.CONTROL_SELECT_MULTI) {
            LinearLayout boxes = new LinearLayout(this);
            boxes.setOrientation(LinearLayout.VERTICAL);
            // A stored "a c" ticks choices a and c; an empty answer splits to [""] and ticks none
            // unless a choice's value is empty.
            List<String> chosen = java.util.Arrays.asList(current.split(" "));
            for (SelectChoice choice : prompt.getSelectChoices()) {
                CheckBox box = new CheckBox(this);
                box.setText(prompt.getSelectChoiceText(choice));
                box.setTag(choice.getValue());
                box.setChecked(chosen.contains(choice.getValue()));
                boxes.addView(box);
            }
            return boxes;
        }
        EditText text = new EditText(this);
        text.setText(current);
        // Number questions get a numeric keyboard; the text is still parsed in answerFromText.
        if (prompt.getDataType() == Constants.DATATYPE_INTEGER)
            text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        else if (prompt.getDataType() == Constants.DATATYPE_DECIMAL)
            text.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        return text;
    }

    /** The answer shown in the widget, or null when it is empty; a number field's text that is no number throws. */
    private IAnswerData readAnswer() {
        // RadioGroup is itself a LinearLayout, so it must be tested before the checkbox case
        // below.
        if (currentWidget instanceof RadioGroup) {
            RadioGroup group = (RadioGroup) currentWidget;
            View checked = group.findViewById(group.getCheckedRadioButtonId());
            return checked == null ? null : new SelectOneData(new Selection((String) checked.getTag()));
        }
        if (currentWidget instanceof LinearLayout) {
            List<Selection> selections = new ArrayList<>();
            LinearLayout boxes = (LinearLayout) currentWidget;
            for (int i = 0; i < boxes.getChildCount(); i++) {
                CheckBox box = (CheckBox) boxes.getChildAt(i);
                if (box.isChecked()) selections.add(new Selection((String) box.getTag()));
            }
            return selections.isEmpty() ? null : new SelectMultiData(selections);
        }
        // Every other widget is the EditText from widgetFor; whitespace-only text counts as no
        // answer.
        String text = ((EditText) currentWidget).getText().toString();
        if (text.trim().isEmpty()) return null;
        // A number field holding "-" or "." makes the parse throw NumberFormatException, which
        // move turns into a constraint failure.
        return answerFromText(formController.getQuestionPrompt(), text);
    }

    private void save(boolean markCompleted) {
        // General forms are saved synchronously and their result goes to savingComplete just as
        // the task's result would.
        if (getIntent().getBooleanExtra("generalForm", false)) {
            savingComplete(saveGeneral(markCompleted));
            return;
        }
        // Runs in the background with instanceId, null for a new response, and reports through
        // savingComplete.
        saveToDiskTask = new SaveToDiskTask(null, true, markCompleted, getIntent().getStringExtra("formname"), formId, version);
        saveToDiskTask.setFormSavedListener(this);
        saveToDiskTask.execute(instanceId);
    }

    /**
     * A general form belongs to no order (SaveToDiskTask stores for the current one): its answers, the XML hex-coded
     * as SaveToDiskTask writes it, go into the response edited or a new one without an order, as FormWebViewActivity
     * keeps its general forms.
     */
    private SaveResult saveGeneral(boolean markCompleted) {
        SaveResult result = new SaveResult();
        try {
            // A failing status is returned as the save result, and savingComplete shows the
            // failing question.
            int status = formController.validateAnswers(markCompleted);
            if (status != FormEntryController.ANSWER_OK) {
                result.setSaveResult(status);
                return result;
            }
            // An existing response is looked up only when editing; otherwise a new one is created.
            ArrayList<ResponseMasterModel> saved = instanceId == null ? null : ResponseMasterModel.getGeneralResponseCaptureData(formId, version, false, instanceId);
            ResponseMasterModel response;
            if (saved != null && !saved.isEmpty()) {
                response = saved.get(0);
                response.setMode(AppSettings.EntityMode.Update);
            } else {
                response = new ResponseMasterModel();
                response.setMode(AppSettings.EntityMode.Create);
                response.setFormID(formId);
                response.setVersion(version);
                response.setCreatedBy(AppSettings.strUser);
                response.setCreatedOn((GregorianCalendar) GregorianCalendar.getInstance());
            }
            ByteArrayPayload payload = formController.getFilledInFormXml();
            // The filled-in instance XML is read fully into a byte array of the payload's length.
            byte[] xml = new byte[(int) payload.getLength()];
            new DataInputStream(payload.getPayloadStream()).readFully(xml);
            // Stored as hex, the reverse of restoreAnswers: the bytes of "<a" become "3c61".
            response.setResponseData(new BigInteger(xml).toString(16));
            response.setModifiedOn((GregorianCalendar) GregorianCalendar.getInstance());
            ResponseObject stored = response.SaveToStore(true);
            // Saved only when the store returned a response that is not an error; a null reply
            // counts as a save error with no message.
            result.setSaveResult(stored != null && !stored.isError() ? SaveToDiskTask.SAVED_AND_EXIT : SaveToDiskTask.SAVE_ERROR);
            if (stored != null) result.setSaveErrorMessage(stored.getMessage());
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            result.setSaveResult(SaveToDiskTask.SAVE_ERROR);
            result.setSaveErrorMessage(e.getMessage());
        }
        return result;
    }

    @Override
    public void savingComplete(SaveResult saveResult) {
        switch (saveResult.getSaveResult()) {
            case SaveToDiskTask.SAVED:
            case SaveToDiskTask.SAVED_AND_EXIT:
                Toast.makeText(this, "Form saved", Toast.LENGTH_SHORT).show();
                // RESULT_OK tells the caller that a response was stored.
                setResult(RESULT_OK);
                finish();
                break;
            case FormEntryController.ANSWER_REQUIRED_BUT_EMPTY:
            case FormEntryController.ANSWER_CONSTRAINT_VIOLATED:
                // the first question that fails is now current
                showCurrent();
                // The constraint text is read only while a question is current, since the end
                // screen has no prompt.
                String msg = formController.getEvent() == FormEntryController.EVENT_QUESTION ? formController.getQuestionPrompt().getConstraintText() : null;
                Toast.makeText(this, saveResult.getSaveResult() == FormEntryController.ANSWER_REQUIRED_BUT_EMPTY ? "An answer is required"
                        : (msg != null ? msg : "The answer is not valid"), Toast.LENGTH_SHORT).show();
                break;
            default:
                // Any other status, including SAVE_ERROR, keeps the activity open and shows the
                // error message.
                Toast.makeText(this, "Form not saved:" + " " + saveResult.getSaveErrorMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onProgressStep(String stepMessage) {
        // Task progress messages are only logged, never shown.
        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Info, stepMessage);
    }
}
