package eval;

/**
 * A value or an expression that the handler table resolves.
 */
public interface Operation {
}
