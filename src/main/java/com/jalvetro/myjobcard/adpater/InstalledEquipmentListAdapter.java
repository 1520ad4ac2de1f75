/*
 * Lists installed equipment in an AdapterView, one row per item showing id, description, serial,
 * status, plant and work centre, with a button that dismantles the item after the user confirms in
 * a two-option dialog. A confirmed dismantle saves a create-mode dismantle request; only when that
 * save returns no error are the equipment record and its asset hierarchy entry saved as detached.
 * After every confirmed tap the adapter redraws and hands its list to refreshUnisnstalledEuipment,
 * which the subclass implements to refresh the screen. Row views are reused through a ViewHolder
 * stored in the view's tag.
 */
package com.jalvetro.myjobcard.adpater;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.DismantleEquipment;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.ctentities.AssetHierarchy;
import com.jalvetro.myjobcard.types.ctentities.Equipment;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.DialogsUtility;

import java.util.ArrayList;

public abstract class InstalledEquipmentListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Equipment> items;

    public InstalledEquipmentListAdapter(Context context, ArrayList<Equipment> items) {

        this.context = context;
        this.items = items;
    }


    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so it shifts when items before it are removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;

        final Equipment equipment = this.items.get(i);

        // A new row view has its child views looked up once and stored in its tag; a recycled view
        // takes them back from the tag.
        if (view == null) {
            view = View.inflate(context, R.layout.installed_equipment_list_content, null);
            holder = new ViewHolder();

            holder.txtEquipmentId = view.findViewById(R.id.equipmentId);
            holder.txtDescription = view.findViewById(R.id.description);
            holder.txtMaterial = view.findViewById(R.id.material);
            holder.txtSerial = view.findViewById(R.id.serial);
            holder.txtStatus = view.findViewById(R.id.status);
            holder.txtPlant = view.findViewById(R.id.plant);
            holder.txtWorkCenter = view.findViewById(R.id.workcenter);
            holder.uninstallBtn = view.findViewById(R.id.uninstall);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.txtEquipmentId.setText(equipment.getEquipment());
        holder.txtDescription.setText(equipment.getEquipDescription());
        holder.txtSerial.setText(equipment.getManufSerialNo());
        holder.txtStatus.setText(equipment.getSystemStatus());
        // A status the app sets itself (installed, associated, available) reads in words.
        if (equipment.getEquipmentStatus() != AppSettings.MobileStatus.NotSet)
            holder.txtStatus.setText(equipment.getEquipmentStatus().getMobileStatusDesc());
        holder.txtPlant.setText(equipment.getMaintPlant());
        holder.txtWorkCenter.setText(equipment.getWorkCenter());
        // Equipment flagged local gets a dimmed, disabled button; every other row is set back to
        // full opacity and enabled, because the view may be recycled from a local row.
        if (equipment.isLocal()) {
            holder.uninstallBtn.setAlpha(0.6f);
            holder.uninstallBtn.setEnabled(false);
        } else {
            holder.uninstallBtn.setAlpha(1f);
            holder.uninstallBtn.setEnabled(true);
        }
        // A new listener is set on each bind so it captures this row's equipment rather than the
        // one from a previous use of the view.
        holder.uninstallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogsUtility.showAlertPopupWithTwoOpt(context, context.getString(R.string.alertTitle), context.getString(R.string.alertDismantleEquipmentMsg),
                        context.getString(R.string.txtPositiveBtn), context.getString(R.string.txtNegativeBtn), new DialogsUtility.OnPositiveBtnClickListener() {
                            @Override
                            public void onPositiveBtnClick(Dialog dialog) {
                                ResponseObject result;
                                DismantleEquipment dismantleRequest = new DismantleEquipment();
                                dismantleRequest.setEquipment(equipment.getEquipment());
                                dismantleRequest.setItem(Common.getReqTimeStamp(4));
                                dismantleRequest.setSuperiorEquipment(equipment.getSuperiorEquipment());
                                // The request carries either a superior equipment or a functional
                                // location, not both: a non-empty superior equipment sends an
                                // empty location, while a null or empty one sends the equipment's
                                // own functional location.
                                dismantleRequest.setFunctionalLocation((equipment.getSuperiorEquipment() != null && !equipment.getSuperiorEquipment().isEmpty()) ? "" : equipment.getFuncLocation());

                                dismantleRequest.setMode(AppSettings.EntityMode.Create);
                                // The returned ResponseObject gates both updates below; a null
                                // result or one flagged as an error leaves the equipment and
                                // hierarchy untouched.
                                result = dismantleRequest.SaveToStore(true);

                                //Update equipment status once the dismantle request is saved
                                if (result != null && !result.isError()) {
                                    // Clears both parent links and sets the system status to the
                                    // available code before saving the record in update mode.
                                    equipment.setSuperiorEquipment("");
                                    equipment.setFuncLocation("");
                                    equipment.setSystemStatus(AppSettings.MobileStatus.EQUIPMENTAVAILABLE.getMobileStatusCode());
                                    equipment.setMode(AppSettings.EntityMode.Update);
                                    equipment.SaveToStore(false);
                                }

                                //Detach the equipment in the asset hierarchy table.
                                AssetHierarchy assetHierarchy = AssetHierarchy.getAssetHierarchy(equipment.getEquipment());
                                // The hierarchy entry is moved to the top level, with no parent
                                // and level 0, only when it exists and the request saved without
                                // error.
                                if (assetHierarchy != null && result != null && !result.isError()) {
                                    assetHierarchy.setParentId("");
                                    assetHierarchy.setHierLevel(0);
                                    assetHierarchy.setMode(AppSettings.EntityMode.Update);
                                    assetHierarchy.SaveToStore(false);
                                }

                                //refresh model data and update ui
                                InstalledEquipmentListAdapter.this.notifyDataSetChanged();
                                // Runs after every confirmed tap whether or not the save
                                // succeeded, and passes the same list this adapter displays.
                                refreshUnisnstalledEuipment(items);

                                dialog.dismiss();
                            }
                        }, new DialogsUtility.OnNegativeBtnClickListener() {
                            @Override
                            public void onNegativeBtnClick(Dialog dialog) {
                                // Cancelling only closes the dialog; nothing is saved.
                                dialog.dismiss();
                            }
                        });
            }
        });

        return view;
    }

    /**
     * Implemented by the owning screen to refresh after a dismantle; receives the adapter's own
     * list.
     */
    public abstract void refreshUnisnstalledEuipment(ArrayList<Equipment> items);

    /**
     * Caches one row's child views so getView does not look them up again on reuse.
     */
    private class ViewHolder {
        public TextView txtEquipmentId, txtDescription, txtMaterial, txtSerial,
                txtStatus, txtPlant, txtWorkCenter;
        public View uninstallBtn;


    }
}
