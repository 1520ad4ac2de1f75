/*
 * Binds the views of the content_server_details layout to typed fields, so callers reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an already inflated root straight to bind. bind
 * looks up fourteen required child views under the root in a fixed order. It builds an instance
 * only when every one is found and otherwise throws at the first one absent. The instance keeps
 * final references to the root and its children, so it stays tied to that single view tree.
 */
package com.sap.myjobcard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sap.myjobcard.R;

public final class ContentServerDetailsBinding implements ViewBinding {
    /**
     * The layout's top-level view stays private and is handed out only through getRoot, while
     * every child view is a public final field.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView AppName;

    @NonNull
    public final RadioButton demoModeRadioBtn;

    @NonNull
    public final Button doneButton;

    @NonNull
    public final TextView errorMsg;

    @NonNull
    public final RadioButton hcpRadioBtn;

    @NonNull
    public final TextView lblServerPort;

    @NonNull
    public final TextView lblServerURL;

    @NonNull
    public final RadioGroup rgHttps;

    @NonNull
    public final Button scanButton;

    @NonNull
    public final LinearLayout serverDetailsLL;

    @NonNull
    public final RadioButton smpRadioBtn;

    @NonNull
    public final EditText txtAppName;

    @NonNull
    public final EditText txtServerPort;

    @NonNull
    public final EditText txtServerURL;

    /**
     * The constructor is private, so the only way to get an instance is through bind, which has
     * already checked that each argument was found and is non-null.
     */
    private ContentServerDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView AppName,
            @NonNull RadioButton demoModeRadioBtn, @NonNull Button doneButton,
            @NonNull TextView errorMsg, @NonNull RadioButton hcpRadioBtn,
            @NonNull TextView lblServerPort, @NonNull TextView lblServerURL,
            @NonNull RadioGroup rgHttps, @NonNull Button scanButton,
            @NonNull LinearLayout serverDetailsLL, @NonNull RadioButton smpRadioBtn,
            @NonNull EditText txtAppName, @NonNull EditText txtServerPort,
            @NonNull EditText txtServerURL) {
        this.rootView = rootView;
        this.AppName = AppName;
        this.demoModeRadioBtn = demoModeRadioBtn;
        this.doneButton = doneButton;
        this.errorMsg = errorMsg;
        this.hcpRadioBtn = hcpRadioBtn;
        this.lblServerPort = lblServerPort;
        this.lblServerURL = lblServerURL;
        this.rgHttps = rgHttps;
        this.scanButton = scanButton;
        this.serverDetailsLL = serverDetailsLL;
        this.smpRadioBtn = smpRadioBtn;
        this.txtAppName = txtAppName;
        this.txtServerPort = txtServerPort;
        this.txtServerURL = txtServerURL;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentServerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout parameters from the XML are not resolved
        // against any container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentServerDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only so the root's layout parameters can be built for
        // it. Attaching is always refused here and done by hand below, so one path serves both the
        // attached and detached cases.
        View root = inflater.inflate(R.layout.content_server_details, parent, false);
        // If attachToParent is true while parent is null, addView is called on null and throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentServerDetailsBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so that, after any break, it still holds the
        // identifier of the view that was not found.
        int id;
        missingId: {
            // Views are looked up in a fixed order and only the first missing one is reported.
            // findViewById searches the root and all its descendants, and a found view of the
            // wrong class for its field fails with a ClassCastException at the assignment rather
            // than reaching the break.
            id = R.id.AppName;
            TextView AppName = rootView.findViewById(id);
            if (AppName == null) {
                break missingId;
            }

            id = R.id.demoModeRadioBtn;
            RadioButton demoModeRadioBtn = rootView.findViewById(id);
            if (demoModeRadioBtn == null) {
                break missingId;
            }

            id = R.id.done_button;
            Button doneButton = rootView.findViewById(id);
            if (doneButton == null) {
                break missingId;
            }

            id = R.id.errorMsg;
            TextView errorMsg = rootView.findViewById(id);
            if (errorMsg == null) {
                break missingId;
            }

            id = R.id.hcpRadioBtn;
            RadioButton hcpRadioBtn = rootView.findViewById(id);
            if (hcpRadioBtn == null) {
                break missingId;
            }

            id = R.id.lblServerPort;
            TextView lblServerPort = rootView.findViewById(id);
            if (lblServerPort == null) {
                break missingId;
            }

            id = R.id.lblServerURL;
            TextView lblServerURL = rootView.findViewById(id);
            if (lblServerURL == null) {
                break missingId;
            }

            id = R.id.rgHttps;
            RadioGroup rgHttps = rootView.findViewById(id);
            if (rgHttps == null) {
                break missingId;
            }

            id = R.id.scan_button;
            Button scanButton = rootView.findViewById(id);
            if (scanButton == null) {
                break missingId;
            }

            id = R.id.serverDetails_LL;
            LinearLayout serverDetailsLL = rootView.findViewById(id);
            if (serverDetailsLL == null) {
                break missingId;
            }

            id = R.id.smpRadioBtn;
            RadioButton smpRadioBtn = rootView.findViewById(id);
            if (smpRadioBtn == null) {
                break missingId;
            }

            id = R.id.txtAppName;
            EditText txtAppName = rootView.findViewById(id);
            if (txtAppName == null) {
                break missingId;
            }

            id = R.id.txtServerPort;
            EditText txtServerPort = rootView.findViewById(id);
            if (txtServerPort == null) {
                break missingId;
            }

            id = R.id.txtServerURL;
            EditText txtServerURL = rootView.findViewById(id);
            if (txtServerURL == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded. The cast requires the layout's
            // root element to be a LinearLayout; any other root type throws ClassCastException
            // here.
            return new ContentServerDetailsBinding((LinearLayout) rootView, AppName, demoModeRadioBtn,
                    doneButton, errorMsg, hcpRadioBtn, lblServerPort, lblServerURL, rgHttps,
                    scanButton, serverDetailsLL, smpRadioBtn, txtAppName, txtServerPort,
                    txtServerURL);
        }
        // Turns the numeric identifier into its full resource name, so the message names the view.
        // For example, if only the last lookup fails, id is still R.id.txtServerURL and the name
        // has the form package:id/txtServerURL.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means a binding is never handed out with an empty
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
