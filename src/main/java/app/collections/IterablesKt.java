package app.collections;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lists.EmptyLists;

/**
 * Copies the iterable into a new list, then hands back a list sized to the result.
 */
public final class IterablesKt extends IterableBase {
    public static final List toList(TypedIterable typedIterable) {
        ArrayList arrayList = new ArrayList();
        List list = arrayList;
        Iterator it = typedIterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            arrayList.add(next);
        }
        int size = list.size();
        // Zero elements yield EmptyLists.EMPTY and one yields a singleton list. Only with two or
        // more elements is the returned list the ArrayList filled here.
        List listOf = size != 0 ? size != 1 ? list : AppUtils.singletonListOf(list.get(0)) : EmptyLists.EMPTY;
        return listOf;
    }
}
