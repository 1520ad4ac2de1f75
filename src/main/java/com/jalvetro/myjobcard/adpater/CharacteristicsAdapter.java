/*
 * Displays a list of FLCharacteristics or EquipmentCharacteristics, chosen by isFL, and lets the
 * user edit and store one row's value at a time. onBindViewHolder fills each row read-only through
 * bindFlCharacteristics or bindEQCharacteristics, using a spinner of allowed values when the item
 * is not single-valued. The edit button calls editCharacterstic, which unlocks the field or
 * spinner to suit the data type and attaches date and time pickers. The save button calls
 * saveCharacterstic, which checks the value, writes it into the list item, stores it and then
 * calls onSaveSuccess, which subclasses implement. The picker dialogs, the calendar they fill and
 * the last saved item live in adapter fields, so they belong to whichever row was edited or saved
 * last.
 */
package com.jalvetro.myjobcard.adpater;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.ctentities.ClassCharacteristicValue;
import com.jalvetro.myjobcard.types.ctentities.EquipmentCharacteristics;
import com.jalvetro.myjobcard.types.ctentities.FLCharacteristics;
import com.jalvetro.myjobcard.types.ctentities.SpinnerItem;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * {@link RecyclerView.Adapter} that can display {@link FLCharacteristics} or {@link EquipmentCharacteristics}
 */
public abstract class CharacteristicsAdapter extends RecyclerView.Adapter<CharacteristicsAdapter.CharacteristicViewHolder> {

    private Context context;
    /**
     * Picks the list used everywhere: true reads flCharacteristicsList, false reads
     * mEqCharacteristicsList. Each constructor sets only one of the two lists, so the flag passed
     * must match the constructor used, or getItemCount reaches a null list.
     */
    private boolean isFL;
    private ArrayList<EquipmentCharacteristics> mEqCharacteristicsList;
    private ArrayList<FLCharacteristics> flCharacteristicsList;
    /**
     * Set by editCharacterstic from the row being edited.
     */
    boolean isSingleValue;
    /**
     * Item last written by saveCharacterstic; flCharacteristics plays the same role for the other
     * list.
     */
    EquipmentCharacteristics equipmentCharacteristics;
    FLCharacteristics flCharacteristics;
    private int selectedCharacteristicItemPos;
    private TimePickerDialog startTimePicker;
    private DatePickerDialog startDatePicker;
    /**
     * Reset to the current moment by each editCharacterstic call and then changed by the pickers,
     * so any field a picker does not set keeps its value from when editing began.
     */
    private Calendar startDateTime;
    /**
     * Shared by every instance. df gives the stored DATE form and tf the stored TIME form; both
     * normalise bound values and format picker results.
     */
    private static SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
    private static SimpleDateFormat tf = new SimpleDateFormat("HHmmss");

    /**
     * Only mEqCharacteristicsList is set, so isFL must be false for this list to be read.
     */
    public CharacteristicsAdapter(Context context, boolean isFL, ArrayList<EquipmentCharacteristics> items) {
        this.context = context;
        this.mEqCharacteristicsList = items;
        this.isFL = isFL;

    }

    /**
     * Only flCharacteristicsList is set, so isFL must be true for this list to be read.
     */
    public CharacteristicsAdapter(Context context, ArrayList<FLCharacteristics> flCharactersticList, boolean isFL) {
        this.context = context;
        this.flCharacteristicsList = flCharactersticList;
        this.isFL = isFL;

    }


    @Override
    public CharacteristicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.characteristics_list_content, parent,
                false);

        return new CharacteristicViewHolder(view);
    }

    /**
     * Binding always returns the row to read-only mode, so a recycled row that was left mid-edit
     * shows the edit button again. Both listeners capture the bind-time position, which later
     * indexes the list on save.
     */
    @Override
    public void onBindViewHolder(final CharacteristicViewHolder holder, final int position) {

        if (isFL) {
            bindFlCharacteristics(holder, position);
        } else {
            bindEQCharacteristics(holder, position);
        }
        holder.viewSaveBtn.setVisibility(View.GONE);
        holder.viewEditBtn.setVisibility(View.VISIBLE);

        holder.viewEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editCharacterstic(position, holder);
            }
        });

        holder.viewSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The single-value choice comes from the holder's own item rather than the
                // isSingleValue field, so it matches the row being saved even if another row was
                // put into edit mode afterwards.
                saveCharacterstic(position, holder, isFL ? holder.mFLItem.isSingleValue() : holder.mEQItem.isSingleValue());

            }
        });
    }

    /**
     * Switches a row into edit mode by showing save, hiding edit and unlocking the control that
     * holds the value. Single-value items get the text field set up by data type; other items get
     * their spinner enabled. Data types other than NUM, CURR, CHAR, TIME and DATE only become
     * focusable and stay disabled from binding. New time and date pickers are then built for this
     * row.
     */
    private void editCharacterstic(final int position, final CharacteristicViewHolder holder) {

        holder.viewSaveBtn.setVisibility(View.VISIBLE);
        holder.viewEditBtn.setVisibility(View.GONE);
        String dataType = "";

        if (isFL) {
            dataType = holder.mFLItem.getDataType();
            isSingleValue = holder.mFLItem.isSingleValue();
        } else {
            dataType = holder.mEQItem.getDataType();
            isSingleValue = holder.mEQItem.isSingleValue();
        }


        if (isSingleValue) {
            holder.valueCharacteristicsSpinner.setVisibility(View.GONE);
            holder.valueCharacteristics.setVisibility(View.VISIBLE);
            // Numbers take a decimal point (a characteristic may have decimals), no sign.
            if (dataType.equalsIgnoreCase("NUM") || dataType.equalsIgnoreCase("CURR")) {
                holder.valueCharacteristics.setBackgroundResource(R.drawable.edittext_drawable);
                holder.valueCharacteristics.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                holder.valueCharacteristics.setClickable(true);
                holder.valueCharacteristics.setEnabled(true);
            } else if (dataType.equalsIgnoreCase("TIME") || dataType.equalsIgnoreCase("DATE")) {
                final String finalDataType = dataType;
                holder.valueCharacteristics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (finalDataType.equalsIgnoreCase("TIME")) {
                            holder.timePicker.show();
                            holder.valueCharacteristics.setClickable(true);
                        }
                        if (finalDataType.equalsIgnoreCase("DATE")) {
                            holder.datePicker.show();
                            holder.valueCharacteristics.setClickable(true);
                        }
                    }
                });
                holder.valueCharacteristics.setBackgroundResource(R.drawable.edittext_drawable);
                holder.valueCharacteristics.setInputType(InputType.TYPE_NULL);
                holder.valueCharacteristics.setEnabled(true);

            } else if (dataType.equalsIgnoreCase("CHAR")) {
                holder.valueCharacteristics.setBackgroundResource(R.drawable.edittext_drawable);
                holder.valueCharacteristics.setInputType(InputType.TYPE_CLASS_TEXT);
                holder.valueCharacteristics.setClickable(true);
                holder.valueCharacteristics.setEnabled(true);
            }
            holder.valueCharacteristics.setFocusable(true);
        } else {
            // The spinner was filled and locked during binding when allowed values were found;
            // here it is only unlocked.
            holder.valueCharacteristicsSpinner.setEnabled(true);
            holder.valueCharacteristicsSpinner.setBackgroundResource(R.drawable.edittext_drawable);
        }


        //Time Picker Init for DateTimePicker
        startDateTime = (GregorianCalendar) GregorianCalendar.getInstance();
        // The pickers open at the current date and time, not at the row's stored value.
        int year = startDateTime.get(Calendar.YEAR);
        int month = startDateTime.get(Calendar.MONTH);
        int day = startDateTime.get(Calendar.DAY_OF_MONTH);
        int hour = startDateTime.get(Calendar.HOUR_OF_DAY);
        int minutes = startDateTime.get(Calendar.MINUTE);

        startTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (startDateTime == null) {
                    startDateTime = Calendar.getInstance();
                }
                // Only hour and minute change, so the seconds keep the edit-start value: picking
                // 14:30 after editing began at second 7 writes "143007".
                startDateTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
                startDateTime.set(Calendar.MINUTE, minute);
                holder.valueCharacteristics.setText(tf.format(startDateTime.getTime()));
            }
        }, hour, minutes, true);

        //Date Picker Init for DateTimePicker
        startDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

                if (startDateTime == null) {
                    startDateTime = Calendar.getInstance();
                }
                // Calendar months are zero-based like the picker's month, so the value passes
                // straight through; the time of day is left as it was and df does not show it.
                startDateTime.set(year, month, dayOfMonth);
                holder.valueCharacteristics.setText(df.format(startDateTime.getTime()));
            }
        }, year, month, day);
        // Storing the dialogs on the holder lets the click listener above find them; a row that
        // was never edited has none.
        holder.timePicker = startTimePicker;
        holder.datePicker = startDatePicker;

    }


    /**
     * Single-value rows take the typed text; others take the id of the selected SpinnerItem, and
     * no selection counts as empty. An empty value shows an alert and returns, leaving the row in
     * edit mode. Otherwise the list item at position gets the value as value1 and Update mode,
     * then SaveToStore(false); onSaveSuccess runs only when a response came back without error.
     * The row's buttons are not switched back here; the next bind does that.
     */
    private void saveCharacterstic(final int position, final CharacteristicViewHolder holder, boolean isSingleValue) {

        String characValue = "";
        if (isSingleValue) {
            characValue = holder.valueCharacteristics.getText().toString();
            if (characValue.isEmpty()) {
                DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle),
                        context.getString(R.string.alertCharactersCharacteristics));
                return;
            }
        } else {
             SpinnerItem selectedItem = (SpinnerItem) holder.valueCharacteristicsSpinner.getSelectedItem();
             characValue = selectedItem == null ? "" : selectedItem.getId();
            if (characValue.isEmpty()) {
                DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle),
                        context.getString(R.string.alertCharactersCharacteristicsSpinner));
                return;
            }
        }

        holder.valueCharacteristics.setImeOptions(EditorInfo.IME_ACTION_DONE);
        holder.valueCharacteristics.setFocusable(false);
        ResponseObject responseObject = null;
        if (!isFL) {
            equipmentCharacteristics = mEqCharacteristicsList.get(position);
            equipmentCharacteristics.setValue1(characValue);
            equipmentCharacteristics.setMode(AppSettings.EntityMode.Update);
            responseObject = equipmentCharacteristics.SaveToStore(false);

        } else {
            flCharacteristics = flCharacteristicsList.get(position);
            flCharacteristics.setValue1(characValue);
            flCharacteristics.setMode(AppSettings.EntityMode.Update);
            responseObject = flCharacteristics.SaveToStore(false);
        }
        if (responseObject != null && !responseObject.isError()) {
            onSaveSuccess();
        }

    }

    @Override
    public int getItemCount() {
        // Counts whichever list isFL selects; the other one is null.
        if (isFL) {
            return flCharacteristicsList.size();
        } else {
            return mEqCharacteristicsList.size();
        }
    }

    /**
     * Holds one row's controls and the item bound to it. mFLItem or mEQItem is set by binding,
     * while timePicker and datePicker are set only once the row enters edit mode.
     */
    public class CharacteristicViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public FLCharacteristics mFLItem;
        public EquipmentCharacteristics mEQItem;

        TextView characteristicsName;
        TextView characteristicDescription;
        EditText valueCharacteristics;
        TextView dataTypeCharacteristics;
        TextView requiredCharacteristics;
        TextView decimalCharacteristics;
        TextView unitofMeasure;
        TextView charactersCharacteristics;
        ImageView viewSaveBtn, viewEditBtn;
        Spinner valueCharacteristicsSpinner;
        TimePickerDialog timePicker;
        DatePickerDialog datePicker;

        public CharacteristicViewHolder(View view) {
            super(view);
            mView = view;
            characteristicsName = (TextView) view.findViewById(R.id.characteristicsName);
            characteristicDescription = (TextView) view.findViewById(R.id.characteristicDescription);
            valueCharacteristics = (EditText) view.findViewById(R.id.valueCharacteristics);
            dataTypeCharacteristics = (TextView) view.findViewById(R.id.dataTypeCharacteristics);
            requiredCharacteristics = (TextView) view.findViewById(R.id.requiredCharacteristics);
            decimalCharacteristics = (TextView) view.findViewById(R.id.decimalCharacteristics);
            unitofMeasure = (TextView) view.findViewById(R.id.unitofMeasure);
            charactersCharacteristics = (TextView) view.findViewById(R.id.charactersCharacteristics);
            viewSaveBtn = (ImageView) view.findViewById(R.id.viewSaveBtn);
            viewEditBtn = (ImageView) view.findViewById(R.id.viewEditBtn);
            valueCharacteristicsSpinner = (Spinner) view.findViewById(R.id.valueCharacteristicsSpinner);
        }


    }

    /**
     * Fills a row from flCharacteristicsList. Value1 is cut at its first space; TIME and DATE
     * values are then parsed and reformatted with tf or df, and other types get a length limit of
     * getCharacters(). Any exception, such as a value that fails to parse, is logged and the rest
     * of the row is left as it was. Single-value items show a disabled text field; others show a
     * spinner filled by setClassCharacteristicValues.
     */
    private void bindFlCharacteristics(CharacteristicViewHolder holder, final int position) {
        try {
            holder.mFLItem = flCharacteristicsList.get(position);
            holder.characteristicsName.setText(holder.mFLItem.getCharacteristicName());
            holder.characteristicDescription.setText(holder.mFLItem.getDescription());
            String dataType = holder.mFLItem.getDataType();
            if (dataType.equalsIgnoreCase("TIME")) {
                // A TIME value1 of "143000 x" keeps "143000", which parses and formats back to
                // "143000".
                holder.valueCharacteristics.setText(tf.format(tf.parse(holder.mFLItem.getValue1().split(" ")[0])));
            } else if (dataType.equalsIgnoreCase("DATE")) {
                holder.valueCharacteristics.setText(df.format(df.parse(holder.mFLItem.getValue1().split(" ")[0])));
            } else {
                holder.valueCharacteristics.setText(holder.mFLItem.getValue1().split(" ")[0]);
                holder.valueCharacteristics.setFilters(new InputFilter[]{new InputFilter.LengthFilter(holder.mFLItem.getCharacters())});
            }


            if (holder.mFLItem.isSingleValue()) {
                holder.valueCharacteristicsSpinner.setVisibility(View.GONE);
                holder.valueCharacteristics.setVisibility(View.VISIBLE);
                holder.valueCharacteristics.setBackgroundResource(R.drawable.readonly_drawable);
                holder.valueCharacteristics.setClickable(false);
                holder.valueCharacteristics.setEnabled(false);
            } else {
                holder.valueCharacteristicsSpinner.setVisibility(View.VISIBLE);
                holder.valueCharacteristics.setVisibility(View.GONE);
                setClassCharacteristicValues(holder, holder.mFLItem.getCharacteristicName(), holder.mFLItem.getValue1());
            }

            holder.dataTypeCharacteristics.setText(holder.mFLItem.getDataType());
            holder.requiredCharacteristics.setText(holder.mFLItem.getRequired());
            holder.decimalCharacteristics.setText(String.valueOf(holder.mFLItem.getDecimals()));
            holder.unitofMeasure.setText(holder.mFLItem.getUnitofMeasure());
            holder.charactersCharacteristics.setText(String.valueOf(holder.mFLItem.getCharacters()));
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Same steps as bindFlCharacteristics, reading mEqCharacteristicsList and keeping the item in
     * mEQItem.
     */
    private void bindEQCharacteristics(CharacteristicViewHolder holder, final int position) {
        try {
            holder.mEQItem = mEqCharacteristicsList.get(position);
            holder.characteristicsName.setText(holder.mEQItem.getCharacteristicName());
            holder.characteristicDescription.setText(holder.mEQItem.getDescription());
            String dataType = holder.mEQItem.getDataType();
            if (dataType.equalsIgnoreCase("TIME")) {
                holder.valueCharacteristics.setText(tf.format(tf.parse(holder.mEQItem.getValue1().split(" ")[0])));
            } else if (dataType.equalsIgnoreCase("DATE")) {
                holder.valueCharacteristics.setText(df.format(df.parse(holder.mEQItem.getValue1().split(" ")[0])));
            } else {
                holder.valueCharacteristics.setText(holder.mEQItem.getValue1().split(" ")[0]);
                holder.valueCharacteristics.setFilters(new InputFilter[]{new InputFilter.LengthFilter(holder.mEQItem.getCharacters())});
            }

            if (holder.mEQItem.isSingleValue()) {
                holder.valueCharacteristicsSpinner.setVisibility(View.GONE);
                holder.valueCharacteristics.setVisibility(View.VISIBLE);
                holder.valueCharacteristics.setBackgroundResource(R.drawable.readonly_drawable);
                holder.valueCharacteristics.setClickable(false);
                holder.valueCharacteristics.setEnabled(false);
            } else {
                holder.valueCharacteristicsSpinner.setVisibility(View.VISIBLE);
                holder.valueCharacteristics.setVisibility(View.GONE);
                setClassCharacteristicValues(holder, holder.mEQItem.getCharacteristicName(), holder.mEQItem.getValue1());
            }

            holder.dataTypeCharacteristics.setText(holder.mEQItem.getDataType());
            holder.requiredCharacteristics.setText(holder.mEQItem.getRequired());
            holder.decimalCharacteristics.setText(String.valueOf(holder.mEQItem.getDecimals()));
            holder.unitofMeasure.setText(holder.mEQItem.getUnitofMeasure());
            holder.charactersCharacteristics.setText(String.valueOf(holder.mEQItem.getCharacters()));
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    /**
     * Loads the allowed values for characteristicName into the row's spinner and selects one,
     * looked up with SpinnerItem.getItemPosition: value when it is non-empty, otherwise the bound
     * item's getCharValue. The spinner is then locked until editCharacterstic unlocks it. On an
     * error response or an empty list the spinner keeps whatever adapter it already had;
     * exceptions are logged.
     */
    private void setClassCharacteristicValues(final CharacteristicViewHolder holder, String characteristicName, String value) {
        try {
            ResponseObject responseObject = ClassCharacteristicValue.getClassCharacteristicValues(characteristicName);
            if (!responseObject.isError()) {
                ArrayList<SpinnerItem> itemList = (ArrayList<SpinnerItem>) responseObject.Content();
                if (itemList != null && itemList.size() > 0) {
                    SpinnerDDItemAdapter classCharacteristicValueAdapter = new SpinnerDDItemAdapter(itemList, context, true);
                    holder.valueCharacteristicsSpinner.setAdapter(classCharacteristicValueAdapter);
                    if(value.isEmpty()) {
                        holder.valueCharacteristicsSpinner.setSelection(SpinnerItem.getItemPosition(itemList, isFL ? holder.mFLItem.getCharValue() : holder.mEQItem.getCharValue()));
                    }else{
                        holder.valueCharacteristicsSpinner.setSelection(SpinnerItem.getItemPosition(itemList, value));
                    }

                    holder.valueCharacteristicsSpinner.setEnabled(false);
                    holder.valueCharacteristicsSpinner.setBackgroundResource(R.drawable.readonly_drawable);

                }

            }
        }catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());

        }
    }

    /**
     * Called after a row's value was stored without error.
     */
    public abstract void onSaveSuccess();
}
