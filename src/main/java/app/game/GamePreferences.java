package app.game;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import com.galvaria.master.myapplication.MainApplication;
import com.galvaria.master.myapplication.R;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

/**
 * Класс для хранения настроек в SharedPreferences
 */
public final class GamePreferences {

    /**
     * Only the key is kept for the first-use flag; no default is read from resources for it.
     */
    public final String firstTimeUseKey;

    public final Map<String, String> repetitionRuleOptions;

    /**
     * The app's default SharedPreferences file, the same one that androidx preference screens
     * write to by default.
     */
    @NonNull
    public final SharedPreferences preferences;


    /**
     * Each ...Pair field is built from a key string and a resource default. Callers pass getFirst() as the
     * preference key and getSecond() as the fallback, as addCoins and the getters below do.
     */
    public final Pair<String, Boolean> playAiPair;

    public final Pair<String, Boolean> psychicPair;

    public final Pair<String, String> cpuStrengthPair;

    public final Pair<String, String> repetitionRulePair;

    public final Pair<String, Boolean> firstPlayerPair;

    public final Pair<String, String> player1NamePair;

    public final Pair<String, String> player2NamePair;

    public final Pair<String, String> darkModePair;

    public final Pair<String, Integer> coinsPair;


    /**
     * Keys and defaults come from string, bool and integer resources. Changing a key resource
     * therefore detaches values already stored under the old key.
     */
    public GamePreferences(MainApplication context) {
        // получаем sharedPreferences
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // получаем массив значений повторений
        String[] repetitionValues = context.getResources().getStringArray(R.array.pref_repetition_rule_options_private);
        // Both arrays are passed together to build repetitionRuleOptions, so entries added to one
        // resource array should be mirrored, in the same position, in the other.
        String[] repetitionOptions = context.getResources().getStringArray(R.array.pref_repetition_rule_options_human_short);

        // Отображаем все значения массивов в map
        repetitionRuleOptions = MapsKt.toMap(ArraysKt.zip(repetitionValues, repetitionOptions));

        //noinspection ConstantConditions
        {
            final var key = context.getString(R.string.pref_mode_play_AI_key);
            final var defaultVal = context.getResources().getBoolean(R.bool.pref_mode_play_AI_default);
            playAiPair = new Pair<>(key, defaultVal);
        }
        //noinspection ConstantConditions
        {
            final var key = context.getString(R.string.pref_mode_enable_psychic_key);
            final var defaultVal = context.getResources().getBoolean(R.bool.pref_mode_enable_psychic_default);
            psychicPair = new Pair<>(key, defaultVal);
        }
        //noinspection ConstantConditions
        {
            final var key = context.getString(R.string.pref_CPU_strength_key);
            final var defaultVal = context.getString(R.string.pref_CPU_strength_default);
            cpuStrengthPair = new Pair<>(key, defaultVal);
        }
        //noinspection ConstantConditions
        {
            final var key = context.getString(R.string.pref_repetition_rule_key);
            final var defaultVal = context.getString(
                    R.string.pref_repetition_rule_default
            );
            repetitionRulePair = new Pair<>(key, defaultVal);
        }
        //noinspection ConstantConditions
        {
            final var key = context.getString(R.string.pref_who_plays_first_key);
            final var defaultVal = context.getResources().getBoolean(R.bool.pref_who_plays_first_default);
            firstPlayerPair = new Pair<>(key, defaultVal);
        }
        //noinspection ConstantConditions
        {
            final var key = context.getString(R.string.pref_player1_key);
            final var defaultVal = context.getString(R.string.pref_player1_default);
            player1NamePair = new Pair<>(key, defaultVal);
        }
        //noinspection ConstantConditions
        {
            final var key = context.getString(R.string.pref_player2_key);
            final var defaultVal = context.getString(R.string.pref_player2_default);
            player2NamePair = new Pair<>(key, defaultVal);
        }
        //noinspection ConstantConditions
        {
            // Only the key is resolved here; there is no default for the first-use flag.
            final var key = context.getString(R.string.pref_first_time_use_app_key);
            firstTimeUseKey = key;
        }
        //noinspection ConstantConditions
        {
            final var key = context.getString(R.string.pref_coins_number);
            // The coin count falls back to the R.integer.zero resource when nothing is stored yet.
            final var defaultVal = context.getResources().getInteger(R.integer.zero);
            coinsPair = new Pair<>(key, defaultVal);
        }
        //noinspection ConstantConditions
        {
            // If this value is passed to setNightMode, only "1", "2" and "3" select a fixed mode;
            // any other string follows the system.
            final var key = context.getString(R.string.pref_dark_mode_key);
            final var defaultVal = context.getString(R.string.pref_dark_mode_default);
            darkModePair = new Pair<>(key, defaultVal);
        }
    }


    /**
     * Устанавливает ночной режим согласно настройкам.
     */
    public final static class NightModeSetter {

        /**
         * Устанавливает ночной режим приложения по значению из настроек.
         *
         * @param modeName значение ночного режима:
         *                 <ul>
         *                 <li>"1" – {@link AppCompatDelegate#MODE_NIGHT_NO}</li>
         *                 <li>"2" – {@link AppCompatDelegate#MODE_NIGHT_YES}</li>
         *                 <li>"3" – {@link AppCompatDelegate#MODE_NIGHT_AUTO_BATTERY}</li>
         *                 <li>иное значение или null – {@link AppCompatDelegate#MODE_NIGHT_FOLLOW_SYSTEM}</li>
         *                 </ul>
         */
        public static void setNightMode(@Nullable String modeName) {
            int modeInt;
            // Null is handled before the switch because switching on a null String throws
            // NullPointerException.
            if (modeName == null) {
                modeInt = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
            } else {
                switch (modeName) {
                    case "1":
                        modeInt = AppCompatDelegate.MODE_NIGHT_NO;
                        break;
                    case "2":
                        modeInt = AppCompatDelegate.MODE_NIGHT_YES;
                        break;
                    case "3":
                        modeInt = AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY;
                        break;
                    default:
                        modeInt = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                }
            }
            // Applies app-wide; AppCompat recreates running activities whose effective mode
            // changes.
            AppCompatDelegate.setDefaultNightMode(modeInt);
        }

    }


    /**
     * Прибавляет к введённому значению количество монет пользователя.
     * Если всё прошло без ошибок,
     * то новое значение записывается в настройки.
     * <br>
     * В зависимости от значения <code>value</code>
     * изменение происходит следующим образом:
     * <table>
     *     <tr>
     *         <th><code>value</code></th>
     *         <th>Поведение</th>
     *     </tr>
     *     <tr>
     *         <td>положительное (> 0)</td>
     *         <td>
     *             Если произошло переполнение,
     *             записывает {@link Integer#MAX_VALUE}
     *         </td>
     *     </tr>
     *     <tr>
     *          <td>нулевое (= 0)</td>
     *          <td>Не меняет значение, но "пытается"</td>
     *     </tr>
     *     <tr>
     *         <td>отрицательное (< 0)</td>
     *         <td>Если при прибавлении получается < 0, то отклоняет изменение</td>
     *     </tr>
     * </table>
     *
     * @param value количество к прибавлению
     * @return пара, в которой:
     * первый элемент отвечает за успешность операции,
     * второй – текущее количество монет
     */
    @NonNull
    public final Pair<Boolean, Integer> addCoins(int value) {
        // читаем текущее значение
        final var currentCoins = preferences.getInt(coinsPair.getFirst(), coinsPair.getSecond());
        // проверяем, не станет ли значение отрицательным
        if (value < 0 && currentCoins < -value) {
            // Rejected changes write nothing. Example: with 10 coins, value -15 returns (false,
            // 10), while value -10 passes and stores 0.
            return new Pair<>(false, currentCoins);
        }
        // прибавление положительного числа: при переполнении берём максимум
        int newCoin;
        // The check is written as a subtraction so that it cannot overflow itself. Example:
        // MAX_VALUE - 5 coins plus 10 stores MAX_VALUE.
        if (value > 0 && currentCoins > Integer.MAX_VALUE - value) {
            newCoin = Integer.MAX_VALUE;
        } else newCoin = value + currentCoins;
        // если нет никаких ошибок -
        final var editor = preferences.edit();
        editor.putInt(coinsPair.getFirst(), newCoin);
        // apply() updates the in-memory value at once and writes to disk asynchronously. A value
        // of 0 still rewrites the same number and reports success.
        editor.apply();
        return new Pair<>(true, newCoin);
    }

    /* Получение настроек */

    @NonNull
    public final String getCpuStrength() {
        // A null result means nothing is stored; the resource default replaces it, so the method
        // never returns null.
        final var strength = preferences.getString(cpuStrengthPair.getFirst(), null);
        return (strength == null) ? cpuStrengthPair.getSecond() : strength;
    }

    @NonNull
    public final String getPlayer1Name() {
        final var name = preferences.getString(player1NamePair.getFirst(), null);
        return name == null ? player1NamePair.getSecond() : name;
    }

    @NonNull
    public final String getPlayer2Name() {
        String name;
        // In AI mode the second name is the CPU strength string, and anything stored under the
        // player 2 key is ignored.
        if (isPlayingAI()) {
            name = getCpuStrength();
        } else {
            name = preferences.getString(player2NamePair.getFirst(), null);
            name = name == null ? player2NamePair.getSecond() : name;
        }
        return name;
    }

    public final boolean isPlayingAI() {
        return preferences.getBoolean(playAiPair.getFirst(), playAiPair.getSecond());
    }

    public final String getDarkMode() {
        return preferences.getString(darkModePair.getFirst(), darkModePair.getSecond());
    }
}
