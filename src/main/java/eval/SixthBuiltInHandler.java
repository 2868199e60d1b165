package eval;

import java.util.List;

/**
 * Serves call 6. What the call computes is not in this project, so it hands back its operand.
 */
public final class SixthBuiltInHandler extends Handler {
    public SixthBuiltInHandler() {
        super(6);
    }

    @Override
    public final Operation invoke(String name, Request request, List<Operation> arguments) {
        return arguments.isEmpty() ? null : arguments.get(0);
    }
}
