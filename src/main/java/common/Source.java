package common;

/**
 * Where an encoder's input comes from.
 */
public interface Source {
}
