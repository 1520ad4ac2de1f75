/*
 * Shows a dialog for choosing status profiles of one order type. It shows the last master data
 * sync time, lists the profiles of orderType and narrows the list on each keystroke using the
 * spinner's search option. Every adapter it builds gets the same selectedProfiles map. The done
 * button reads the current adapter's selection and passes it, with the full unfiltered list, to
 * the subclass's onSaveSuccess. The none button reruns onCreate to rebuild the dialog, and cancel
 * dismisses it.
 */
package com.jalvetro.myjobcard.UI;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.Collections;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.adpater.StatusProfileListAdapter;
import com.jalvetro.myjobcard.types.ctentities.StatusProfile;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public abstract class WorkOrderTypeSearch extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "WorkOrderTypeSearch";

    private View btnSearch, btnDone, btnNone, btnCancel, btnReset, loadListProgress;
    private EditText searchStatusEditTxt;
    private TextView lastSyncTimeTxt;
    private ArrayList<StatusProfile> statusProfilesList;
    private StatusProfileListAdapter profileListAdapter;
    Context context;
    private Spinner searchOptions;
    private ListView ctList;
    /**
     * This map is recreated on every onCreate and is handed to each list adapter the dialog
     * builds.
     */
    private HashMap<Integer,StatusProfile> selectedProfiles;
    private ArrayList<StatusProfile> subStatusProfileList;
    private String orderType,previousStatusProfile;

    public WorkOrderTypeSearch(Context context,String orderType,String previousStatusProfile) {
        super(context);
        this.context=context;
        this.orderType=orderType;
        this.previousStatusProfile=previousStatusProfile;
    }

    /**
     * Shows the last master data sync time, loads the status profiles of the order type
     * and filters them by the search text and the selected search option.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_cmplx_list);
        // Because a fresh map is made here, the none button, which reruns onCreate, starts again
        // with nothing selected.
        selectedProfiles=new HashMap<>();
        initViews();

        try {
            // The sync label is set only when the preference holds a stored time; otherwise it
            // keeps its layout text rather than showing the getLong default of 0.
            SharedPreferences sharedPref = context.getSharedPreferences("ServerDetails_SP",Context.MODE_PRIVATE);
            if(sharedPref.contains("LastMasterDataSync")) {
                // The stored long is treated as epoch milliseconds by the Date constructor.
                Date lastSyncTimeDate = new Date(sharedPref.getLong("LastMasterDataSync", 0));
                lastSyncTimeTxt.setText(Common.getFormattedDate(lastSyncTimeDate)+" "+Common.getFormattedTime(lastSyncTimeDate));
            }

            statusProfilesList = new ArrayList<>();
            // This replaces the empty list made on the line above. The full list is what every
            // search filters and what onSaveSuccess receives.
            statusProfilesList=StatusProfile.getStatsProfileList(orderType);
            ArrayList<String> searchStrings = new ArrayList<>(Collections.getCTSearchOptions());

            ArrayAdapter<String> arrayAdapter=new ArrayAdapter<>(context,android.R.layout.simple_spinner_dropdown_item);
            arrayAdapter.addAll(searchStrings);
            searchOptions.setAdapter(arrayAdapter);
            ctList = findViewById(R.id.list_search_cmplx);
            // The first adapter shows the unfiltered list.
            profileListAdapter = new StatusProfileListAdapter(context, statusProfilesList,selectedProfiles);
            ctList.setAdapter(profileListAdapter);
            ctList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Log.d(TAG, "onItemClick: "+ctList.getCheckedItemPosition());

                }
            });

            searchStatusEditTxt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Each keystroke filters the full list, not the previous result, so deleting
                    // characters widens the result again. The cast holds because the spinner
                    // adapter contains only strings.
                    subStatusProfileList = StatusProfile.searchStatusProfile(charSequence.toString(),(String)searchOptions.getSelectedItem(), statusProfilesList);
                    // Each keystroke builds a new adapter over the filtered list, and it is given
                    // the same selectedProfiles map as the first adapter.
                    profileListAdapter = new StatusProfileListAdapter(context, subStatusProfileList,selectedProfiles);
                    ctList.setAdapter(profileListAdapter);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
         }

    /**
     * All view are initialized and onclick listener registered
     */
    private void initViews(){
        try {


            searchOptions = (Spinner) findViewById(R.id.spinner_cmplx_list);
            ctList = (ListView) findViewById(R.id.list_search_cmplx);
            loadListProgress = findViewById(R.id.loadList_progress);
            lastSyncTimeTxt = (TextView)findViewById(R.id.lastSyncTime);
            btnSearch = findViewById(R.id.btn_search);
            // btnNone and btnReset both look up resetBtn, so they are the same view; only btnNone
            // gets this dialog as its click listener.
            btnDone = findViewById(R.id.saveBtn);
            btnNone = findViewById(R.id.resetBtn);
            btnCancel = findViewById(R.id.cancelBtn);
            btnReset = findViewById(R.id.resetBtn);
            searchStatusEditTxt = (EditText)findViewById(R.id.editText_querySearch);
            btnCancel.setOnClickListener(this);
            btnNone.setOnClickListener(this);
            btnDone.setOnClickListener(this);

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        try {
           if(v==btnDone){
               // The selection comes from whichever adapter is current, which is the last filtered
               // one after any typing.
               selectedProfiles=profileListAdapter.getSelectedProfiles();
               onSaveSuccess( selectedProfiles,statusProfilesList);
           }
            if(v==btnNone){
                // Rerunning onCreate sets the layout again, creates an empty selectedProfiles map
                // and reloads the full list, which clears both the search and the selection.
                onCreate(null);
            }
            if(v==btnCancel){
                dismiss();
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }
    /**
     * The subclass receives the selection map and the full status profile list of the order type,
     * not the filtered one.
     */
    abstract void onSaveSuccess(HashMap<Integer, StatusProfile> selectedProfiles, ArrayList<StatusProfile> statusProfilesList) ;
}
