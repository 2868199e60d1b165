/*
 * The constructor turns each id into a Key in the given order, keeping duplicates. By default,
 * invoke ignores name and request and returns the first argument, or null when there are none.
 * Subclasses either pass their ids and keep this answer, or override invoke.
 */
package eval;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves the calls whose names are the decimal strings of its keys.
 */
public abstract class Handler {
    public final ArrayList<Key> keys = new ArrayList<>();

    protected Handler(int... ids) {
        for (int id : ids) {
            keys.add(new Key(id));
        }
    }

    /**
     * What a built-in call computes is not in this project, so it hands back its operand.
     */
    public Operation invoke(String name, Request request, List<Operation> arguments) {
        return arguments.isEmpty() ? null : arguments.get(0);
    }
}
