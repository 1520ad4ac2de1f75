/*
 * A dialog for picking a functional location: it loads locations page by page in the background,
 * filters them by text and a search option, and hands the picked one to the subclass's
 * onClickDone. The first page comes from downloadDataFromStore. Scrolling to the end runs
 * updateList, which fetches the next numRecords rows at the offset skipValue. functionalLocations
 * holds every loaded row, while subFunctionLocations holds the rows shown, and item clicks index
 * into it. allLoaded stops paging, both when a short page arrives and while a search result is
 * shown.
 */
package com.jalvetro.myjobcard.UI.functionallocation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.Collections;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseDialog;
import com.jalvetro.myjobcard.adpater.FuncLocationListAdapter;
import com.jalvetro.myjobcard.types.ctentities.FunctionalLocation;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;
import java.util.Date;

/**
 * Abstract, so each use supplies onClickDone to receive the chosen location.
 */
public abstract class FunctionalLocationSearch extends BaseDialog implements
        View.OnClickListener {


    /**
     * Blocks further paging. It is set when a page returns fewer than numRecords rows and while a
     * non-empty search is shown, and cleared by reset or by an empty search.
     */
    private boolean allLoaded;
    /**
     * Set only by a touch scroll, so that fling momentum or adapter changes alone cannot trigger a
     * load; it is cleared when a load starts.
     */
    private boolean userScrolled;
    /**
     * Offset of the last requested page. With numRecords 40, the first load reads rows 0–39 and
     * the next scroll reads rows 40–79.
     */
    private int skipValue = 0;
    private int numRecords = 40;
    Context context;
    private View btnDone;
    private View btnCancel;
    private View btnNone;
    private Spinner searchOptions;
    private ListView ctList;
    private EditText editText_search;
    private View btnSearch;
    private View loadListProgress;
    private TextView lastSyncTimeTxt;
    /**
     * Every row loaded so far, which is the base list that searches filter.
     */
    private ArrayList<FunctionalLocation> functionalLocations;
    private FuncLocationListAdapter listAdapter;
    private FunctionalLocation selectedFuncLoc;
    /**
     * The rows currently shown. Item positions index into this list, so it must match what the
     * adapter displays.
     */
    private ArrayList<FunctionalLocation> subFunctionLocations;

    public FunctionalLocationSearch(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.search_cmplx_list);
            // The filter button from the shared layout is hidden in this dialog.
            findViewById(R.id.btn_filter).setVisibility(View.GONE);
            searchOptions = (Spinner) findViewById(R.id.spinner_cmplx_list);
            ctList = (ListView) findViewById(R.id.list_search_cmplx);
            editText_search = (EditText) findViewById(R.id.editText_querySearch);
            loadListProgress = findViewById(R.id.loadList_progress);
            lastSyncTimeTxt = (TextView) findViewById(R.id.lastSyncTime);
            btnSearch = findViewById(R.id.btn_search);
            btnDone = findViewById(R.id.saveBtn);
            btnNone = findViewById(R.id.resetBtn);

            (btnCancel = findViewById(R.id.cancelBtn)).setOnClickListener(this);
            btnNone.setOnClickListener(this);
            btnDone.setOnClickListener(this);


            ArrayAdapter<String> adapter = new ArrayAdapter<>(
                    context, android.R.layout.simple_spinner_dropdown_item);

            adapter.addAll(Collections.getCTSearchOptions());
            searchOptions.setAdapter(adapter);

            SharedPreferences sharedPreferences = context
                    .getSharedPreferences("ServerDetails_SP",
                            Context.MODE_PRIVATE);

            // The sync time is stored as epoch milliseconds and shown as a formatted date and
            // time. If the key is absent, the label is left unchanged.
            if (sharedPreferences.contains("LastMasterDataSync")) {
                Date dateTimeVal = new Date(
                        sharedPreferences.getLong("LastMasterDataSync", 0));

                lastSyncTimeTxt.setText(Common.getFormattedDate(dateTimeVal)
                        + " " + Common.getFormattedTime(dateTimeVal));
            }
            ctList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            ctList.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {

                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                        userScrolled = true;
                    }

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {

                    // Loads more only after a user scroll that has reached the last row while not
                    // at the top (firstVisibleItem > 0). Clearing userScrolled first lets one
                    // gesture start only one load.
                    if (userScrolled && !allLoaded && firstVisibleItem > 0
                            && firstVisibleItem + visibleItemCount == totalItemCount) {
                        userScrolled = false;
                        updateList();

                    }
                }
            });

            editText_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Each keystroke starts a search with the current spinner option and text.
                    searchFuncLocationsAndResetAdapter((String) searchOptions.getSelectedItem(),
                            s.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    searchFuncLocationsAndResetAdapter((String) searchOptions.getSelectedItem(),
                            editText_search.getText().toString());
                }
            });
            // The progress view stays visible until the first load's onPostExecute hides it.
            loadListProgress.setVisibility(View.VISIBLE);
            downloadDataFromStore();
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    public abstract void onClickDone(FunctionalLocation funcLoc);

    @Override
    public void onClick(View v) {
        try {
            // Cancel closes the dialog. None clears the selection and paging state and reruns
            // onCreate, which rebinds the views and reloads from row 0. Done passes on the
            // selection, or shows a toast and stays open when there is none.
            if (v == btnCancel) {
                dismiss();
            } else if (v == btnNone) {
                selectedFuncLoc = null;
                skipValue = 0;
                allLoaded = false;
                onCreate(null);
            } else if (v == btnDone) {

                if (selectedFuncLoc != null) {
                    onClickDone(selectedFuncLoc);
                    dismiss();
                } else {
                    Toast.makeText(context, "No functional location selected!",
                            Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }


    private void downloadDataFromStore() {
        try {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... voids) {
                    try {

                        // The double cast turns the raw list from Content() into a typed list; it
                        // is only checked when elements are read. Both lists are assigned on the
                        // background thread and read in onPostExecute.
                        functionalLocations = (ArrayList<FunctionalLocation>) (ArrayList) FunctionalLocation
                                .getFuncLocations(skipValue, numRecords)
                                .Content();

                        // A separate copy, so that later filtering can replace or clear it without
                        // touching functionalLocations.
                        subFunctionLocations = new ArrayList<>();
                        subFunctionLocations.addAll(functionalLocations);
                        return true;

                    } catch (Exception e) {
                        DliteLogger.WriteLog(FunctionalLocationSearch.this.getClass(),
                                AppSettings.LogLevel.Error, e.getMessage());
                        return false;
                    }
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    super.onPostExecute(result);

                    // The adapter and click listener are attached only after a successful load; on
                    // failure the list stays empty and a toast is shown.
                    if (result) {
                        listAdapter = new FuncLocationListAdapter(
                                context, functionalLocations);
                        ctList.setAdapter(listAdapter);

                        ctList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                view.setSelected(true);
                                // Clicks read from subFunctionLocations because, after a search,
                                // the shown list is that filtered list.
                                selectedFuncLoc = subFunctionLocations
                                        .get(position);
                            }
                        });
                    } else {
                        Toast.makeText(context, "Functional locations could not be loaded.",
                                Toast.LENGTH_SHORT).show();
                    }
                    // The progress view is hidden on both success and failure.
                    loadListProgress.setVisibility(View.GONE);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * After a 2000 ms delay, shows either the rows matching searchedText for searchOption, or, for
     * empty or null text, all loaded rows again. A fresh adapter is built from
     * subFunctionLocations each time.
     */
    public void searchFuncLocationsAndResetAdapter(final String searchOption,
                                                   final String searchedText) {
        try {
            loadListProgress.setVisibility(View.VISIBLE);
            // The Handler is bound to the calling thread's Looper, so on the UI thread the run
            // touches views there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // If the first load has not finished, nothing is filtered and only the
                    // progress view is hidden.
                    if (functionalLocations == null || subFunctionLocations == null) {
                        loadListProgress.setVisibility(View.GONE);
                        return;
                    }

                    if (searchedText != null && !searchedText.isEmpty()) {

                        // allLoaded is set here so that paging stops while a filtered result is
                        // shown.
                        allLoaded = true;
                        subFunctionLocations = FunctionalLocation
                                .searchSpecificFuncLocation(searchedText,
                                        functionalLocations, searchOption);
                    } else {

                        allLoaded = false;
                        // Refilling in place keeps subFunctionLocations equal to all loaded rows
                        // and turns paging back on.
                        subFunctionLocations.clear();
                        subFunctionLocations.addAll(functionalLocations);
                    }

                    listAdapter = new FuncLocationListAdapter(
                            context, subFunctionLocations);
                    ctList.setAdapter(listAdapter);

                    loadListProgress.setVisibility(View.GONE);
                }
            }, 2000);
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Advances the offset by one page, then after 5000 ms fetches that page in the background and
     * appends it.
     */
    private void updateList() {

        // The offset is captured in a final local, so the delayed task uses the value from this
        // call. For example, 0 becomes 40, and rows 40–79 are requested.
        skipValue += numRecords;
        final int offset = skipValue;

        loadListProgress.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Runs on AsyncTask's default serial executor, whereas the first load uses the
                // thread pool.
                new AsyncTask<Void, Void, ArrayList>() {
                    @Override
                    protected ArrayList doInBackground(Void... voids) {
                        try {
                            return (ArrayList) FunctionalLocation
                                    .getFuncLocations(offset, numRecords).Content();
                        } catch (Exception e) {
                            DliteLogger.WriteLog(FunctionalLocationSearch.this.getClass(),
                                    AppSettings.LogLevel.Error, e.getMessage());
                            return null;
                        }
                    }

                    @Override
                    protected void onPostExecute(ArrayList fLocations) {
                        // A failed fetch is only logged. skipValue stays advanced, so the next
                        // scroll asks for the following page.
                        if (fLocations == null) {
                            loadListProgress.setVisibility(View.GONE);
                            return;
                        }
                        // Appended to both lists, unless a search result is shown, so displayed
                        // positions stay aligned with subFunctionLocations.
                        functionalLocations.addAll(fLocations);
                        if (!allLoaded)
                            subFunctionLocations.addAll(fLocations);
                        listAdapter.notifyDataSetChanged();

                        Toast.makeText(context, "Items Updated.", Toast.LENGTH_SHORT)
                                .show();

                        loadListProgress.setVisibility(View.GONE);

                        // Update the status of all loaded flags
                        if (fLocations.size() < numRecords) {
                            // A short page means the store has no more rows. For example, if 25
                            // rows arrive for a request of 40, paging stops.
                            allLoaded = true;
                        }
                    }
                }.execute();
            }
        }, 5000);
    }
}
