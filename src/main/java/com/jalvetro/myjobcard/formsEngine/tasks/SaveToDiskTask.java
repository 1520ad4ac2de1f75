/*
 * Validates the answers held by the shared form controller on a background thread, then saves the
 * filled-in form XML as a hex string in the offline response store and, for a new instance, also
 * as files on disk. The first execute argument, kept in oldInstanceID, chooses the path. Null
 * means a new response, instance and submission files, and savepoint cleanup. Any other value
 * means the stored response with that ID is updated and the disk is left alone. Progress strings
 * flow through publishProgress to the listener's onProgressStep, and the final SaveResult reaches
 * savingComplete on the UI thread, with every exception after validation turned into SAVE_ERROR.
 */
package com.jalvetro.myjobcard.formsEngine.tasks;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.formsEngine.application.Collect;
import com.jalvetro.myjobcard.formsEngine.exception.EncryptionException;
import com.jalvetro.myjobcard.formsEngine.listener.FormSavedListener;
import com.jalvetro.myjobcard.formsEngine.logic.FormController;
import com.jalvetro.myjobcard.formsEngine.provider.InstanceProviderAPI;
import com.jalvetro.myjobcard.formsEngine.utilities.FileUtils;
import com.jalvetro.myjobcard.types.ResponseMasterModel;
import com.jalvetro.myjobcard.types.WorkOrder;
import com.jalvetro.myjobcard.types.attachment.UploadNotificationAttachmentContent;
import com.jalvetro.myjobcard.util.ConfigManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Set;

import org.javarosa.core.model.FormDef;
import org.javarosa.core.model.IDataReference;
import org.javarosa.core.model.SubmissionProfile;
import org.javarosa.core.model.instance.TreeElement;
import org.javarosa.core.services.transport.payload.ByteArrayPayload;
import org.javarosa.form.api.FormEntryController;

/**
 * Background task for saving.
 *
 */
public class SaveToDiskTask extends AsyncTask<String, String, SaveResult> {

	private static final String t = "SaveToDiskTask";

	private Uri mUri;
	private Boolean mSave;
	private Boolean mMarkCompleted;
	private String mInstanceName;
	private FormSavedListener mSavedListener;


	/**
	 * Result codes carried by SaveResult: doInBackground sets SAVED_AND_EXIT when constructed with
	 * saveAndExit true, SAVED otherwise, and SAVE_ERROR on any exception, while a failed
	 * validation carries the form engine's own status code instead.
	 */
	public static final int SAVED = 500;
	public static final int SAVE_ERROR = 501;
	public static final int VALIDATE_ERROR = 502;
	public static final int VALIDATED = 503;
	public static final int SAVED_AND_EXIT = 504;

	/**
	 * Built by saveToOfflineStore only when a new response is created; an existing response found
	 * through oldInstanceID is updated through its own model and leaves this field unchanged.
	 */
	private ResponseMasterModel responseMasterModel = null;

	/**
	 * Set from the first execute argument; null marks a new instance, and any other value names
	 * the stored response to update and suppresses all disk writes and savepoint deletion.
	 */
	public String oldInstanceID=null;

	/**
	 * Copied into a newly created offline response; both stay null when the four-argument
	 * constructor is used.
	 */
	private String mFormId;
	private String mFormVersion;

	@Override
	protected void onPostExecute (SaveResult result) {
		// Locks on the task so a listener swap through setFormSavedListener cannot interleave with
		// delivery; a null result, returned when the task was cancelled after validation, is not
		// delivered.
		synchronized (this) {
			if (mSavedListener != null)
				if ( result != null ) {
					mSavedListener.savingComplete(result);
				}
		}
	}

	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);

		// Read once into a local so the null check and the call see the same listener; only a
		// single progress string per update is forwarded.
		FormSavedListener listener = mSavedListener;
		if (listener != null && values != null && values.length == 1) {
			listener.onProgressStep(values[0]);
		}
	}

	/**
	 * Initialize {@link SaveToDiskTask} with {@link Uri} specifying what to save,
	 * markCompleted flag, and whether to exit after saving.
	 * 
	 * @param uri
	 * @param saveAndExit
	 * @param markCompleted
	 */
	public SaveToDiskTask(Uri uri, Boolean saveAndExit, Boolean markCompleted, String updatedName) {
		mUri = uri;
		mSave = saveAndExit;
		mMarkCompleted = markCompleted;
		mInstanceName = updatedName;
	}

	/**
	 * Same as the four-argument constructor but also records the form ID and version written into
	 * new offline responses.
	 */
	public SaveToDiskTask(Uri uri, Boolean saveAndExit, Boolean markCompleted, String updatedName, String formId, String formVersion) {
		mUri = uri;
		mSave = saveAndExit;
		mMarkCompleted = markCompleted;
		mInstanceName = updatedName;
		mFormId = formId;
		mFormVersion = formVersion;
	}

	public void setFormSavedListener(FormSavedListener fsl) {
		synchronized (this) {
			mSavedListener = fsl;
		}
	}


	@Override
	protected SaveResult doInBackground(String... parms) {
		SaveResult savedStatus = new SaveResult();
		FormController formController = Collect.getInstance().getFormController();
		// execute must be given at least one argument, possibly null, or this indexing throws.
		oldInstanceID=parms[0];

		publishProgress(Collect.getInstance().getString(
				R.string.survey_saving_validating_message));
		try {
			// Validation runs with mMarkCompleted, and any status other than ANSWER_OK is returned
			// as the result code unchanged with nothing saved.
			int validateStatus = formController.validateAnswers(mMarkCompleted);
			if (validateStatus != FormEntryController.ANSWER_OK) {
				savedStatus.setSaveResult(validateStatus);
				return savedStatus;
			}
		} catch (Exception e) {
			Log.e(t, e.getMessage(), e);
			savedStatus.setSaveErrorMessage(e.getMessage());
			savedStatus.setSaveResult(SaveToDiskTask.SAVE_ERROR);
			return savedStatus;
		}

		// Checked once after validation; a cancel arriving later does not stop the save.
		if (isCancelled()) {
			return null;
		}

		// Post-process only when the instance is marked complete
		if (mMarkCompleted) {
			formController.postProcessInstance();
		}

		Collect.getInstance().getActivityLogger().logInstanceAction(this, "save",
				Boolean.toString(mMarkCompleted));
		// close all open databases of external data.
		Collect.getInstance().getExternalDataManager().close();


		// A name from the form's submission metadata takes precedence over the one given to the
		// constructor.
		String instanceName = formController.getSubmissionMetadata().instanceName;
		if (instanceName != null) {
			mInstanceName = instanceName;
		}

		try {
			// exportData throws on store or file failures, including the IllegalStateException
			// from saveToOfflineStore, and each of them lands in the catch below as SAVE_ERROR.
			exportData(mMarkCompleted);
			// We are done saving the file - can delete the savepoint file now...
			if(oldInstanceID==null) {
				// The savepoint is removed only for a new instance and only after the data and
				// files were written, so a failed save leaves it in place.
				File savepoint = savepointFile(formController.getInstancePath());
				if (savepoint.exists()) {
				    FileUtils.deleteAndReport(savepoint);
				}
			}
			savedStatus.setSaveResult( (mSave) ? SaveToDiskTask.SAVED_AND_EXIT : SaveToDiskTask.SAVED );
		} catch (Exception e) {
			Log.e(t, e.getMessage(), e);
			savedStatus.setSaveErrorMessage(e.getMessage());
			savedStatus.setSaveResult(SaveToDiskTask.SAVE_ERROR);
		}
		return savedStatus;
	}
	
	
	private void updateInstanceDatabase(boolean incomplete, boolean canEditAfterCompleted) {
		FormController formController = Collect.getInstance().getFormController();
		ContentValues values = new ContentValues();
		if (mInstanceName != null) {
			values.put("displayName", mInstanceName);
		}
		if(!incomplete && mMarkCompleted) {
			values.put("status", "complete");
		} else {
			values.put("status", "incomplete");
		}
		values.put("canEditWhenComplete", Boolean.toString(canEditAfterCompleted));

		// update this whether or not the status is complete...
		if (Collect.getInstance().getContentResolver().getType(mUri)
				.equals("vnd.android.cursor.item/vnd.odk.instance")) {
			int updated =
					Collect.getInstance().getContentResolver().update(mUri, values, null, null);
			if (updated > 1) {
				Log.w(t, "Updated more than one entry, that's not good: " + mUri.toString());
			} else if (updated == 1) {
				Log.i(t, "Instance successfully updated");
			} else {
				Log.e(t, "Instance doesn't exist but we have its Uri!! " + mUri.toString());
			}
		} else if (Collect.getInstance().getContentResolver().getType(mUri)
				.equals("vnd.android.cursor.item/vnd.odk.form")) {
			// We are dealing with a FORM, have instancePath...
			String instancePath = formController.getInstancePath().getAbsolutePath();
			String[] selectionArgs = { instancePath };
			int updated =
					Collect.getInstance().getContentResolver()
							.update(InstanceProviderAPI.InstanceColumns.CONTENT_URI, values,
									"instanceFilePath=?", selectionArgs);
			if (updated > 1) {
				Log.w(t, "Updated more than one entry, that's not good: " + instancePath);
			} else if (updated == 1) {
				Log.i(t, "Instance found and successfully updated: " + instancePath);
			} else {
				// No instance row yet, so create one from the form's data.
				Log.i(t, "No instance found, creating");

				// Create DB entry
				Cursor instanceCursor = null;
				try {
					instanceCursor = Collect.getInstance().getContentResolver().query(mUri, null, null, null, null);
				    // retrieve the form definition...
				    instanceCursor.moveToFirst();

				    String formID = instanceCursor.getString(instanceCursor.getColumnIndex("jrFormId"));
				    String formVersion = instanceCursor.getString(instanceCursor.getColumnIndex("jrVersion"));
				    String displayName = instanceCursor.getString(instanceCursor.getColumnIndex("displayName"));
				    String submissionURI = null;
				    if ( !instanceCursor.isNull(instanceCursor.getColumnIndex("submissionUri")) ) {
				    	submissionURI = instanceCursor.getString(instanceCursor.getColumnIndex("submissionUri"));
				    }

				    values.put("instanceFilePath", instancePath);
				    values.put("submissionUri", submissionURI);
				    if ( mInstanceName != null ) {
				    	values.put("displayName", mInstanceName);
				    } else {
				    	values.put("displayName", displayName);
				    }
				    values.put("jrFormId", formID);
				    values.put("jrVersion", formVersion);
				} finally {
					if ( instanceCursor != null ) {
						instanceCursor.close();
					}
				}
				mUri = Collect.getInstance().getContentResolver().insert(InstanceProviderAPI.InstanceColumns.CONTENT_URI, values);
			}
		}
	}
	
	
	/**
	 * Maps an instance file to its savepoint in the cache directory by appending ".save" to the
	 * file name, e.g. "abc.xml" becomes "abc.xml.save" under CACHE_PATH; the instance's own
	 * directory is not part of the result, so instance files with the same name share one
	 * savepoint path.
	 */
	static public File savepointFile(File instanceXml) {
		File cacheDir = new File(Collect.CACHE_PATH);
        return new File(cacheDir, instanceXml.getName() + ".save");
	}
	

	/**
	 * Writes the data to the offline store and to disk.
	 * @param markCompleted 
	 * @throws EncryptionException 
	 */
	private void exportData(boolean markCompleted) throws IOException, EncryptionException {
		FormController formController = Collect.getInstance().getFormController();

		publishProgress(Collect.getInstance().getString(
				R.string.survey_saving_collecting_message));
		ByteArrayPayload payload = formController.getFilledInFormXml();
        // write out xml
		String instancePath = formController.getInstancePath().getAbsolutePath();
		
		publishProgress(Collect.getInstance().getString(
				R.string.survey_saving_saving_message));
		// The store is written before any file, so a store failure aborts before instance.xml is
		// touched.
		saveToOfflineStore(payload);
		if(oldInstanceID==null) {
			exportXmlFile(payload, instancePath);
		}

		if ( markCompleted && oldInstanceID==null ) {
			// When the submission covers the whole form, instance.xml is kept and the temporary
			// submission.xml is deleted; otherwise instance.xml is replaced by the submission XML.
			boolean canEditAfterCompleted = formController.isSubmissionEntireForm();
	        	
			// Add the copy of the submission.xml to the instance directory
			File instanceXml = formController.getInstancePath();
			File submissionXml = new File(instanceXml.getParentFile(), "submission.xml");
			ByteArrayPayload rawSubmissionPayload = formController.getSubmissionXml();
        
			publishProgress(Collect.getInstance().getString(
					R.string.survey_saving_finalizing_message));
			if(oldInstanceID==null) {
				exportXmlFile(rawSubmissionPayload, submissionXml.getAbsolutePath());
			}

			// The delete must come before the rename because File.renameTo onto an existing file
			// is platform-dependent; either failure becomes an IOException that doInBackground
			// reports as SAVE_ERROR.
			if ( !canEditAfterCompleted ) { 
				
				// Delete the original instance.xml
				if ( !instanceXml.delete() ) {
					String error = "Error deleting " + instanceXml.getAbsolutePath()
                            + " prior to renaming submission.xml";
					Log.e(t, error);
					throw new IOException(error);
				}

				// And rename the submission.xml to instance.xml
				if ( !submissionXml.renameTo(instanceXml) ) {
					String error = "Error renaming submission.xml to " 
                            + instanceXml.getAbsolutePath();
					Log.e(t, error);
					throw new IOException(error);
				}
			} else {
            // caller wants to save the 
            // resulting xml but not delete
            // the instance; a failed delete
            // of "submission.xml" is only logged.
            
            if ( !submissionXml.delete() ) {
                // we are in a bad state -- the instance
                // is still re-openable...
                Log.w(t,"Error deleting " + submissionXml.getAbsolutePath() + " (instance is re-openable)");
            }
        }
		}
	}
	
	
	/**
	 * Replaces the file at path with the payload bytes: an existing file is deleted first, with an
	 * IOException if that fails. The payload is read by a single read call into a buffer of
	 * getLength() bytes. If that read yields nothing, no file is written, so the old file is gone
	 * and no new one exists. The "rws" mode makes each write reach storage together with the
	 * file's metadata before returning.
	 */
	static void exportXmlFile(ByteArrayPayload payload, String path) throws IOException {
        File fi = new File(path);

        if ( fi.exists() ) {
            if ( !fi.delete() ) {
                throw new IOException("Cannot overwrite " + path + ". Perhaps the file is locked?");
            }
        }

        // create data stream
    	InputStream is = payload.getPayloadStream();
    	int len = (int) payload.getLength();
	
    	// read from data stream
    	byte[] data = new byte[len];
    	int read = is.read(data, 0, data.length);
    	if ( read > 0 ) {
    		// write xml file
    		RandomAccessFile randomAccessFile = null;
            try {
                // Write the new file
        	 	randomAccessFile = new RandomAccessFile(fi, "rws");
        	 	randomAccessFile.write(data);

            } catch ( Throwable e ) {
                throw e;
            } finally {
                if ( randomAccessFile != null ) {
                    try {
                        randomAccessFile.close();
                    } catch (IOException e) {
                        // A close failure is only logged, so the written data stands and no
                        // exception reaches the caller.
                        Log.e(t, "Error closing RandomAccessFile: " + path, e);
                    }
                }
            }
    	}
    }

	/**
	 * The stream is read as characters, line terminators included. On an
	 * IOException, the text read so far is returned.
	 */
	private static String getStringFromInputStream(InputStream is) {

		BufferedReader br = null;
		StringBuilder sb = new StringBuilder();

		char[] buffer = new char[4096];
		int count;
		try {

			// Without a charset argument the reader decodes with the platform default charset; the
			// loop copies up to 4096 characters per read.
			br = new BufferedReader(new InputStreamReader(is));
			while ((count = br.read(buffer)) != -1) {
				sb.append(buffer, 0, count);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return sb.toString();

	}


	/**
	 * Encodes the payload as hex and writes it to the offline store. With oldInstanceID null a new
	 * response is created. Otherwise the response matching that ID on the current work order is
	 * updated in place and the method returns, and if none matches, a new response is created
	 * instead. Store errors surface as IllegalStateException.
	 */
	public void saveToOfflineStore(ByteArrayPayload payload){
		FormController formController = Collect.getInstance().getFormController();
		InputStream is = payload.getPayloadStream();
		String Data = getStringFromInputStream(is);

		byte[] bytes = Data.getBytes();

		// The text is re-encoded with the default charset and read as one big-endian
		// two's-complement number, giving two hex digits per byte, e.g. "<a/>" (3C 61 2F 3E)
		// becomes "3c612f3e"; an empty payload makes the BigInteger constructor throw
		// NumberFormatException.
		BigInteger responseNumber = new BigInteger(bytes);
		String hexData = responseNumber.toString(16);
		// Requires a current work order; its number keys both the lookup of an existing response
		// and a new one.
		String woNum = WorkOrder.getCurrWo().getWorkOrderNum();
		if(oldInstanceID==null) {
			// Creator and creation time are set only on new responses; an updated response gets
			// only a modified time.
			responseMasterModel = new ResponseMasterModel();
			responseMasterModel.setMode(AppSettings.EntityMode.Create);
			//Auto-Populate Required Info for all Responses
			responseMasterModel.setCreatedBy(AppSettings.strUser);
			responseMasterModel.setCreatedOn((GregorianCalendar) GregorianCalendar.getInstance());
		} else{
			// An empty operation number is passed when operation-level assignment is off; when
			// several responses match, only the first is updated.
			ArrayList<ResponseMasterModel> FormData = ResponseMasterModel.getResponseCaptureData(null, null, woNum
				, (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED ? WorkOrder.getCurrWo().getCurrentOperation().getOperationNum() : ""),
					false,oldInstanceID);
		if (FormData != null && FormData.size() > 0) {
			ResponseMasterModel existingResponse = FormData.get(0);
			existingResponse.setResponseData(hexData);
			existingResponse.setModifiedOn((GregorianCalendar) GregorianCalendar.getInstance());
			existingResponse.setMode(AppSettings.EntityMode.Update);
			// A store error aborts the save as IllegalStateException, which doInBackground reports
			// as SAVE_ERROR.
			if (existingResponse.SaveToStore(true).isError()) {
				throw new IllegalStateException("Error saving response to offline store");
			}
			return;
		}
		// No stored response is found: the answers are saved as a new response.
		responseMasterModel = new ResponseMasterModel();
		responseMasterModel.setMode(AppSettings.EntityMode.Create);
		responseMasterModel.setCreatedBy(AppSettings.strUser);
		responseMasterModel.setCreatedOn((GregorianCalendar) GregorianCalendar.getInstance());
		}
			FormDef model = formController.getFormDef();
			TreeElement submissionElement = model.getInstance().getRoot();
			SubmissionProfile profile = model.getSubmissionProfile();
			if(profile != null && profile.getRef() != null) {
					IDataReference ref = profile.getRef();
					submissionElement = model.getInstance().resolveReference(ref);
				}
			// set the FormID
			responseMasterModel.setFormID(mFormId);
			responseMasterModel.setVersion(mFormVersion);
			responseMasterModel.setResponseData(hexData);
			// The work order number and, when operation-level assignment is on, the current
			// operation number tie the new response to the current job.
			responseMasterModel.setWoNum(WorkOrder.getCurrWo().getWorkOrderNum());
			if (ConfigManager.OPERATION_LEVEL_ASSIGNMENT_ENABLED) responseMasterModel.setOperationNum(WorkOrder.getCurrWo().getCurrentOperation().getOperationNum());

			// The response's SaveToStore flag is true only when no form attachments are pending.
			// With attachments, the flag is true only on the last attachment's save, so with three
			// attachments the calls pass false for the response, then false, false, true.
			if(!responseMasterModel.SaveToStore(
		UploadNotificationAttachmentContent.getFormAttachments() == null || UploadNotificationAttachmentContent.getFormAttachments().size() == 0).isError()){
				if(null != UploadNotificationAttachmentContent.getFormAttachments() &&
						UploadNotificationAttachmentContent.getFormAttachments().size() > 0){
					int intCount = 0;
					Set<String> keys = UploadNotificationAttachmentContent.getFormAttachments().keySet();
					for (String fileGuid : keys) {
						intCount++;
						UploadNotificationAttachmentContent attachment = UploadNotificationAttachmentContent.getFormAttachments().get(fileGuid);
						attachment.SaveToStore(intCount == UploadNotificationAttachmentContent.getFormAttachments().size());
					}
				}
				// Pending form attachments are cleared only after the response saved without
				// error, so a failed save keeps them.
				UploadNotificationAttachmentContent.clearFormAttachments();
			} else {
				throw new IllegalStateException("Error saving response to offline store");
			}
	}
}
