/*
 * Settings screen that loads its whole preference hierarchy from one XML resource and ignores
 * rootKey.
 */
package mdc.com.geonotes.utilities;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

public class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // risorsa XML con le preferenze
        addPreferencesFromResource(2132082689);
    }
}
