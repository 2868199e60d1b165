/*
 * Keeps listeners in a copy-on-write set, so iteration sees a snapshot and a duplicate is stored
 * once.
 */
package listeners;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import tasks.Listener;

/**
 * Holds the registered listeners; a registration's cleanup removes its listener from this set.
 */
public final class ListenerHub {
    public final Set<Listener> listeners = new CopyOnWriteArraySet<>();
}
