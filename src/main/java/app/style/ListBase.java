package app.style;

/**
 * The parent of app.collections.IterableBase. It stands where the Kotlin standard library has the
 * package-private parts of the kotlin.sequences facade, which no other package can extend, and adds
 * nothing.
 */
public class ListBase {
}
