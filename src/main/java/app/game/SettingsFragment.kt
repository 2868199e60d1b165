/*
 * Sets up the preference screen built from R.xml.preferences and fills its widgets from the stored
 * app settings. The preference library runs onCreatePreferences before the view exists; it looks
 * up the preferences and attaches their change listeners. onViewCreated then fills the CPU
 * strength list and the first player's name. Several listeners are called once by hand with the
 * stored value, so dependent state matches the settings before the user edits anything. The action
 * lock held by MainActivity is released whenever the screen resumes.
 */
package app.game

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import app.preference.DarkModeChangeListener
import app.settings.Player2ChangeListener
import com.galvaria.master.myapplication.MainActivity
import com.galvaria.master.myapplication.MainApplication
import com.galvaria.master.myapplication.R

class SettingsFragment : PreferenceFragmentCompat() {
    /**
     * Public and set in onCreatePreferences. It is null when the XML has no preference with that
     * key, and the initialization steps then skip it.
     */
    @JvmField var cpuStrengthPref: ListPreference? = null
    private var player1Pref: EditTextPreference? = null
    @JvmField var player2Pref: EditTextPreference? = null

    /**
     * This is not a delegated property, so it holds the Lazy itself; callers reach the
     * GameViewModel through viewModel.value.
     */
    val viewModel = activityViewModels<GameViewModel> {
        GameViewModelFactory((requireActivity().application as MainApplication).repository)
    }
    /**
     * Created together with the fragment and attached to player2Pref, so one listener instance
     * handles every change to that preference.
     */
    @JvmField val player2ChangeListener = Player2ChangeListener(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar: Toolbar = view.findViewById(R.id.top_toolbar)
        toolbar.setNavigationOnClickListener(SettingsBackClickListener(this))

        // Initialization for entries and entry values
        val strengthTitles = resources.getStringArray(R.array.pref_CPU_strength_options_human)
        val strengthDescriptions = resources.getStringArray(R.array.pref_CPU_strength_description)


        // Initialization for CPU strength ListPreference
        cpuStrengthPref?.let {
            // entries and entryValues are paired by index, so the titles array needs one item for
            // each STRENGTH_VALUES entry, six in all.
            it.entries = strengthTitles
            it.entryValues = STRENGTH_VALUES
            getAppSettings()?.cpuStrength?.let { strength ->
                val idx = it.findIndexOfValue(strength)
                // A stored strength of "4" gives index 2 and selects the third title. A value not
                // found in STRENGTH_VALUES gives -1 and leaves the current selection unchanged.
                if (idx != -1) {
                    it.setValueIndex(idx)
                }
            }
        }

        // Initialization for player1Pref
        player1Pref?.let {
            it.setOnBindEditTextListener(EditTextInputConfigurer())
            it.onPreferenceChangeListener = SettingsBinding(this, strengthTitles, strengthDescriptions)
            // Calls the listener assigned just above with the stored name, so SettingsBinding
            // applies its effect once at start; the Boolean it returns is ignored.
            getAppSettings()?.let { setting ->
                it.onPreferenceChangeListener!!.onPreferenceChange(it, setting.player1Name)
            }
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)

        /*
         * Preferences that need to be re-initialized
         */
        cpuStrengthPref = findPreference(getString(R.string.pref_CPU_strength_key))
        player1Pref = findPreference(getString(R.string.pref_player1_key))
        // apply returns the looked-up preference itself, null included, so player2Pref is assigned
        // whether or not the key exists.
        player2Pref = findPreference<EditTextPreference>(getString(R.string.pref_player2_key)).apply {
            this?.let {
                it.setOnBindEditTextListener(EditTextInputConfigurer())
                it.onPreferenceChangeListener = player2ChangeListener
            }
        }

        findPreference<SwitchPreferenceCompat>(getString(R.string.pref_mode_play_AI_key))?.apply {
            this.onPreferenceChangeListener = SwitchPreferenceListener(this@SettingsFragment)
            // Passes the stored mode through the listener once, so the screen reflects it before
            // any toggle.
            getAppSettings()?.isPlayingAI?.let {
                onPreferenceChangeListener!!.onPreferenceChange(this, it)
            }
        }

        findPreference<ListPreference>(getString(R.string.pref_dark_mode_key))?.also {
            it.onPreferenceChangeListener = DarkModeChangeListener()
        }
        findPreference<Preference>(getString(R.string.pref_credit_screen_key))?.apply {
            fragment = CreditsPreferenceFragment::class.java.name
        }
        findPreference<Preference>(getString(R.string.pref_license_screen_key))?.apply {
            fragment = LicensePreferenceFragment::class.java.name
        }
    }

    /**
     * Releases the activity's action lock each time this screen comes to the foreground, before
     * the superclass call.
     */
    override fun onResume() {
        (activity as? MainActivity)?.releaseActionLock()
        super.onResume()
    }

    private fun getAppSettings(): GamePreferences? {
        // Null while the fragment is detached or when the application is not a MainApplication.
        return (activity?.application as? MainApplication)?.service
    }

    companion object {
        private val TAG = SettingsFragment::class.java.simpleName

        /**
         * Stored strength values, as strings in list order, because a ListPreference stores and
         * compares its values as text.
         */
        @JvmField val STRENGTH_VALUES = arrayOf("1", "2", "4", "6", "8", "10")
    }

}
