/*
 * Inflates the functional_loc_classifications layout and returns it without binding any data or
 * registering any observers; if inflation throws, the message is logged.
 */
package com.jalvetro.myjobcard.UI.functionallocation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.UI.BaseFragment;
import com.jalvetro.myjobcard.util.DliteLogger;

public class FLClassificationsFragment extends BaseFragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * May return null, because a failed inflation leaves rootView unset.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = null;
        try {

            // attachToRoot is false, since the fragment manager attaches the view itself.
            rootView = inflater.inflate(R.layout.functional_loc_classifications, container, false);

        } catch (Exception e) {
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error, e.getMessage());
        }
        return rootView;

    }
}
