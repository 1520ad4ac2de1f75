/*
 * Shows the supervisor's current work order as three panels (customer, asset, additional) stacked
 * in one scroll view. onCreate reads the current work order and starts a text-to-speech engine;
 * onCreateView inflates the layout, detects the two-pane layout and hands the panel views to
 * PanelUtil through setWorkOrderDetail. In the two-pane layout a side index list scrolls to a
 * panel header; in the single-pane layout the notes button is hidden instead. The speech engine is
 * created in onCreate, passed only to the customer panel builder and shut down in onDestroy, so
 * onCreate has to run before onCreateView. Speech recognition results arrive through
 * onActivityResult and are forwarded to addNoteScreen.
 */
package com.jalvetro.myjobcard.UI.supervisor.fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.AddNoteScreen;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.types.SupervisorWorkOrder;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.jalvetro.myjobcard.util.PanelUtil;
import com.jalvetro.myjobcard.util.UIUtil;

import java.util.ArrayList;
import java.util.Locale;

public class SupervisorWOOverviewFragment extends BaseFragment {

    //declaration of variable for text to speech
    private TextToSpeech textToSpeech;

    /**
     * True only when the inflated layout holds the tab index list; it picks the branch in
     * onCreateView and is passed on to the customer panel builder.
     */
    private boolean mTwoPane;
    private ListView listTabIndex;
    private ScrollView overviewScrollView;
    /**
     * These views serve both as scroll targets for the index list and as the containers PanelUtil
     * fills.
     */
    private View customerHeader, assetHeader, additionalHeader;
    private View rootView;

    /**
     * Read once in onCreate from the static current work order and not read again by this class.
     */
    private SupervisorWorkOrder workOrder;

    private View tabActionBar;
    private ListView listTabActions;

    private SharedPreferences preferences;
    /**
     * Receives the recognized speech text in onActivityResult.
     */
    private AddNoteScreen addNoteScreen;

    public SupervisorWOOverviewFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception here is logged and swallowed, so the later lifecycle steps run with
        // whatever fields were already set.
        try {
            super.onCreate(savedInstanceState);

            workOrder = SupervisorWorkOrder.getCurrentSupervisorWorkOrder();

            //initialization of variable for text to speech
            textToSpeech = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        textToSpeech.setLanguage(Locale.getDefault());
                    }
                }
            });
        } catch (Exception ex) {
            DliteLogger.WriteLog(SupervisorWOOverviewFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // attachToRoot is false because the fragment machinery adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.wo_overview,container,false);
            overviewScrollView = rootView.findViewById(R.id.overviewScrollView);
            customerHeader = rootView.findViewById(R.id.customerInfoHeader);
            assetHeader = rootView.findViewById(R.id.assetInfoHeader);
            additionalHeader = rootView.findViewById(R.id.additionalInfoPnl);

            //Tab layout is present only in the two pane view
            if (rootView.findViewById(R.id.list_tabIndex) != null) {
                mTwoPane = true;
            }

            if (mTwoPane) {
                listTabIndex = rootView.findViewById(R.id.list_tabIndex);

                tabActionBar = rootView.findViewById(R.id.woOverviewTabaction);
                // The overview offers no tab actions, so the action bar stays hidden in the
                // two-pane layout.
                tabActionBar.setVisibility(View.GONE);

                // The order of these three entries must match the switch cases below: 0 customer,
                // 1 asset, 2 additional.
                ArrayAdapter<String> presetAdapter = new ArrayAdapter<>(getActivity(), R.layout.tab_index_list_item, R.id.txt_indexItem);
                presetAdapter.add(getString(R.string.titleOverviewCustomerPanel));
                presetAdapter.add(getString(R.string.titleOverviewAssetPanel));
                presetAdapter.add(getString(R.string.titleOverviewAddtionalPanel));
                listTabIndex.setAdapter(presetAdapter);

                listTabIndex.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions outside 0 to 2 fall through the switch and do nothing.
                        switch (position)
                        {
                            case 0:
                                UIUtil.ScrollToView(overviewScrollView,customerHeader);
                                break;
                            case 1:
                                UIUtil.ScrollToView(overviewScrollView,assetHeader);
                                break;
                            case 2:
                                UIUtil.ScrollToView(overviewScrollView,additionalHeader);
                                break;
                        }
                    }
                });
            }
            else {
                // Only the single-pane layout reaches here, and there the notes button is hidden.
                FloatingActionButton fab = rootView.findViewById(R.id.floatingButton_notes);
                fab.setVisibility(View.GONE);
            }

            // Runs last because it needs the header views and mTwoPane set above.
            setWorkOrderDetail();
        } catch (Exception ex) {
            DliteLogger.WriteLog(SupervisorWOOverviewFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
        // Returned even after an exception, so it is null only if inflation itself threw.
        return rootView;
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            //Closing tts engine once fragment is finished
            if (textToSpeech != null) {
                // Releases the engine created in onCreate; the instance cannot speak after this.
                textToSpeech.shutdown();
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(SupervisorWOOverviewFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Left empty because this screen registers no tab actions.
     */
    @Override
    public void setTabActionsClickEvent(){
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            //100: speech recognition request
            if (requestCode == 100 && resultCode == getActivity().RESULT_OK && data != null) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                //The recognized text is passed on to update note text
                String recognizedText = result.get(0);
                addNoteScreen.getNotesFromSpeech(recognizedText);
            }
        } catch (Exception ex) {
            DliteLogger.WriteLog(SupervisorWOOverviewFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void setWorkOrderDetail(){
        try {
            // Only the customer panel receives the speech engine and the two-pane flag.
            PanelUtil.getSupervisorWOCustomerInfoPanel(getActivity(), textToSpeech, workOrder, customerHeader, mTwoPane);
            PanelUtil.getSupervisorWOAssetInfoPanel(getActivity(), workOrder, assetHeader);
            PanelUtil.getSupervisorWOAdditionalInfoPanel(getActivity(), workOrder, additionalHeader);
        } catch (Exception ex) {
            DliteLogger.WriteLog(SupervisorWOOverviewFragment.class, AppSettings.LogLevel.Error, ex.getMessage());
        }
    }
}
