package com.jalvetro.myjobcard.types.ctentities;

import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.StoreQuery;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An entry of a pick list: an id and its description. ObjectID and PlantId carry a second key where the list
 * needs one (a premium number, the plant of a work centre); SelectedCodeGrp the code group of a code.
 */
public class SpinnerItem implements Serializable {
    private String id;
    private String description;
    private String objectID;
    private String plantId;
    private String selectedCodeGrp;
    private boolean selected;

    public SpinnerItem() {
    }

    public SpinnerItem(String id, String description) {
        this.id = id;
        this.description = description;
    }

    /** The index of the item with the id in the list (0 when absent). */
    public static int getItemPosition(ArrayList<SpinnerItem> items, String id) {
        if (items != null && id != null) {
            for (int i = 0; i < items.size(); i++) {
                if (id.equalsIgnoreCase(items.get(i).getId())) return i;
            }
        }
        return 0;
    }

    /** The index of the item with the id in the code group (0 when absent). */
    public static int getItemPosition(ArrayList<SpinnerItem> items, String id, String codeGroup) {
        if (items != null && id != null) {
            for (int i = 0; i < items.size(); i++) {
                SpinnerItem item = items.get(i);
                if (id.equalsIgnoreCase(item.getId()) && (codeGroup == null || item.getSelectedCodeGrp() == null || codeGroup.equalsIgnoreCase(item.getSelectedCodeGrp())))
                    return i;
            }
        }
        return 0;
    }

    /** "<id> - <description>" of the item with the id in the pick list, as the add/edit spinners show it; the id alone when absent. */
    public static String getItemLabel(ResponseObject items, String id) {
        for (SpinnerItem item : StoreQuery.<SpinnerItem>items(items)) {
            if (item.getId().equalsIgnoreCase(id)) return item.getId() + " - " + item.getDescription();
        }
        return id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** The id without leading zeros. */
    public String getTruncatedId() {
        return id == null ? "" : id.replaceFirst("^0+(?!$)", "");
    }

    public String getObjectID() {
        return objectID;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public String getPlantId() {
        return plantId;
    }

    public void setPlantId(String plantId) {
        this.plantId = plantId;
    }

    public String getSelectedCodeGrp() {
        return selectedCodeGrp;
    }

    public void setSelectedCodeGrp(String selectedCodeGrp) {
        this.selectedCodeGrp = selectedCodeGrp;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return description == null ? (id == null ? "" : id) : description;
    }
}
