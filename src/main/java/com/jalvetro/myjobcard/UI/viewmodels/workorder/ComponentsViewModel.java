package com.jalvetro.myjobcard.UI.viewmodels.workorder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.types.Components;
import com.jalvetro.myjobcard.types.StoreQuery;
import com.jalvetro.myjobcard.types.WorkOrder;

import java.util.ArrayList;

/** The components of the order shown in the components tab, and the one selected there. */
public class ComponentsViewModel extends ViewModel {

    private final MutableLiveData<ArrayList<Components>> components = new MutableLiveData<>();
    private final MutableLiveData<Components> selectedComponent = new MutableLiveData<>();

    public LiveData<ArrayList<Components>> getComponents() {
        return components;
    }

    public LiveData<Components> getSelectedComponent() {
        return selectedComponent;
    }

    public void setComponents(WorkOrder workOrder) {
        if (workOrder == null) return;
        components.setValue(StoreQuery.<Components>items(
                Components.getComponents(AppSettings.FetchLevel.List, workOrder.getWorkOrderNum(), null, null, null)));
    }

    public void setSelectedComponent(WorkOrder workOrder, String item) {
        Components component = find(workOrder, item);
        if (component != null) selectedComponent.setValue(component);
    }

    /** The component of the order with that item number, read again from the store; null when absent. */
    static Components find(WorkOrder workOrder, String item) {
        if (workOrder == null || item == null) return null;
        return StoreQuery.first(Components.getComponents(AppSettings.FetchLevel.Single, workOrder.getWorkOrderNum(), null, item, null));
    }
}
