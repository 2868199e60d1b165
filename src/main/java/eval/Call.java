/*
 * Pairs a handler name with its argument operations, both fixed at construction; the given list
 * itself is stored.
 */
package eval;

import java.util.List;

/**
 * A call of the handler registered under name, with its arguments.
 */
public final class Call implements Operation {
    public final String name;
    public final List<Operation> arguments;

    public Call(String name, List<Operation> arguments) {
        this.name = name;
        this.arguments = arguments;
    }
}
