/*
 * Builds the summary text of a list preference from three parts looked up at the index of its
 * current value: a title, a subtitle and a recorded pass date. The three are then formatted into
 * one resource string. An index outside an array gives an empty title or subtitle. A missing
 * statistics object, date list or date falls back to a localized placeholder. The host fragment
 * supplies both the placeholder and the format string, so provideSummary needs that fragment to be
 * able to reach its resources.
 */
package app.game;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.galvaria.master.myapplication.R;

import java.time.Instant;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AiDescriptionSummaryProvider implements Preference.SummaryProvider {
    public final PlayerStatistics statistics;
    public final SettingsFragment host;
    public final String[] subtitles;
    public final String[] titles;

    public AiDescriptionSummaryProvider(String[] titles, String[] subtitles, PlayerStatistics playerStatistics, SettingsFragment settingsFragment) {
        this.titles = titles;
        this.subtitles = subtitles;
        this.statistics = playerStatistics;
        this.host = settingsFragment;
    }

    @Override
    public final CharSequence provideSummary(Preference preference) {
        Object passedDate;
        List levelDates;
        ListPreference listPreference = (ListPreference) preference;
        // findIndexOfValue gives -1 when the current value is not among the entry values, and -1
        // sends all three lookups below to their fallbacks.
        int index = listPreference.findIndexOfValue(listPreference.getValue());
        String[] titleArray = this.titles;
        String subtitle = "";
        // With three titles, index 3 is past length - 1 = 2, so the title becomes the empty string
        // that subtitle was initialised with.
        String title = (index < 0 || index > titleArray.length - 1) ? subtitle : titleArray[index];
        String[] subtitleArray = this.subtitles;
        if (index >= 0 && index <= subtitleArray.length - 1) {
            subtitle = subtitleArray[index];
        }
        PlayerStatistics playerStatistics = this.statistics;
        if (!(playerStatistics == null || (levelDates = playerStatistics.levelDates) == null)) {
            // The date list is indexed by the same position as the titles, so a shorter list also
            // falls back: two dates with index 2 give null and then the placeholder.
            passedDate = (index < 0 || index > levelDates.size() - 1) ? null : (Instant) levelDates.get(index);
        } else {
            passedDate = null;
        }
        // levels without a recorded date show a placeholder text instead
        if (passedDate == null) {
            passedDate = this.host.getString(R.string.not_passed_yet);
            Intrinsics.checkNotNullExpressionValue(passedDate, "getString(R.string.not_passed_yet)");
        }
        // Arguments are passed in the order title, subtitle, date, which the format string's
        // placeholders must follow.
        return this.host.getResources().getString(R.string.ai_description_format, new Object[]{title, subtitle, passedDate});
    }
}
