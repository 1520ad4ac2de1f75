/*
 * Shows a notes editor for a notification, filled by typing or by speech recognition and read
 * aloud in 20-character chunks through text-to-speech. onCreateView wires the buttons and creates
 * the speech engine, whose progress callbacks swap the read-out and stop buttons on the UI thread.
 * Recognised phrases are appended to the editor, and a phrase containing "save notes" also
 * triggers the same save path as the save button, which hands the editor to the registered
 * OnClickSaveListener. The engine is stopped and released in onDestroyView, so speech must not be
 * started after that.
 */
package com.jalvetro.myjobcard.UI;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class AddNotificationNotes extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private EditText notesEditAddText;
    private Button btnSpeak;
    public static final String TAG = AddNoteScreen.class.getName();
    private OnClickSaveListener clickSaveListener;
    private boolean forCompFlow;
    /**
     * Used to build the speech engine, to show alerts and, cast to BaseActivity, to post UI
     * updates and launch recognition; constructors that omit it leave it null.
     */
    private Context context;
    /**
     * When set, speech recognition is launched through this fragment, so the result is delivered
     * to its onActivityResult rather than this one's.
     */
    private BaseFragment baseFrg;
    private TextToSpeech textToSpeech;
    private Button readOutBtn,cancelReadBtn;
    /**
     * Text read aloud by the read-out button; it is fixed at construction and is not taken from
     * the editor.
     */
    private String notesText;

    public AddNotificationNotes() {

    }

    /**
     * method to intalization of variables
     */
    public AddNotificationNotes(Context context,String notesText) {
        this.context = context;
        this.notesText=notesText;
    }

    /**
     * Variant used when a host fragment should own the speech-recognition request.
     */
    public AddNotificationNotes(Context context, BaseFragment baseFrg, String notesText) {
        this.baseFrg = baseFrg;
        this.context = context;
        this.notesText=notesText;
    }

    /**
     * Variant for the completion flow: forCompFlow makes cancel run onCompletionCancelClk, lets
     * the activity launch recognition and is passed on to the save listener.
     */
    public AddNotificationNotes(Context currentContext, String notesText, boolean flow) {
        this.context = currentContext;
        this.forCompFlow = flow;
        this.notesText=notesText;
    }


    /**
     * Callback that performs the actual save; it receives the editor, the clicked view (null for a
     * spoken save command) and the flow flag.
     */
    public interface OnClickSaveListener {
        boolean onSaveClick(EditText notesEditText, View calledView, boolean isFlow);
    }

    public void setOnSaveClickListener(OnClickSaveListener listener) {
        this.clickSaveListener = listener;
    }

    /**
     * method to inflate layout and intialization of variables
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Every setup step is inside one try, so a failure is only logged and rootView may be
        // returned null or only partly wired.
        try {
            rootView = inflater.inflate(R.layout.content_workorder_notes, container, false);
            btnSave = rootView.findViewById(R.id.saveBtn);
            btnCancel = rootView.findViewById(R.id.cancelImgBtn);
            btnReset = rootView.findViewById(R.id.resetBtn);
            readOutBtn=(Button)rootView.findViewById(R.id.readOutBtn);
            cancelReadBtn=(Button)rootView.findViewById(R.id.cancelReadBtn);
            rootView.findViewById(R.id.cancelBtn).setVisibility(View.GONE);
            notesEditAddText = (EditText) rootView.findViewById(R.id.txtAddNotes);
            btnSave.setOnClickListener(this);
            if (getDialog() != null) {
                getDialog().setTitle(getString(R.string.titleAddNotes));
            }
            btnSpeak = (Button) rootView.findViewById(R.id.btnSpeak);
            btnSpeak.setVisibility(View.VISIBLE);
            btnSpeak.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reading aloud is stopped first so the engine does not talk over the
                    // recognition prompt.
                    if (textToSpeech.isSpeaking()){
                        textToSpeech.stop();
                        setReadOutBtn();
                    }
                    promptSpeechInput();
                }
            });
            //Disable reset button
            btnReset.setVisibility(View.GONE);

            btnCancel.setOnClickListener(this);


            // The engine initialises asynchronously; the default locale is set only once onInit
            // reports SUCCESS.
            textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        textToSpeech.setLanguage(Locale.getDefault());
                    }
                }
            });
            // Progress callbacks arrive off the UI thread, which is why setStopBtn and
            // setReadOutBtn post their view changes with runOnUiThread.
            textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                    // Every chunk except the last is queued with the utterance id "notes", so each
                    // of them toggles the buttons when it starts and ends.
                    if (utteranceId.equals("notes")) {
                        setStopBtn();
                    }
                }

                @Override
                public void onDone(String utteranceId) {
                    if (utteranceId.equals("notes")) {
                       setReadOutBtn();
                    }
                }

                @Override
                public void onError(String utteranceId) {
                }
            });
            readOutBtn.setOnClickListener(this);
            cancelReadBtn.setOnClickListener(this);
        } catch (Exception e) {
            DliteLogger.WriteLog(AddNoteScreen.class, AppSettings.LogLevel.Error, e.getMessage());
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The engine holds a native service connection; it is shut down here and cleared so a
        // later fragment view creates a fresh one.
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        super.onDestroyView();
    }

    /**
     * Shows the read-out button and hides the stop button; if context is not a BaseActivity the
     * cast fails and the error is only logged.
     */
    private void setReadOutBtn(){
        try {
            ((BaseActivity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    readOutBtn.setVisibility(View.VISIBLE);
                    cancelReadBtn.setVisibility(View.GONE);
                }
            });
        }catch (Exception e){
            DliteLogger.WriteLog(AddNoteScreen.class, AppSettings.LogLevel.Error, e.getMessage());
        }

    }

    private void setStopBtn(){
        try {
            ((BaseActivity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    readOutBtn.setVisibility(View.GONE);
                    cancelReadBtn.setVisibility(View.VISIBLE);
                }
            });
        }catch (Exception e){
            DliteLogger.WriteLog(AddNoteScreen.class, AppSettings.LogLevel.Error, e.getMessage());
        }

    }

    // method to call speech
    private void promptSpeechInput() {

        try {
            // Free-form recognition in the device locale; the result returns under request code
            // 104 to whichever component starts the activity.
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak Up");
            try {
                // If there is no host fragment and forCompFlow is false, no recognition is
                // launched at all.
                if (baseFrg != null) {
                    baseFrg.startActivityForResult(intent, 104);
                } else {
                    if (forCompFlow)
                        ((BaseActivity) context).startActivityForResult(intent, 104);
                }

            } catch (ActivityNotFoundException a) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, "Speech to Text is not supported, " + a.getMessage());
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(AddNoteScreen.class, AppSettings.LogLevel.Error, e.getMessage());

        }
    }

    // retrieving notes from speech
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 100 is handled; results under any other code are ignored here.
            switch (requestCode) {

                case 100: {
                    if (resultCode == getActivity().RESULT_OK && null != data) {

                        ArrayList<String> result = data
                                .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                        // The first entry of the results list is the recogniser's top match.
                        String speechStr = result.get(0);

                        getNotesFromSpeech(speechStr);

                    }
                    break;
                }

            }
        } catch (Exception e) {
            DliteLogger.WriteLog(AddNoteScreen.class, AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    public void getNotesFromSpeech(String result) {
        try {
            // Spoken text is appended with no separator, e.g. an editor holding "Pump ok" plus
            // "leak fixed save notes" becomes "Pump okleak fixed " and is then saved.
            if (result != null && result.length() > 0) {
                if (result.contains("save notes")) {
                    String notes = result.replace("save notes", "");
                    notesEditAddText.setText(notesEditAddText.getText() + notes);
                    // Passing null skips the clickable toggling in saveNotes and gives the
                    // listener a null view.
                    saveNotes(null);
                } else {
                    notesEditAddText.setText(notesEditAddText.getText() + result);

                }
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }

    }

    //method to save notes
    private void saveNotes(View view) {
        try {
            // An empty editor shows an alert instead of calling the listener.
            if (notesEditAddText.getText() != null && notesEditAddText.getText().toString().length() > 0) {

                // The button is made unclickable only while the listener runs synchronously, which
                // blocks a repeated tap during that call.
                if (view != null) view.setClickable(false);
                if (clickSaveListener != null)
                    clickSaveListener.onSaveClick(notesEditAddText, view, forCompFlow);
            } else {
                DialogsUtility.showAlertPopup(
                        context,
                        getString(R.string.alertTitle),
                        getString(R.string.lbl_enter_notes));

            }
            // Clickability is restored on both the saved and the empty-input paths.
            if (view != null) view.setClickable(true);

        } catch (Exception e) {
            DliteLogger.WriteLog(AddNoteScreen.class, AppSettings.LogLevel.Error, e.getMessage());

        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.saveBtn) {
                saveNotes(view);
            } else if (view.getId() == R.id.cancelImgBtn) {
                if (forCompFlow)
                    onCompletionCancelClk();
                else if (getDialog() != null)
                    getDialog().dismiss();
            }else if (view.getId()==R.id.readOutBtn){
                // The four-argument speak call used by speech needs API 21, so reading aloud does
                // nothing on older devices.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (!textToSpeech.isSpeaking()) {
                        if (notesText!=null && !notesText.isEmpty()){
                            // Speech is slowed to three quarters of normal speed for every chunk.
                            textToSpeech.setSpeechRate((float) 0.75);
                            speech(notesText);
                        }

                    }
                }
            }else if (view.getId()==R.id.cancelReadBtn){
                // Stopping drops all queued chunks, so the remaining text is not read.
                textToSpeech.stop();
                setReadOutBtn();
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(AddNoteScreen.class, AppSettings.LogLevel.Error, e.getMessage());

        }
    }

    // speaks the text in chunks of 20 characters; the remainder is spoken once a chunk runs past the end
    private void speech(String text) {
        {
            // Chunk bounds advance by 20 until substring runs past the end and throws; the catch
            // block then speaks the remainder and ends the loop.
            int maxLimit=text.length();
            int startRange=0;
            int endRange=20;
            String text_to_speak=text.substring(0, maxLimit);
            while (true){
                Log.e("in loop", "" + startRange);
                try{
                    // For a 45-character text this yields [0,20) and [20,40); the third call,
                    // substring(40,60), throws and the catch speaks [40,45). A text shorter than
                    // 20 characters goes straight to the catch and is spoken whole.
                    String part=text_to_speak.substring(startRange, endRange);
                    HashMap<String, String> myHashRender = new HashMap();
                    myHashRender.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, part);
                    Bundle params = new Bundle();
                    for (String key : myHashRender.keySet()) {
                        params.putString(key, myHashRender.get(key));
                    }
                    // QUEUE_ADD appends each chunk after those already queued, so they are spoken
                    // in order instead of replacing one another.
                    textToSpeech.speak(part, TextToSpeech.QUEUE_ADD, params, "notes");
                    startRange=startRange+ 20;
                    endRange=endRange+20;

                }catch (Exception e){
                    // When the length is an exact multiple of 20, this remainder is the empty
                    // string.
                    String part=text_to_speak.substring(startRange, text_to_speak.length());
                    // This final chunk goes through the older speak overload with no parameters,
                    // so it carries no "notes" utterance id.
                    textToSpeech.speak(part, TextToSpeech.QUEUE_ADD, null);
                    break;

                }

            }
        }
        }
}
