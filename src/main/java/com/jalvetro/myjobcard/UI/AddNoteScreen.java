/*
 * Shows a list of job notes and an input box where a new note can be typed or dictated, then saved
 * through a caller-supplied callback. onCreateView wires the buttons and creates a TextToSpeech
 * engine, and onDestroy shuts that engine down. Dictation starts a speech recognizer, whose first
 * result is appended to the input by getNotesFromSpeech; the spoken phrase "save notes" also
 * triggers saveNotes. The read-out button joins all notes and queues them to the engine in chunks,
 * and the utterance listener swaps the read and stop buttons on the UI thread. forCompFlow and
 * viewOnly decide which controls appear and how cancel and save behave.
 */
package com.jalvetro.myjobcard.UI;

import android.app.Activity;
import android.app.Dialog;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvetro.myjobcard.AppSettings.LogLevel;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class AddNoteScreen extends BaseFragment implements View.OnClickListener
{
	/**
	 * Request code passed when launching the recognizer and matched again in onActivityResult.
	 */
	public static final int REQ_CODE_SPEECH_INPUT = 104;
	public static final String TAG = AddNoteScreen.class.getName();
	Context context;
	/**
	 * Tracks whether animateFAB last expanded the add-note panel, so the next call collapses it.
	 */
	private boolean isFabOpen = false; 
	private BaseFragment baseFrg;
	private Button readOutBtn,cancelReadBtn,btnSpeak;
	private ListView notes;
	private NotesAdapter notesAdapter;
	/**
	 * Held by reference and handed to the adapter, so notes added through the adapter land in this
	 * same list, which the read-out then iterates.
	 */
	private ArrayList notesCollection;
	private StringBuilder stringBuilder;
	private Animation fab_open;
	private Animation fab_close;
	private EditText notesEditAddText;
	private View actionBtnLayout;
	private View rootView;
	private View addNotePanel;
	/**
	 * forCompFlow shows the reset button and changes cancel, save and dictation handling; viewOnly
	 * hides all editing controls.
	 */
	private boolean forCompFlow, viewOnly;
	private DLiteAlertDialog alertDialog;
	private TextToSpeech textToSpeech;
	
	private OnClickCancelListener clickCancelListener;
	
	private OnClickSaveListener clickSaveListener;
	
	public interface OnClickCancelListener
	{
		void onCancelClick();
	}
	
	public interface OnClickSaveListener
	{
		boolean onSaveClick(EditText saveText, View saveBtn, boolean forCompFlow);
	}
	
	/**
	 * Public no-argument constructor used when the framework recreates the fragment; no context or
	 * notes are set here.
	 */
	public AddNoteScreen()
	{
		
	}
	
	/**
	 * baseFrg, when given, is the fragment that launches the speech recognizer and so receives its
	 * result.
	 */
	public AddNoteScreen(Context context, BaseFragment baseFrg, ArrayList notesCollection)
	{
		this.baseFrg = baseFrg;
		this.context = context;
		this.notesCollection = notesCollection;
	}
	
	public AddNoteScreen(Context context, ArrayList notesCollection)
	{
		this.context = context;
		this.notesCollection = notesCollection;
	}
	
	public AddNoteScreen(Context context, ArrayList notesCollection, boolean forCompFlow, boolean viewOnly)
	{
		this.context = context;
		this.notesCollection = notesCollection;
		this.forCompFlow = forCompFlow;
		this.viewOnly = viewOnly;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		try
		{
			rootView = inflater.inflate(R.layout.content_workorder_notes, container, false);
			notes = (ListView) rootView.findViewById(R.id.notes);
			// Always scrolling and stacking from the bottom keeps the newest note visible as rows
			// are appended.
			notes.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
			notes.setStackFromBottom(true);
			notesAdapter = new NotesAdapter(context, notesCollection);
			notes.setAdapter(notesAdapter);
			btnSave = rootView.findViewById(R.id.saveBtn);
			btnCancel = rootView.findViewById(R.id.cancelImgBtn);
			btnReset = rootView.findViewById(R.id.resetBtn);
			readOutBtn = (Button) rootView.findViewById(R.id.readOutBtn);
			cancelReadBtn = (Button) rootView.findViewById(R.id.cancelReadBtn);
			rootView.findViewById(R.id.cancelBtn).setVisibility(View.GONE);
			notesEditAddText = (EditText) rootView.findViewById(R.id.txtAddNotes);	
			addNotePanel = rootView.findViewById(R.id.addNotesLayout);
			actionBtnLayout = rootView.findViewById(R.id.actionsLayout);
			fab_open = AnimationUtils.loadAnimation(context, R.anim.fab_open);
	    	fab_close = AnimationUtils.loadAnimation(context, R.anim.fab_close);
	    	
			btnSave.setOnClickListener(this);
			// getDialog is non-null only when the fragment is shown as a dialog, so the title is
			// set only in that case.
			if (getDialog() != null)
				getDialog().setTitle(getString(R.string.titleAddNotes));
			
			btnSpeak = (Button) rootView.findViewById(R.id.btnSpeak);
			btnSpeak.setVisibility(View.VISIBLE);
			btnSpeak.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Stops any running read-out and restores the read button before dictation
					// starts, so playback does not overlap the recognizer.
					if(textToSpeech.isSpeaking())
			    	{
						textToSpeech.stop();
						setReadOutBtn();
			    	}
			    	promptSpeechInput();
					
				}});
	    	
			if(forCompFlow)
			{		
				btnReset.setVisibility(View.VISIBLE);
			}

			// Runs after the forCompFlow check, so viewOnly hides the reset button even in the
			// completion flow.
			if (viewOnly)
			{
				btnReset.setVisibility(View.GONE);
				addNotePanel.setVisibility(View.GONE);
				btnSpeak.setVisibility(View.GONE);
				btnSave.setVisibility(View.GONE);
			}
			
			btnReset.setOnClickListener(this);		
			btnCancel.setOnClickListener(this);
			
			// Releases an engine left from an earlier view creation before a replacement is built.
			if(textToSpeech != null)
				textToSpeech.shutdown();
			textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
				
				@Override
				public void onInit(int status) {
					// Language is set only after the engine reports a successful init; otherwise
					// the engine keeps its own default.
					if(status == TextToSpeech.SUCCESS)
					{
						textToSpeech.setLanguage(Locale.getDefault());
					}
					
				}
			});
			
			// Engine callbacks arrive off the UI thread, which is why setStopBtn and setReadOutBtn
			// post their view changes with runOnUiThread. Only utterances with id "notes" toggle
			// the buttons.
			textToSpeech.setOnUtteranceProgressListener(new  UtteranceProgressListener() {
			    @Override
			    public void onStart(String utteranceId) {
			      if(utteranceId.equals("notes"))
			      {
			    	  setStopBtn();
			      }
			    }

			    @Override
			    public void onDone(String utteranceId) {
			      if(utteranceId.equals("notes"))
			      {
			    	  setReadOutBtn();
			      }
			    }

				@Override
				public void onError(String utteranceId) {
					
				}
			  });
			
			readOutBtn.setOnClickListener(this);
			cancelReadBtn.setOnClickListener(this);
		}
		catch(Exception e)
		{
			DliteLogger.WriteLog(AddNoteScreen.class, LogLevel.Error, e.getMessage());
		}
		
		return rootView;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if(textToSpeech != null)
			textToSpeech.shutdown();
	}
	
	/**
	 * Showing speech input dialog
	 * */
	private void promptSpeechInput() 
	{
		try
		{
			Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
					RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
			intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
					"Speak Up");
			try 
			{
				// The result is delivered to whichever component started the activity. Without
				// baseFrg, the recognizer is launched from the host activity only in the
				// completion flow; otherwise nothing is started.
				if(baseFrg != null)
				{
					baseFrg.startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
				}
				else
				{
					if(forCompFlow)
					{
						((BaseActivity)context).startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
					}
				}
			} 
			catch (ActivityNotFoundException a) 
			{
				DliteLogger.WriteLog(getClass(), LogLevel.Error, "Speech to Text is not supported, " + a.getMessage());
			}
		}
		catch(Exception e)
		{
			DliteLogger.WriteLog(AddNoteScreen.class, LogLevel.Error, e.getMessage());
		}
	}
	 

	@Override
	public void onClick(View v) 
	{
		try
		{
			if(v.getId() == R.id.saveBtn)
			{
				saveNotes(v);
			}
			else if(v.getId() == R.id.cancelImgBtn)
			{
				// In the completion flow cancel goes to onCompletionCancelClk; otherwise it closes
				// the dialog if there is one and does nothing when embedded.
				if(forCompFlow)
				{
					onCompletionCancelClk();
				}
				else if(getDialog() != null)
				{
					getDialog().dismiss();
				}
			}
			else if(v.getId() == R.id.resetBtn)
			{
				notesEditAddText.setText("");
			}
			else if(v.getId() == R.id.readOutBtn)
			{
				// The four-argument speak used by speech needs API 21, and a second tap while
				// speaking is ignored.
				if (Build.VERSION.SDK_INT >= 21 &&!textToSpeech.isSpeaking()) 
		    	{
					String text = "";
					if(notesCollection != null && notesCollection.size() > 0)
					{
						StringBuilder stringBuilder = new StringBuilder();
						// Empty notes are skipped and each kept note ends with a newline, e.g.
						// ["a", "", "b"] becomes "a\nb\n".
						for(Object item : notesCollection)
						{
							String note = String.valueOf(item);
							if(!note.isEmpty())
							{
								stringBuilder.append(note);
								stringBuilder.append("\n");
							}
						}
						
						text = stringBuilder.toString();
						text.length();
						if(!text.isEmpty())
						{
							// A rate of 0.75 is slower than the engine's normal rate of 1.0.
							textToSpeech.setSpeechRate(0.75f);
							speech(text);
						}
		    	}
		    }
			}
			else if(v.getId() == R.id.cancelReadBtn)
			{
				textToSpeech.stop();
				setReadOutBtn();
			}
		}
		catch(Exception e)
		{
			DliteLogger.WriteLog(AddNoteScreen.class, LogLevel.Error, e.getMessage());
		}
		
	}
	
	/**
	 * Shows the read button and hides stop; context must be a BaseActivity, or the cast fails and
	 * the exception is only logged.
	 */
	private void setReadOutBtn()
	{
		try
		{
			((BaseActivity)context).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					readOutBtn.setVisibility(View.VISIBLE);
					cancelReadBtn.setVisibility(View.GONE);
				}
			});
		}
		catch(Exception e)
		{
			DliteLogger.WriteLog(AddNoteScreen.class, LogLevel.Error, e.getMessage());
		}
	}
	
	/**
	 * Inverse of setReadOutBtn, called when an utterance with id "notes" starts.
	 */
	private void setStopBtn()
	{
		try
		{
			((BaseActivity)context).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					readOutBtn.setVisibility(View.GONE);
					cancelReadBtn.setVisibility(View.VISIBLE);
				}
			});
		}
		catch(Exception e)
		{
			DliteLogger.WriteLog(AddNoteScreen.class, LogLevel.Error, e.getMessage());
		}
	}

	@Override
	public void onCancelClick()
	{
		try
		{
			// As a dialog, cancel closes it; when embedded, cancel only clears the input.
			if(getDialog() != null)
				dismiss();
			else
				notesEditAddText.setText("");
		}
		catch(Exception e)
		{
			DliteLogger.WriteLog(AddNoteScreen.class, LogLevel.Error, e.getMessage());
		}
	}
	
	/**
	 * Toggles the add-note panel's layout weight between 0 and 0.4; setting the params again makes
	 * the layout re-measure.
	 */
	private void animateFAB()
	{
		try
		{	    
	    	new OvershootInterpolator();
	        LinearLayout.LayoutParams params;
	        params = (LinearLayout.LayoutParams) addNotePanel.getLayoutParams();

	        if(isFabOpen){
	        	isFabOpen = false;
	            params.weight = 0;
	            addNotePanel.setLayoutParams(params);
	        } else {
	        	isFabOpen = true;
	            params.weight = 0.4f;
	        	addNotePanel.setLayoutParams(params);
	        }	
		}
		catch(Exception e)
		{
			DliteLogger.WriteLog(AddNoteScreen.class, LogLevel.Error, e.getMessage());
		}
	}
	
	public void getNotesFromSpeech(String response)
	{		
		try
		{
			// Recognized text is appended to the existing input with no separator. The match is
			// case-sensitive and replace removes every occurrence, e.g. "check pump save notes"
			// appends "check pump " and then saves.
			if(response != null && response.length() > 0)
			{
				if(response.contains("save notes"))
				{
					String strNotesFromSpeech = response.replace("save notes", "");
					notesEditAddText.setText(notesEditAddText.getText() + strNotesFromSpeech);
					// Passing null means there is no button to disable during the save.
					saveNotes(null);
				}					
				else
				{
					notesEditAddText.setText(notesEditAddText.getText() +  response);
				}
			}
		}
		catch(Exception e)
		{
			DliteLogger.WriteLog(getClass(), LogLevel.Error, e.getMessage());
		}
	}
	
	public void setOnCancelClickListener(OnClickCancelListener listener)
	{
		this.clickCancelListener = listener;
	}
	
	public void setOnSaveClickListener(OnClickSaveListener listener)
	{
		this.clickSaveListener = listener;
	}
	
	private void saveNotes(View v)
	{
		boolean isAdded = false;
		
		try
		{
			// Empty input only raises an alert; isAdded stays false, so nothing is appended or
			// cleared.
			if(notesEditAddText.getText() == null || notesEditAddText.getText().toString().length() <= 0)
				DialogsUtility.showAlertPopup(context, getString(R.string.alertTitle), getString(R.string.lbl_enter_notes));
			else
			{
				// The button stays unclickable while the listener runs, which blocks repeated
				// taps, and is re-enabled afterwards.
				if(v != null)
					v.setClickable(false);
				
				if(clickSaveListener != null)
					isAdded = clickSaveListener.onSaveClick(notesEditAddText, v, forCompFlow);
				
			}
			
			// In the completion flow the local list is left unchanged whatever the listener
			// returns; otherwise a true result appends the text and clears the input.
			if(!forCompFlow && isAdded)
			{
				notesAdapter.add(notesEditAddText.getText().toString());
				notesAdapter.notifyDataSetChanged();
				notesEditAddText.setText("");
			}
			
			if(v != null)
				v.setClickable(true);
		}
		catch(Exception e)
		{
			DliteLogger.WriteLog(AddNoteScreen.class, LogLevel.Error, e.getMessage());
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		try
		{
			super.onActivityResult(requestCode, resultCode, data);
			
			if(requestCode == REQ_CODE_SPEECH_INPUT)
			{
				// A cancelled or empty recognizer result is ignored; only the first candidate in
				// EXTRA_RESULTS is used.
				if(resultCode == Activity.RESULT_OK && data != null)
				{
					ArrayList<String> result = data.getStringArrayListExtra(
							RecognizerIntent.EXTRA_RESULTS);
					String response = result.get(0);
					getNotesFromSpeech(response);
				}
			}
		}
		catch(Exception e)
		{
			DliteLogger.WriteLog(AddNoteScreen.class, LogLevel.Error, e.getMessage());
		}
	}
	
	protected class NotesAdapter extends BaseAdapter
	{
		private ArrayList notes;
		private Context context;
		
		public NotesAdapter(Context context, ArrayList notes)
		{
			// A null list is replaced by a new list that only this adapter holds, so later
			// additions do not reach notesCollection.
			this.notes = notes == null ?  new ArrayList<String>() : notes;
			this.context = context;
		}

		@Override
		public int getCount() {
			return notes.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent)
		{
			try
			{
				// Recycles rows; simple_list_item_1's root view is a TextView, which makes the
				// cast below valid.
				if(convertView == null)
					convertView = View.inflate(context, android.R.layout.simple_list_item_1, null);
									
				((TextView) convertView).setText(String.valueOf(notes.get(pos)));
				convertView.setClickable(false);	
			}
			catch(Exception e)
			{
				DliteLogger.WriteLog(getClass(), LogLevel.Error, e.getMessage());
			}
			
			return convertView;
		}
		
		public void add(String note)
		{
			notes.add(note);
		}
		
	}
	
	// Speaks the text in chunks of 20 characters; the last partial chunk ends the loop
	private void speech(String longText)
	{
		// i and j bound the current 20-character window and advance together after each queued
		// chunk.
		int i=0;
		int j=20;
		
		HashMap<String, String> myHashAlarm;
		
		int length;
		length=longText.length();
		longText = longText.substring(0, length);
		while(true)
		{	
			  Log.e("in loop",i+"");
			  try{
				  String part = longText.substring(i, j);
				  myHashAlarm = new HashMap();
				  myHashAlarm.put( TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, part );
			
				  Bundle params = new Bundle();
				  for (String st : myHashAlarm.keySet()) {
				    params.putString(st, myHashAlarm.get(st));
				  }
				  
				  // Each full chunk is queued behind earlier ones with utterance id "notes", so
				  // the listener toggles the buttons for it.
				  textToSpeech.speak(part, TextToSpeech.QUEUE_ADD, params, "notes");
				  i = i+20;
				  j = j+20;
		
			
			  }
			  catch(Exception e){
				// Reached when substring runs past the end. For a 45-character text, chunks 0–20
				// and 20–40 are spoken and 40–45 is spoken here. For exactly 40 characters, this
				// remainder is empty. This last piece has no utterance id and produces no "notes"
				// callbacks.
				String part = longText.substring(i, longText.length());
				textToSpeech.speak(part, TextToSpeech.QUEUE_ADD, null);
			
				break;
			  }
			}
	}

	@Override
	public void onBackClick() {
		
		try
		{
			// Asks for confirmation before leaving. Declining closes only the dialog, while
			// confirming finishes the host activity with RESULT_CANCELED so its caller sees a
			// cancel.
			alertDialog = new DLiteAlertDialog(getString(R.string.alertTitle), getActivity());
			alertDialog.setAlertMessage(getString(R.string.alertOnCompletionCancelled));
			
			alertDialog.setOnNegativeBtnClickListener(new DialogsUtility.OnNegativeBtnClickListener() {
				
				@Override
				public void onNegativeBtnClick(Dialog dialog) {
					alertDialog.dismiss();					
				}
			});
			
			
			alertDialog.setOnPositiveBtnClickListener(new DialogsUtility.OnPositiveBtnClickListener() {
				
				@Override
				public void onPositiveBtnClick(Dialog dialog) {
					alertDialog.dismiss();
					getActivity().setResult(Activity.RESULT_CANCELED);
					getActivity().finish();	
				}
			});
			
			alertDialog.show();
		}
		catch(Exception e)
		{
			DliteLogger.WriteLog(AddNoteScreen.class, LogLevel.Error, e.getMessage());
		}
	}
}
