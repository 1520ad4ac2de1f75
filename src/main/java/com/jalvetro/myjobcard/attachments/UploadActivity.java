/*
 * Previews a file chosen by the launching screen and, when the save button is pressed, stores its
 * Base64-encoded contents as a new attachment-content entity in the offline store. onCreate reads
 * the path and type from the intent, then previewMedia shows a downsampled image, a video
 * thumbnail or a fixed drawable. The button click starts an AsyncTask that builds, fills and
 * creates the entity off the UI thread. Its result string ("Success", "Error" or null) is then
 * shown in a dialog. filePath and fileType are set once in onCreate and read by both preview and
 * upload.
 */
package com.jalvetro.myjobcard.attachments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.UploadAttachment;
import com.jalvetro.myjobcard.data.DataHelper;
import com.jalvetro.myjobcard.services.OfflineManager;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.appsettings.TableConfigSet;
import com.jalvetro.myjobcard.types.attachment.UploadAttachmentContent;
import com.jalvetro.myjobcard.util.DliteLogger;
import com.sap.smp.client.odata.ODataEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class UploadActivity extends Activity {
    /**
     * Used only in onPostExecute; it is taken from UploadAttachment rather than this class, so
     * those log lines appear under that name.
     */
    private static final String TAG = UploadAttachment.class.getSimpleName();
    private Button btnUpload;
    long totalSize = 0;
    private ProgressBar progressBar;
    /**
     * Stays null if the intent has no "filePath" extra; the button is still wired, and new
     * File(null) then throws inside uploadFile, so the task reports "Error".
     */
    private String filePath = null;
    private ImageView imgPreview;
    /**
     * Indexed by a 4-bit value (0–15) in bytesToHex, giving uppercase hex digits.
     */
    protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();
    /**
     * Chooses both the preview branch and, at upload, whether the MIME type is image/jpeg.
     */
    private int fileType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // All setup runs inside one try, so a failure here is only logged and leaves the
            // screen partly initialised.
            setContentView(R.layout.activity_upload);

            btnUpload = (Button) findViewById(R.id.saveBtn);
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
            imgPreview = (ImageView) findViewById(R.id.imgPreview);

            Intent i = getIntent();
            filePath = i.getStringExtra("filePath");

            // 1 = image, 2 = video, anything else = document
            fileType = i.getIntExtra("fileType", 1);



            if (filePath != null) {
                previewMedia();
            } else {
                Toast.makeText(getApplicationContext(),
                        "Sorry, file path is missing!", Toast.LENGTH_LONG).show();
            }

            btnUpload.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Each click executes a fresh task, so every press creates another entity from
                    // the same file.
                    new UploadFileToServer().execute();
                }
            });
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    private void previewMedia() {
        try {


            imgPreview.setVisibility(View.VISIBLE);

            // bitmap factory
            if (fileType == 1) {
                BitmapFactory.Options options = new BitmapFactory.Options();

                // Decodes at 1/8 width and height, so a 4000x3000 photo becomes 500x375 (1/64 of
                // the pixels); if decoding fails decodeFile returns null and the view shows
                // nothing.
                options.inSampleSize = 8;

                final Bitmap bitmap = BitmapFactory.decodeFile(filePath,
                        options);
                imgPreview.setImageBitmap(bitmap);
            } else if (fileType == 2) {
                // MINI_KIND may yield null for an unreadable video, in which case the visible
                // preview stays empty.
                final Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePath,
                        MediaStore.Video.Thumbnails.MINI_KIND);
                if (bitmap != null) {
                    imgPreview.setImageBitmap(bitmap);
                }
            }else{
                // Any type other than 1 or 2 gets a fixed document icon instead of reading the
                // file.
                imgPreview.setImageResource(R.drawable.notes);
            }


        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }
    }

    /**
     * Showing Alert Dialog with the response text
     */
    private void showAlert(String result) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(UploadActivity.this);
            // The dialog cannot be dismissed by back or outside taps; the empty OK handler relies
            // on the default dismiss-on-click behaviour.
            builder.setMessage(result).setTitle("Response from Servers")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } catch (Exception ex) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
        }

    }

    /**
     * Stores the file as an attachment content entity in the offline store
     */
    private class UploadFileToServer extends AsyncTask<Void, Integer, String> {
        @Override
        protected void onPreExecute() {
            try {
                // setting progress bar to zero
                progressBar.setProgress(0);
                super.onPreExecute();
            } catch (Exception ex) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Runs on the UI thread; the bar becomes visible on the first update and takes
            // progress[0] as its value.
            try {
                // Making progress bar visible
                progressBar.setVisibility(View.VISIBLE);

                // updating progress bar value
                progressBar.setProgress(progress[0]);
            } catch (Exception ex) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            }


        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // uploadFile catches its own failures, so null is returned only if something
                // escapes it; the dialog then shows "null".
                return uploadFile();
            } catch (Exception ex) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            }
            return null;
        }

        private String uploadFile() {
            try {
                File sourceFile = new File(filePath);

                try {

                    DataHelper.getInstance();
                    OfflineManager offline = OfflineManager.getInstance();


                    // Allocates an empty entity of this type in the store configured for the set;
                    // if that fails, no file is read and "Error" is returned.
                    ResponseObject ro = offline.getEntityWithAllocatedProperties("ODS_SAP_WM_DLITE_SRV.UploadWOAttachmentContent", "UploadWOAttachmentContentSet",
                            TableConfigSet.getStore("UploadWOAttachmentContentSet"));
                    if (!ro.isError()) {

                        UploadAttachmentContent item = new UploadAttachmentContent((ODataEntity) ro.Content(),
                                AppSettings.FetchLevel.List);
                        item.setFILE_NAME(sourceFile.getName());
                        // Only type 1 is labelled image/jpeg; videos (type 2) and documents share
                        // the other MIME string.
                        if (fileType == 1) {
                            item.setMIMETYPE("image/jpeg");
                        }
                        else {
                            item.setMIMETYPE("application/x-docType");
                        }
                        // Every upload uses this fixed work order number and document ID.
                        item.setWorkOrderNum("000004000000");
                        item.setDocID("Test");
                         FileInputStream fileInputStreamReader = new FileInputStream(filePath);
                        // The file is read in 8192-byte chunks; read returns the byte count, or -1
                        // at end of file.
                        byte[] bytes = new byte[8192];
                        int read;
                        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
                        // Bytes are encoded as they are written; Base64.DEFAULT inserts a line
                        // break every 76 output characters, and each 3 input bytes become 4
                        // characters.
                        Base64OutputStream out = new Base64OutputStream(byteBuffer, Base64.DEFAULT);
                        try {
                            while ((read = fileInputStreamReader.read(bytes)) != -1) {
                                out.write(bytes, 0, read);
                            }
                        } catch (IOException e) {
                            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                        } finally {
                            fileInputStreamReader.close();
                        }
                        // Closing must come before toString: it flushes the final partial group
                        // with padding, e.g. the last byte of a 4-byte file appears only now as
                        // two characters plus "==".
                        out.close();


                        // The whole encoded file is held in memory as one string on the entity.
                        item.setLine(byteBuffer.toString());




                        // Copies the item's fields onto the allocated entity; only if that
                        // succeeds is it created in the store for the item's own entity set.
                        ResponseObject entityResponse = item.toEntity((ODataEntity) ro.Content());
                        if (!entityResponse.isError()) {
                            ro = offline.createUpdateEntity((ODataEntity) entityResponse.Content(),
                                    TableConfigSet.getStore(item.getEntitySetName()), item.getEntityResourcePath(), AppSettings.EntityMode.Create);
                            if (!ro.isError()) {
                                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Info, "Success");
                                // The only path that returns "Success"; every failure falls
                                // through to "Error" below.
                                return "Success";
                            } else {
                                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, "Error");
                            }
                        }
                    }
                } catch (FileNotFoundException e) {
                    DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                }

            } catch (Exception ex) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            }
            return "Error";
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Logged at error level whatever the result.
                Log.e(TAG, "Response from server: " + result);

                // showing the server response in an alert dialog
                showAlert(result);

                super.onPostExecute(result);
            } catch (Exception ex) {
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, ex.getMessage());
            }
        }

    }


    /**
     * Converts each byte to two hex characters, high nibble first; the & 0xFF turns negative bytes
     * positive, so (byte)-81 becomes 175, giving 175>>>4 = 10 ("A") and 175&0x0F = 15 ("F"), i.e.
     * "AF". An empty array gives "", and a null array throws, is logged and returns null.
     */
    public static String bytesToHex(byte[] bytes) {
        try {
            char[] hexChars = new char[bytes.length * 2];
            for (int j = 0; j < bytes.length; j++) {
                int v = bytes[j] & 0xFF;
                hexChars[j * 2] = hexArray[v >>> 4];
                hexChars[j * 2 + 1] = hexArray[v & 0x0F];
            }
            return new String(hexChars);

        } catch (Exception ex) {
            DliteLogger.WriteLog(UploadActivity.class, AppSettings.LogLevel.Error, ex.getMessage());
        }

        return null;
    }


}
