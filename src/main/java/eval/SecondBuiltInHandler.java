package eval;

import java.util.List;

/**
 * Serves call 2. What the call computes is not in this project, so it hands back its operand.
 */
public final class SecondBuiltInHandler extends Handler {
    public SecondBuiltInHandler() {
        super(2);
    }

    @Override
    public final Operation invoke(String name, Request request, List<Operation> arguments) {
        return arguments.isEmpty() ? null : arguments.get(0);
    }
}
