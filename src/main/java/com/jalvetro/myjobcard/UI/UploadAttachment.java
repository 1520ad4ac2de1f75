/*
 * Shows a dialog that previews a chosen file and collects a description before handing the file to
 * a subclass to save. The file path and type arrive in the Intent given to the constructor.
 * onCreate binds the views, reads those extras and calls previewMedia, which fills in a
 * timestamped name, the extension, the size in MB and a thumbnail, plus the duration for video.
 * Pressing save validates the description, then calls the abstract onClickSave with
 * name.extension, the trimmed description and the size. On success it calls onSaveSuccess, which
 * dismisses the dialog by default, and UploadFileToServer can run the same save through uploadFile
 * on a background thread.
 */
package com.jalvetro.myjobcard.UI;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.io.File;

public abstract class UploadAttachment extends BaseDialog {

    private static final String TAG = UploadAttachment.class.getSimpleName();
    private Context context;
    private Button saveButton, cancelButton,resetButton;
    private String filePath = null;
    /**
     * Chooses the preview branch in previewMedia; it becomes 1 when the intent carries no fileType
     * extra.
     */
    private int fileType;
    private EditText fileName, description;
    private TextView fileSize, fileExension, videoDuration, txtResult;
    private ImageView imgPreview, icDuration;

    /**
     * Set by previewMedia and passed unchanged to onClickSave; it stays 0 when the path is missing
     * or empty.
     */
    private float fileSizeInMB;
    private Intent intent;
    private ProgressBar progressBar;
    Bitmap BitMap = null;

    /**
     * The intent is only stored here; its extras are read in onCreate, so they are read again each
     * time onCreate runs.
     */
    public UploadAttachment(Context context, Intent intent) {
        super(context);
        this.context = context;
        this.intent = intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.activity_upload);

            fileName =  findViewById(R.id.fileName);
            fileSize =  findViewById(R.id.fileSize);
            fileExension = findViewById(R.id.fileExtension);
            videoDuration =  findViewById(R.id.videoDuration);
            saveButton =  findViewById(R.id.saveBtn);
            cancelButton =  findViewById(R.id.cancelBtn);
            resetButton =  findViewById(R.id.resetBtn);
            progressBar =  findViewById(R.id.progressBar);
            imgPreview = findViewById(R.id.imgPreview);
            icDuration = findViewById(R.id.icDuration);
            description = findViewById(R.id.descEditTxt);

            // With no filePath extra, a toast is shown and previewMedia is skipped, so the name,
            // extension and size fields are not filled in.
            filePath = intent.getStringExtra("filePath");
            // file type: 1 = image, 2 = video, anything else = document
            fileType = intent.getIntExtra("fileType", 1);

            if (filePath != null) {
                previewMedia();
            } else {
                Toast.makeText(context, "Sorry, file path is missing!", Toast.LENGTH_LONG).show();
            }

            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Disabling the button first blocks a second tap while this save runs; each
                    // branch below turns it back on.
                    v.setEnabled(false);


                    boolean saved = false;
                    if (description.getText().toString().trim().equalsIgnoreCase("")) {

                        description.setError(context.getString(R.string.alertDescriptionMsg));
                        description.requestFocus();

                        v.setEnabled(true);

                    } else {
                        final ProgressDialog pgDailog = ProgressDialog.show(context,"",
                                "saving file...", true);
                        // The progress dialog is already up before the length check, so the
                        // too-long branch has to dismiss it as well; a too-long description is
                        // also cleared from the field.
                        if (!Common.validateTextLength(description.getText().toString().trim(), ConfigManager.TEXT_MAX_LENGTH_MEDIUM)) {

                            pgDailog.dismiss();
                            DialogsUtility.showAlertPopup(context, context.getString(R.string.alertTitle), context.getString(R.string.alertDescriptionOutOfRange,
                                    ConfigManager.TEXT_MAX_LENGTH_MEDIUM));

                            description.setText("");
                            v.setEnabled(true);
                        } else {

                            // onClickSave runs synchronously on the UI thread, so the progress
                            // dialog stays up until it returns. The name is the edited name field,
                            // a dot and the extension; for example, name report_X and extension
                            // pdf give report_X.pdf.
                            saved = onClickSave(fileName.getText().toString() + "." + fileExension.getText(), description.getText().toString().trim(), fileSizeInMB);

                            if (saved) {
                                onSaveSuccess();
                                v.setEnabled(true);

                                pgDailog.dismiss();
                            } else {
                                Toast.makeText(context, "Sorry, file could not be saved, please try again!", Toast.LENGTH_LONG).show();
                                v.setEnabled(true);
                                pgDailog.dismiss();
                            }
                        }
                    }
                }
            });

            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reset re-runs onCreate, which inflates a fresh layout, re-reads the intent
                    // and calls previewMedia again, so the description comes back empty and the
                    // name gets a new timestamp.
                    onCreate(null);
                }
            });

            setTitle("Upload Attachment");

        }catch (Exception e){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,e.getMessage());
        }

    }



    private void previewMedia() {
        Bitmap bitmap = null;
        try {
            imgPreview.setVisibility(View.VISIBLE);

            if (filePath != null && !filePath.isEmpty()) {
                File file = new File(filePath);
                // The name is split at the first dot. "a.b.jpg" gives the name "a" and the
                // extension "b.jpg". A name with no dot is used whole, with an empty extension.
                int dot = file.getName().indexOf(".");
                String fileName = dot < 0 ? file.getName() : file.getName().substring(0, dot);
                String fileExt = dot < 0 ? "" : file.getName().substring(dot + 1);
                // The size comes from File.length, which is 0 for a missing file, so a missing
                // file yields a size of zero bytes instead of an error.
                fileSizeInMB = Common.convertBytesToMB(file.length());

                // A timestamp from Common.getReqTimeStamp is appended after an underscore to the
                // base name, and the user can still edit the result before saving.
                this.fileName.setText(fileName + "_" + Common.getReqTimeStamp(16));
                this.fileExension.setText(fileExt);


                if (fileType == 1) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize 2 decodes at half the width and half the height, a quarter of
                    // the pixels, which keeps the preview bitmap smaller in memory.
                    options.inSampleSize = 2;
                    bitmap = BitmapFactory.decodeFile(filePath, options);
                    this.fileSize.setText(context.getResources()
                            .getString(R.string.FileSizeInMB, Common.getTwoDecimalPlacesStr(fileSizeInMB)));
                    imgPreview.setImageBitmap(bitmap);
                } else if (fileType == 2) {
                    bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Video.Thumbnails.MINI_KIND);
                    // The size text is set only when a thumbnail was made, so a video whose frame
                    // cannot be read shows no size.
                    if (bitmap != null) {
                        this.fileSize.setText(context.getResources()
                                .getString(R.string.FileSizeInMB, Common.getTwoDecimalPlacesStr(fileSizeInMB)));
                        imgPreview.setImageBitmap(bitmap);
                    }


                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    long duration;
                    try {
                    mediaMetadataRetriever.setDataSource(filePath);

                    // The retriever is released in finally even when setDataSource or parsing
                    // throws; such an exception reaches the outer catch, and the duration label
                    // stays hidden.
                    duration = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000; // metadata reports milliseconds; convert to seconds
                    } finally {
                        mediaMetadataRetriever.release();
                    }

                    // Seconds are split into hours, minutes and seconds. For example, 3725 s gives
                    // 1 hour with 125 s left, then 2 minutes and 5 seconds, shown as 1.02.05,
                    // while 65 s shows as 1.05 with no hour part.
                    long hours = duration / 3600;
                    duration -= (60 * 60 * hours);

                    try {
                        long mins = duration / 60;
                        duration -= (60 * mins);

                        videoDuration.setText((hours > 0 ? hours + "." + String.format("%02d", mins) : String.format("%01d", mins)) + '.' + String.format("%02d", duration));
                        icDuration.setVisibility(View.VISIBLE);
                        videoDuration.setVisibility(View.VISIBLE);
                    }catch (Exception e){
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,e.getMessage());
                    }


                } else {
                    this.fileSize.setText(context.getResources()
                            .getString(R.string.FileSizeInMB, Common.getTwoDecimalPlacesStr(fileSizeInMB)));
                    imgPreview.setImageResource(R.drawable.document);
                }
            }

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
    }

    /**
     * Calls onClickSave with the untrimmed description, discards its boolean result and always
     * returns null; UploadFileToServer runs it as its background body.
     */
    private String uploadFile() {
        try {
            onClickSave(fileName.getText().toString() + "." + fileExension.getText(),
                    description.getText().toString(), fileSizeInMB);

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return null;
    }

    /**
     * Runs uploadFile in the background and shows its progress
     */
    private class UploadFileToServer extends AsyncTask<Void, Integer, String> {
        @Override
        protected void onPreExecute() {
            try {
                // setting progress bar to zero
                progressBar.setProgress(0);
                super.onPreExecute();
            } catch (Exception e) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            try {
                // Making progress bar visible
                progressBar.setVisibility(View.VISIBLE);

                // updating progress bar value
                progressBar.setProgress(progress[0]);
            } catch (Exception e) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                return uploadFile();
            } catch (Exception e) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                super.onPostExecute(result);
            } catch (Exception e) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
            }
        }
    }

    /**
     * Subclasses store the file and return true on success; returning false leaves the dialog open
     * with a retry toast.
     */
    public abstract boolean onClickSave(String fileName, String fileDescription, float fileSize);
    /**
     * Called after a successful save from the save button; an override that does not call dismiss
     * keeps the dialog open.
     */
    public void onSaveSuccess(){
        dismiss();
    }
}
