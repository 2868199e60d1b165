package tasks;

/**
 * The registration a Subscriber is told to clean up.
 */
public interface Registration {
}
