/*
 * Defines six CPU cost levels in ascending order and a name-to-position map built once at class
 * load, so a stored preference string such as "6" can be turned back into its enum position and
 * then into a label from a string array resource.
 */
package app.game;

import android.content.res.Resources;

import com.galvaria.master.myapplication.R;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public enum CostLevel {
    Cost1(1),
    Cost2(2),
    Cost4(4),
    Cost6(6),
    Cost8(8),
    Cost10(10);

    // Maps the string form of each cost to the level's position in the enum.
    public static final Map<String, Integer> costByName;
    public final int cost;

    static {
        CostLevel[] levels = values();
        ArrayList pairs = new ArrayList<>(levels.length);
        int position = 0;
        for (CostLevel level : levels) {
            String name = String.valueOf(level.cost);
            pairs.add(new Pair(name, position));
            position++;
        }
        costByName = MapsKt.toMap(pairs);
    }

    CostLevel(int cost) {
        this.cost = cost;
    }

    public static final class CostLookup {
        public static int fromName(String name) {
            Integer position = CostLevel.costByName.get(name);
            // Unknown names give -1, e.g. "4" gives 2 and "3" gives -1.
            return position == null ? -1 : position.intValue();
        }

        public static String humanLabel(int index, Resources resources) {
            String[] labels = resources.getStringArray(R.array.pref_CPU_strength_options_human);
            // Out-of-range indexes, including -1 from fromName, give null rather than throwing.
            return index >= 0 && index <= labels.length - 1 ? labels[index] : null;
        }
    }
}
