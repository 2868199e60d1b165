/*
 * Throws IllegalArgumentException naming any call that reaches it. It registers no keys, because
 * the implicit constructor passes Handler no ids.
 */
package eval;

import java.util.List;

/**
 * Takes the calls no registered handler serves: such a call is not supported.
 */
public final class DefaultHandler extends Handler {
    @Override
    public final Operation invoke(String name, Request request, List<Operation> arguments) {
        throw new IllegalArgumentException("Command not supported: " + name);
    }
}
