/*
 * Declares the single cleanup hook, which receives the registration that ended.
 */
package tasks;

/**
 * Told when a registration ends, so it can drop what it registered.
 */
public interface Subscriber {
    void cleanup(Registration registration);
}
