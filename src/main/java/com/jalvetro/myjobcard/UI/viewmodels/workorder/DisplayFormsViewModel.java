/*
 * Builds the form lists of the forms screens from the local store. setOrderType picks the
 * assignments for a work order and counts each form's filled instances for that order, and for its
 * current operation when operation-level assignment is on. setGeneralFormType lists every stored
 * form with its general filled count. setFilledFormlist narrows such a list to forms with at least
 * one filled instance. All three read the store on the calling thread and publish with setValue.
 */
package com.jalvetro.myjobcard.UI.viewmodels.workorder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.formsEngine.adapters.DisplayLayoutAdapter;
import com.jalvetro.myjobcard.formsEngine.adapters.DisplayLayoutAdapter_GeneralForms;
import com.jalvetro.myjobcard.types.FormAssignmentSetModel;
import com.jalvetro.myjobcard.types.FormSetModel;
import com.jalvetro.myjobcard.types.ResponseMasterModel;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.util.ConfigManager;

import java.util.ArrayList;

/**
 * Forms of the forms store: those assigned to a work order (by its equipment or functional-location category when
 * the assignment type says so, else by its order type) with their filled counts, and the general forms with theirs.
 */
public class DisplayFormsViewModel extends ViewModel {

    private final MutableLiveData<ArrayList<DisplayLayoutAdapter.FormListObject>> formItems = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<DisplayLayoutAdapter_GeneralForms.FormListObject>> generalFormItems = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<DisplayLayoutAdapter_GeneralForms.FormListObject>> filledFormItems = new MutableLiveData<>();

    public void setOrderType(WorkOrder workOrder, AppSettings.FormAssignmentType assignmentType) {
        // The assignment key is the equipment category for Equipment, the functional-location
        // category for FuncLoc, and the order type for any other value, including null. workOrder
        // must not be null, since it is dereferenced here and in each response query.
        String key = assignmentType == AppSettings.FormAssignmentType.Equipment ? workOrder.getEquipCategory()
                : assignmentType == AppSettings.FormAssignmentType.FuncLoc ? workOrder.getFuncLocCategory() : workOrder.getOrderType();
        // Without the operation-level flag, or with no current operation, an empty operation
        // number is passed to the response query.
        String oprNum = ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED && workOrder.getCurrentOperation() != null
                ? workOrder.getCurrentOperation().getOperationNum() : "";
        ArrayList<DisplayLayoutAdapter.FormListObject> items = new ArrayList<>();
        for (FormAssignmentSetModel assignment : FormAssignmentSetModel.getForms(key)) {
            // These are the filled instances of this form version for this order and operation.
            // Their count becomes the item's filled number, and the first one's instance ID is
            // handed to the item, or null when there is none.
            ArrayList<ResponseMasterModel> filled = ResponseMasterModel.getResponseCaptureData(assignment.getFormID(),
                    assignment.getVersion(), workOrder.getWorkOrderNum(), oprNum, false, null);
            // The display name comes from the form set, falling back to the assignment's
            // description. The literal "" and 0 arguments are the same for every item.
            items.add(new DisplayLayoutAdapter.FormListObject(formName(assignment.getFormID(), assignment.getVersion(), assignment.getDescription()),
                    assignment.getFormID(), assignment.getVersion(), "", 0, filled.size(), assignment.isGridTheme(),
                    assignment.isMandatory(), filled.isEmpty() ? null : filled.get(0).getInstanceID()));
        }
        formItems.setValue(items);
    }

    public LiveData<ArrayList<DisplayLayoutAdapter.FormListObject>> getFormItems() {
        return formItems;
    }

    /** Every form of the store as a general form, with its filled count. */
    public void setGeneralFormType() {
        ArrayList<DisplayLayoutAdapter_GeneralForms.FormListObject> items = new ArrayList<>();
        // Every form the query returns is read at list level and becomes one list item.
        for (FormSetModel form : StoreQuery.<FormSetModel>items(StoreQuery.list(FormSetModel.ENTITY_SET, StoreQuery.query("", "FormID"),
                e -> new FormSetModel(e, AppSettings.FetchLevel.List)))) {
            // The grid theme comes from the form's assignment when one exists, so a form with no
            // assignment is shown without it. The filled count comes from the general response
            // query for that form and version.
            FormAssignmentSetModel assignment = FormAssignmentSetModel.getFromById(form.getFormID(), form.getVersion());
            items.add(new DisplayLayoutAdapter_GeneralForms.FormListObject(form.getFormName(), form.getFormID(), form.getVersion(),
                    assignment != null && assignment.isGridTheme(),
                    ResponseMasterModel.getGeneralResponseCaptureData(form.getFormID(), form.getVersion(), false, null).size()));
        }
        generalFormItems.setValue(items);
    }

    public LiveData<ArrayList<DisplayLayoutAdapter_GeneralForms.FormListObject>> getGeneralFormItems() {
        return generalFormItems;
    }

    /** The general forms that have filled instances. */
    public void setFilledFormlist(ArrayList<DisplayLayoutAdapter_GeneralForms.FormListObject> forms) {
        ArrayList<DisplayLayoutAdapter_GeneralForms.FormListObject> filled = new ArrayList<>();
        // Keeps input order, and a form counts as filled only with a count above zero. forms must
        // not be null.
        for (DisplayLayoutAdapter_GeneralForms.FormListObject form : forms)
            if (form.getFilledForm() > 0) filled.add(form);
        filledFormItems.setValue(filled);
    }

    public LiveData<ArrayList<DisplayLayoutAdapter_GeneralForms.FormListObject>> getFilledFormItems() {
        return filledFormItems;
    }

    private static String formName(String formId, String version, String fallback) {
        // Builds the store filter from the ID, and from the version only when one is given, each
        // passed through StoreQuery.q. For example, ID F1 with an empty version filters on FormID
        // alone.
        String filter = "FormID eq " + StoreQuery.q(formId) + (version == null || version.isEmpty() ? "" : " and Version eq " + StoreQuery.q(version));
        // The first matching form, read at the single fetch level, supplies the name.
        FormSetModel form = StoreQuery.first(StoreQuery.list(FormSetModel.ENTITY_SET, StoreQuery.query(filter, null),
                e -> new FormSetModel(e, AppSettings.FetchLevel.Single)));
        // The fallback is used when no form matches or when the stored name is null.
        return form != null && form.getFormName() != null ? form.getFormName() : fallback;
    }
}
