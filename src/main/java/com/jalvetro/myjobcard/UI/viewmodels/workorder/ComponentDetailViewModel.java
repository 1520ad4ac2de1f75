/*
 * Loads a work order and one of its components for the single-pane component detail screen. The
 * order comes from WorkOrderDetailViewModel.loadWorkOrder and the component from
 * ComponentsViewModel.find. setSelectedComponent falls back to the order loaded here, so calling
 * setCurrentSelectedWO first lets callers pass a null order.
 */
package com.jalvetro.myjobcard.UI.viewmodels.workorder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jalvetro.myjobcard.types.Components;
import com.jalvetro.myjobcard.types.WorkOrder;

/** The order and the component of the single-pane component detail screen. */
public class ComponentDetailViewModel extends ViewModel {

    private final MutableLiveData<WorkOrder> currentSelectedWO = new MutableLiveData<>();
    private final MutableLiveData<Components> selectedComponent = new MutableLiveData<>();

    public LiveData<WorkOrder> getCurrentSelectedWO() {
        return currentSelectedWO;
    }

    public LiveData<Components> getSelectedComponent() {
        return selectedComponent;
    }

    public void setCurrentSelectedWO(String workOrderNum) {
        WorkOrder workOrder = WorkOrderDetailViewModel.loadWorkOrder(workOrderNum);
        // A null load leaves the previous order in place rather than publishing null.
        if (workOrder != null) currentSelectedWO.setValue(workOrder);
    }

    public void setSelectedComponent(WorkOrder workOrder, String item) {
        // find reads the component again from the store at the single fetch level. It returns null
        // when the order or item is null or nothing matches, and in that case nothing is
        // published.
        Components component = ComponentsViewModel.find(workOrder != null ? workOrder : currentSelectedWO.getValue(), item);
        if (component != null) selectedComponent.setValue(component);
    }
}
