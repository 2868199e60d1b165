package tasks;

/**
 * A listener held by a listeners.ListenerHub until its registration is cleaned up.
 */
public interface Listener {
}
