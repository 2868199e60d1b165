package common;

/**
 * The result a Callback is handed.
 */
public interface Event {
}
