package com.jalvetro.myjobcard.formsEngine.logic;

import org.javarosa.core.model.FormDef;
import org.javarosa.core.model.FormIndex;
import org.javarosa.core.model.IDataReference;
import org.javarosa.core.model.SubmissionProfile;
import org.javarosa.core.model.data.IAnswerData;
import org.javarosa.core.model.instance.FormInstance;
import org.javarosa.core.model.instance.TreeElement;
import org.javarosa.core.services.transport.payload.ByteArrayPayload;
import org.javarosa.form.api.FormEntryController;
import org.javarosa.form.api.FormEntryModel;
import org.javarosa.form.api.FormEntryPrompt;
import org.javarosa.model.xform.XFormSerializingVisitor;

import java.io.File;
import java.io.IOException;

/**
 * The form being filled: a JavaRosa form definition walked question by question, where its instance file goes, and
 * the XML of its answers.
 */
public class FormController {

    /** The instance name and id a form keeps in its meta block (either may be null). */
    public static class InstanceMetadata {
        public final String instanceId;
        public final String instanceName;

        InstanceMetadata(String instanceId, String instanceName) {
            this.instanceId = instanceId;
            this.instanceName = instanceName;
        }
    }

    private final FormEntryController formEntryController;
    private File instancePath;

    public FormController(FormDef formDef, File instancePath) {
        this.formEntryController = new FormEntryController(new FormEntryModel(formDef));
        this.instancePath = instancePath;
    }

    public FormDef getFormDef() {
        return formEntryController.getModel().getForm();
    }

    public File getInstancePath() {
        return instancePath;
    }

    public void setInstancePath(File instancePath) {
        this.instancePath = instancePath;
    }

    public int getEvent() {
        return formEntryController.getModel().getEvent();
    }

    public int stepToNextEvent() {
        return formEntryController.stepToNextEvent();
    }

    public int stepToPreviousEvent() {
        return formEntryController.stepToPreviousEvent();
    }

    public int jumpToIndex(FormIndex index) {
        return formEntryController.jumpToIndex(index);
    }

    public FormIndex getFormIndex() {
        return formEntryController.getModel().getFormIndex();
    }

    public FormEntryPrompt getQuestionPrompt() {
        return formEntryController.getModel().getQuestionPrompt();
    }

    /** Stores the answer of the current question, checking its constraint; returns a FormEntryController ANSWER_ code. */
    public int answerQuestion(IAnswerData answer) {
        return formEntryController.answerQuestion(getFormIndex(), answer, true);
    }

    /**
     * Walks every question from the start. With markCompleted, the first question that is required but empty or
     * breaks its constraint stays current and its ANSWER_ code is returned; otherwise 0 (ANSWER_OK).
     */
    public int validateAnswers(boolean markCompleted) {
        FormIndex current = getFormIndex();
        formEntryController.jumpToIndex(FormIndex.createBeginningOfFormIndex());
        int event;
        while ((event = formEntryController.stepToNextEvent()) != FormEntryController.EVENT_END_OF_FORM) {
            if (event != FormEntryController.EVENT_QUESTION || !markCompleted) continue;
            FormEntryPrompt prompt = getQuestionPrompt();
            if (prompt.isReadOnly()) continue;
            int status = formEntryController.answerQuestion(getFormIndex(), prompt.getAnswerValue(), true);
            if (status != FormEntryController.ANSWER_OK) return status;
        }
        formEntryController.jumpToIndex(current);
        return FormEntryController.ANSWER_OK;
    }

    public boolean postProcessInstance() {
        return getFormDef().postProcessInstance();
    }

    public InstanceMetadata getSubmissionMetadata() {
        TreeElement meta = getFormDef().getMainInstance().getRoot().getChild("meta", 0);
        return new InstanceMetadata(value(meta, "instanceID"), value(meta, "instanceName"));
    }

    private static String value(TreeElement parent, String name) {
        TreeElement child = parent == null ? null : parent.getChild(name, 0);
        return child == null || child.getValue() == null ? null : child.getValue().uncast().getString();
    }

    /** The XML of all answers. */
    public ByteArrayPayload getFilledInFormXml() throws IOException {
        return (ByteArrayPayload) new XFormSerializingVisitor().createSerializedPayload(getFormDef().getMainInstance());
    }

    /** The XML sent on submission: the submission profile's part of the answers, else all of them. */
    public ByteArrayPayload getSubmissionXml() throws IOException {
        FormInstance instance = getFormDef().getMainInstance();
        IDataReference ref = submissionRef();
        XFormSerializingVisitor serializer = new XFormSerializingVisitor();
        return (ByteArrayPayload) (ref == null ? serializer.createSerializedPayload(instance) : serializer.createSerializedPayload(instance, ref));
    }

    /** True when the whole instance is submitted (no submission profile naming a part of it). */
    public boolean isSubmissionEntireForm() {
        IDataReference ref = submissionRef();
        return ref == null || getFormDef().getMainInstance().resolveReference(ref) == getFormDef().getMainInstance().getRoot();
    }

    private IDataReference submissionRef() {
        SubmissionProfile profile = getFormDef().getSubmissionProfile();
        return profile == null ? null : profile.getRef();
    }
}
