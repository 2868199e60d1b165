/*
 * Copies every element of a Kotlin Sequence into a list, in iteration order.
 */
package app.collections;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.sequences.Sequence;

public final class IterablesKt extends IterableBase {
    public static final List toList(Sequence sequence) {
        ArrayList list = new ArrayList();
        Iterator it = sequence.iterator();
        while (it.hasNext()) {
            list.add(it.next());
        }
        int size = list.size();
        // Sizes 0 and 1 return library lists instead of the ArrayList; size 3 returns the filled
        // ArrayList itself.
        return size != 0 ? size != 1 ? list : CollectionsKt.listOf(list.get(0)) : CollectionsKt.emptyList();
    }
}
