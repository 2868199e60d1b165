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

    public abstract Operation invoke(String name, Request request, List<Operation> arguments);
}
