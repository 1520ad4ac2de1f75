/*
 * Shows a read-only screen of offline store switches loaded from offlinestore_pref, each checked
 * or unchecked from the shared AppSettings.store_statesData map of store names to flags. onCreate
 * inflates the preferences and looks up the seven switches by their string-resource keys. It makes
 * them unselectable, then walks the map and sets the matching switch. The supervisor switch is
 * removed for users who are not supervisors. setupActionBar enables the up arrow, which
 * onOptionsItemSelected treats as a back press, and a summary listener turns list, ringtone and
 * server-address values into display text.
 */
package com.jalvetro.myjobcard.UI;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.preference.RingtonePreference;
import android.preference.SwitchPreference;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.jalvetro.myjobcard.AppSettings;
import com.jalvetro.myjobcard.R;
import com.jalvetro.myjobcard.types.ctentities.UserTable;
import com.jalvetro.myjobcard.util.DliteLogger;

import java.util.Iterator;

public class SettingsOfflineStore extends AppCompatPreferenceActivity {

    /**
     * A preference value change listener that updates the preference's summary
     * to reflect its new value.
     */
    private Preference.OnPreferenceChangeListener sBindPreferenceSummaryToValueListener = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(Preference preference, Object value) {
            // Any failure while building the summary is logged and the change is still accepted,
            // because the method returns true on every path.
            try {
                String stringValue = value.toString();

                if (preference instanceof ListPreference) {
                    // For list preferences, look up the correct display value in
                    // the preference's 'entries' list.
                    ListPreference listPreference = (ListPreference) preference;
                    // findIndexOfValue gives -1 when the stored value is not among the entry
                    // values, and the summary is then cleared to null instead of showing a stale
                    // entry.
                    int index = listPreference.findIndexOfValue(stringValue);

                    // Set the summary to reflect the new value.
                    preference.setSummary(
                            index >= 0
                                    ? listPreference.getEntries()[index]
                                    : null);

                } else if (preference instanceof RingtonePreference) {
                    // For ringtone preferences, look up the correct display value
                    // using RingtoneManager.
                    if (TextUtils.isEmpty(stringValue)) {
                        // Empty values correspond to 'silent' (no ringtone).
                        preference.setSummary(R.string.pref_ringtone_silent);

                    } else {
                        // The string is parsed as a Uri; if RingtoneManager cannot resolve it,
                        // getRingtone gives null and the summary is left unchanged.
                        Ringtone ringtone = RingtoneManager.getRingtone(
                                preference.getContext(), Uri.parse(stringValue));

                        if (ringtone != null) {
                            // Set the summary to reflect the new ringtone display
                            // name.
                            String name = ringtone.getTitle(preference.getContext());
                            preference.setSummary(name);
                        }
                    }

                } else if (preference instanceof Preference) {
                    // Of the remaining preferences, only the one keyed keyserver_ip shows its raw
                    // value as the summary; any other key keeps the summary it already has.
                    if (preference.getKey().equals("keyserver_ip")) {
                        preference.setSummary(stringValue);
                    }
                } else {
                    // For all other preferences, set the summary to the value's
                    // simple string representation.
                    preference.setSummary(stringValue);
                }
            }catch (Exception e){
                DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,e.getMessage());
            }
            return true;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setupActionBar();

            // The XML must be inflated before the findPreference lookups below, which would
            // otherwise return null and fail on the setSelectable calls.
            addPreferencesFromResource(R.xml.offlinestore_pref);
            PreferenceScreen prf = (PreferenceScreen) findPreference("offlinestorepreferenceScreen");
            SwitchPreference appstore = (SwitchPreference) findPreference(getString(R.string.key_appsettingstore));
            SwitchPreference transactionstore = (SwitchPreference) findPreference(getString(R.string.key_transactionstore));
            SwitchPreference lowstore = (SwitchPreference) findPreference(getString(R.string.key_materlowvolstore));
            SwitchPreference highstore = (SwitchPreference) findPreference(getString(R.string.key_masterhighvolstore));
            SwitchPreference enginestore = (SwitchPreference) findPreference(getString(R.string.key_formenginestore));
            SwitchPreference qmstore = (SwitchPreference) findPreference(getString(R.string.key_qmstore));
            SwitchPreference navimasterstore = (SwitchPreference) findPreference(getString(R.string.key_supervisorstore));

            // Making the switches unselectable means they only report the stored states; the user
            // cannot toggle them on this screen.
            appstore.setSelectable(false);
            transactionstore.setSelectable(false);
            lowstore.setSelectable(false);
            highstore.setSelectable(false);
            enginestore.setSelectable(false);
            qmstore.setSelectable(false);
            navimasterstore.setSelectable(false);

            // Keys absent from the map leave their switch at its XML default. Keys are matched
            // case-insensitively, and each value is unboxed from Boolean, so a null value would
            // throw and the catch below would skip every key after it in iteration order.
            if (AppSettings.store_statesData != null && !AppSettings.store_statesData.isEmpty()) {
                Iterator storeiterator = AppSettings.store_statesData.keySet().iterator();
                while (storeiterator.hasNext()) {
                    String key = (String) storeiterator.next();
                    // The key spelling APLLICATIONSTORE has to match what is written into
                    // store_statesData; any other spelling leaves the application store switch
                    // untouched.
                    if (key.equalsIgnoreCase("APLLICATIONSTORE")) {
                        if (AppSettings.store_statesData.get(key))
                            appstore.setChecked(true);
                        else
                            appstore.setChecked(false);
                    } else if (key.equalsIgnoreCase("WMSTORE")) {
                        if (AppSettings.store_statesData.get(key))
                            transactionstore.setChecked(true);
                        else
                            transactionstore.setChecked(false);
                    } else if (key.equalsIgnoreCase("HIGHVOLUMESTORE")) {
                        if (AppSettings.store_statesData.get(key))
                            highstore.setChecked(true);
                        else
                            highstore.setChecked(false);
                    } else if (key.equalsIgnoreCase("LOWVOLUMESTORE")) {
                        if (AppSettings.store_statesData.get(key))
                            lowstore.setChecked(true);
                        else
                            lowstore.setChecked(false);
                    } else if (key.equalsIgnoreCase("FORMENGINESTORE")) {
                        if (AppSettings.store_statesData.get(key))
                            enginestore.setChecked(true);
                        else
                            enginestore.setChecked(false);
                    } else if (key.equalsIgnoreCase("QMSTORE")) {
                        if (AppSettings.store_statesData.get(key))
                            qmstore.setChecked(true);
                        else
                            qmstore.setChecked(false);
                    } else if (key.equalsIgnoreCase("SUPERVISORSTORE")) {
                        // When this key is present and the user is not a supervisor, the switch is
                        // removed from the screen instead of being set; if the key is absent, the
                        // switch stays visible at its default.
                        if (UserTable.isSupervisor()) {
                            if (AppSettings.store_statesData.get(key))
                                navimasterstore.setChecked(true);
                            else
                                navimasterstore.setChecked(false);
                        } else {
                            prf.removePreference(navimasterstore);
                        }
                    }
                }
            }
        }catch (Exception e){
            DliteLogger.WriteLog(getClass(), AppSettings.LogLevel.Error,e.getMessage());
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home id is the up arrow enabled in setupActionBar, and it is handled as a back press
        // so this screen closes the same way as the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Set up the {@link ActionBar}, if one is present.
     */
    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title is set only when an action bar exists.
            actionBar.setDisplayShowHomeEnabled(true);setTitle("Offline Store");
        }
    }

}
