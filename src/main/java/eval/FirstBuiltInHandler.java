package eval;

import java.util.List;

/**
 * Serves call 1. What the call computes is not in this project, so it hands back its operand.
 */
public final class FirstBuiltInHandler extends Handler {
    public FirstBuiltInHandler() {
        super(1);
    }

    @Override
    public final Operation invoke(String name, Request request, List<Operation> arguments) {
        return arguments.isEmpty() ? null : arguments.get(0);
    }
}
