package eval;

/**
 * The request a call is resolved for.
 */
public final class Request {
}
