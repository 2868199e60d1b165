/*
 * Limits the CPU strength list preference to the levels a player's statistics allow, refreshing it
 * whenever the settings view reaches STARTED. SettingsFragmentJob is a suspend function of
 * CoroutineScope whose invoke ignores the scope and calls run. On each STARTED entry, run starts
 * SettingsValueSaver, which reads the first statistics emission on the IO dispatcher and passes it
 * to ListPreferenceUpdater.
 */
package app.game

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn

internal class SettingsFragmentJob(
    private val fragment: SettingsFragment,
    private val playerName: Any,
    private val titles: Array<String>,
    private val descriptions: Array<String>
) : suspend (CoroutineScope) -> Unit {

    // SettingsBinding launches the job in the fragment's lifecycle scope.
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            SettingsValueSaver(fragment, playerName, titles, descriptions).run()
        }
    }

    internal class SettingsValueSaver(
        private val fragment: SettingsFragment,
        private val playerName: Any,
        private val titles: Array<String>,
        private val descriptions: Array<String>
    ) {

        suspend fun run() {
            val vm = fragment.viewModel.value
            // playerName is cast to String, so any other type throws ClassCastException before the
            // query starts.
            vm.repository.playerStatisticsDao
                .observeStatistics(playerName as String)
                .flowOn(Dispatchers.IO)
                .first { statistics ->
                    ListPreferenceUpdater(
                        fragment,
                        titles,
                        descriptions
                    ).update(statistics)
                    true
                }
        }

        internal class ListPreferenceUpdater(
            private val fragment: SettingsFragment,
            private val titles: Array<String>,
            private val subtitles: Array<String>
        ) {

            fun update(statistics: PlayerStatistics?) {
                val pref = fragment.cpuStrengthPref ?: return
                // Missing statistics give level 0, which leaves only the first strength value.
                val level = statistics?.level ?: 0
                // Setting the summary provider redraws the preference.
                pref.summaryProvider = AiDescriptionSummaryProvider(titles, subtitles, statistics, fragment)
                // When entryValues already holds level + 1 items, for example two items at level
                // 1, only the summary provider changes.
                if (level + 1 == pref.entryValues.size) return
                // sliceArray(0..level) keeps level + 1 items, so level must stay below the sizes
                // of STRENGTH_VALUES and titles or it throws.
                val capped = SettingsFragment.STRENGTH_VALUES.sliceArray(0..level)
                // Fall back to the strongest allowed level when the current value is no longer available
                if (!capped.contains(pref.value)) {
                    // This runs while entryValues still holds the old list and selects the item at
                    // index level, for example index 2 at level 2.
                    pref.setValueIndex(capped.size - 1)
                }
                pref.entries = titles.sliceArray(0..level)
                pref.entryValues = capped
            }
        }
    }
}
