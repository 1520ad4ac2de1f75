/*
 * Lets the user change their PIN using old, new and confirmation fields, with cancel, reset and
 * save buttons that all go through onClick. Save validates the fields, disables itself and stores
 * a User change record through SaveToStore. On success it shows a progress dialog, hands it to the
 * overridable onSaveSuccess hook and closes.
 */
package com.jalvetro.myjobcard.UI;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.ResponseObject;
import com.jalvetro.myjobcard.types.User;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ChangePasswordDialog extends BaseDialog implements View.OnClickListener{

    private EditText oldPassword;
    private EditText newPassword;
    private EditText cnfPassword;

    private Context context;

    public ChangePasswordDialog(Context context){
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_change_password_dialog);
        // btnCancel, btnReset and btnSave are fields inherited from BaseDialog and are filled here
        // from this layout.
        btnCancel = findViewById(R.id.cancelBtn);
        btnReset = findViewById(R.id.resetBtn);
        btnSave = findViewById(R.id.saveBtn);
        oldPassword = findViewById(R.id.txtOldPassword);
        newPassword = findViewById(R.id.txtNewPassword);
        cnfPassword = findViewById(R.id.txtCnfPassword);

        btnCancel.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        setTitle(R.string.title_change_password);
    }



    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.cancelBtn) {
            dismiss();
        }
        else if(v.getId() == R.id.resetBtn) {
            oldPassword.setText("");
            newPassword.setText("");
            cnfPassword.setText("");
        }
        else if(v.getId() == R.id.saveBtn) {
            // The button stays disabled during the save and is re-enabled at the end of
            // submitChangeRequest, whatever the outcome.
            if(validateFields()) {
                v.setEnabled(false);
                submitChangeRequest();
            }
        }
    }

    /**
     * Each check clears its old error first, and the first failure focuses its field and returns,
     * so only one error shows at a time. The confirmation must equal the new PIN exactly, so an
     * empty confirmation against a non-empty new PIN fails as a mismatch.
     */
    private boolean validateFields() {
        oldPassword.setError(null);
        if(oldPassword.getText().toString().isEmpty()) {
            oldPassword.setError(context.getString(R.string.msgOldPasswordRequired));
            oldPassword.requestFocus();
            return false;
        }
        newPassword.setError(null);
        if(newPassword.getText().toString().isEmpty()) {
            newPassword.setError(context.getString(R.string.msgNewPasswordRequired));
            newPassword.requestFocus();
            return false;
        }
        cnfPassword.setError(null);
        if(!newPassword.getText().toString().equals(cnfPassword.getText().toString())) {
            cnfPassword.setError(context.getString(R.string.msgConfirmPasswordNotMatching));
            cnfPassword.requestFocus();
            return false;
        }
        return true;
    }

    private void submitChangeRequest() {
        final ProgressDialog progressDialog = new ProgressDialog(context);
        final String strUser = AppSettings.strUser;
        final String currentPinCode = oldPassword.getText().toString();
        final String pinCode = newPassword.getText().toString();

        User user = new User();
        user.setSystemID(strUser );
        user.setRecordID(12);
        user.setCurrentPinCode(currentPinCode);
        user.setPinCode(pinCode);
        user.setMode(AppSettings.EntityMode.Create);

        // Runs synchronously on the calling UI thread; a null response is treated the same as an
        // error.
        ResponseObject response = user.SaveToStore();
        if(response != null && !response.isError()) {
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage("Requesting Server...");
            progressDialog.show();
            // This class never dismisses the progress dialog. onSaveSuccess receives it together
            // with the new PIN, and the default does nothing, so closing it is up to an override.
            onSaveSuccess(progressDialog, pinCode);
            dismiss();
        } else {
            Toast.makeText(context, "Pin change failed", Toast.LENGTH_LONG).show();
        }
        btnSave.setEnabled(true);

    }

    public void onSaveSuccess(ProgressDialog progressDialog, String pinCode) {
    }

    /**
     * Reads the stream line by line and appends a newline after each line. Any exception returns
     * an empty string rather than the partial text.
     */
    private String getStringFromInputStream(InputStream stream) {
        String result = "";
        try {
            BufferedReader r = new BufferedReader(new InputStreamReader(stream));
            StringBuilder total = new StringBuilder();
            String line;
            while ( (line = r.readLine()) != null) {
                total.append(line).append('\n');
            }
            result = total.toString();
        }catch(Exception e) {

        }
        return result;
    }
}
