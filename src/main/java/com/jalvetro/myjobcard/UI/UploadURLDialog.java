/*
 * Shows a dialog where the user enters or pastes a URL, a description and a name, can open the URL
 * in another app to check it, and saves through the abstract onSaveSuccess. onCreate inflates the
 * layout, binds the views and wires five buttons. Reset clears everything through resetData,
 * cancel dismisses, and paste copies clipboard text into the URL field. Preview launches a view
 * intent, and save runs validateValues before calling onSaveSuccess. The dialog stays open after
 * save unless the subclass dismisses it.
 */
package com.jalvetro.myjobcard.UI;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.util.Common;
import com.jalvetro.myjobcard.util.ConfigManager;
import com.jalvetro.myjobcard.util.DialogsUtility;
import com.jalvetro.myjobcard.util.DliteLogger;

public abstract class UploadURLDialog extends BaseDialog {

    private static final String TAG = UploadURLDialog.class.getSimpleName();
    private static final String URL_REGEX = "^((https?|ftp)://|(www|ftp)\\.)?[a-z0-9-]+(\\.[a-z0-9-]+)+([/?].*)?$";
    private TextInputEditText inputName, inputDes, inputUrl;
    private Button btnPaste, btnPreview;
    private Context mContext;

    public UploadURLDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_dialog);
        try {
            setTitle("Upload URL");
            inputUrl = findViewById(R.id.txt_input_url);
            inputName = findViewById(R.id.txt_input_name);
            inputDes = findViewById(R.id.txt_input_description);
            btnPaste = findViewById(R.id.txt_paste);
            btnPreview = findViewById(R.id.txt_url_preview);
            btnSave = findViewById(R.id.saveBtn);
            btnCancel = findViewById(R.id.cancelBtn);
            btnReset = findViewById(R.id.resetBtn);

            btnReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetData();
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   dismiss();
                }
            });

            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Errors from an earlier attempt are cleared first, so only the messages from
                    // this validation are shown.
                    inputUrl.setError(null);
                    inputDes.setError(null);
                    String url = inputUrl.getText().toString();
                    if (validateValues()) {
                        // The name is passed as entered and may be empty, since only the URL and
                        // description are checked; the arguments go in the order url, description,
                        // name.
                        onSaveSuccess(url, inputDes.getText().toString(), inputName.getText().toString());

                    }
                }
            });

            btnPaste.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        inputUrl.setError(null);
                        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = clipboard.getPrimaryClip();
                        if (clip != null && clip.getItemCount() > 0) {
                            // Only the first clip item is used, and its text replaces the URL
                            // field; an item without text throws here, and the exception is caught
                            // and logged.
                            String textToPaste = clip.getItemAt(0).getText().toString();
                           inputUrl.setText(textToPaste);
                        } else {
                            Toast.makeText(mContext, "No Copied data available", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                    }
                }
            });

            btnPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        String urlToOpen = inputUrl.getText().toString();
                        inputUrl.setError(null);
                        if (!TextUtils.isEmpty(urlToOpen)) {
                            if (URLUtil.isValidUrl(urlToOpen)) {
                                Uri webpage = Uri.parse(urlToOpen);
                                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                                // Starting the intent from mContext hands the URL to whichever app
                                // handles ACTION_VIEW; if none does, the exception is caught and
                                // logged.
                                mContext.startActivity(intent);
                            } else {
                                inputUrl.setError("Please enter valid URL");
                                Toast.makeText(mContext, "Please enter valid URL", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            inputUrl.setError("Please Enter URL Or Paste URL");
                            Toast.makeText(mContext, "No URL Found", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
                    }
                }
            });


        }catch (Exception e){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,e.getMessage());
        }

    }

    /**
     * Clears both error marks and all three fields, returning the dialog to its empty state; the
     * name field never carries an error, so it only needs its text cleared.
     */
    private void resetData(){
        inputUrl.setError(null);
        inputDes.setError(null);
        inputDes.setText("");
        inputName.setText("");
        inputUrl.setText("");

    }

    /**
     * Validating the URL and description values
     */
    private boolean validateValues() {
        try {
            String url = inputUrl.getText().toString();
            // The else branch is reached only for an empty URL, where TextUtils.isEmpty is true,
            // so an empty URL always fails with the "Please enter URL" error.
            if (!url.isEmpty()) {
                if (!URLUtil.isValidUrl(url)) {
                     inputUrl.setError("Enter Valid URL");
                    return false;
                }
            } else {
                if (TextUtils.isEmpty(url)) {
                     inputUrl.setError("Please enter URL");
                    return false;
                }
            }

            // The checks run in order: URL, empty description, then description length. The first
            // failure returns false, and later fields are not checked.
            if (TextUtils.isEmpty(inputDes.getText().toString())) {
                 inputDes.setError("Please enter Description");
                 inputDes.setFocusable(true);
                return false;
            }
            // A too-long description shows an alert popup instead of a field error, and the text
            // is kept so the user can shorten it.
            if (!Common.validateTextLength(inputDes.getText().toString(), ConfigManager.TEXT_MAX_LENGTH_MEDIUM)) {
                DialogsUtility.showAlertPopup(mContext, mContext.getString(R.string.alertTitle), mContext.getString(R.string.alertDescriptionOutOfRange,
                        String.valueOf(ConfigManager.TEXT_MAX_LENGTH_MEDIUM)));
                return false;
            }
        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return true;
    }

    /**
     * Receives the validated URL and description and the unchecked name once save passes
     * validation; the subclass decides whether to dismiss.
     */
    public abstract void onSaveSuccess(String url, String fileDescription, String fileName);
}
