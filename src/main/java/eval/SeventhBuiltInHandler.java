package eval;

import java.util.List;

/**
 * Serves call 7. What the call computes is not in this project, so it hands back its operand.
 */
public final class SeventhBuiltInHandler extends Handler {
    public SeventhBuiltInHandler() {
        super(7);
    }

    @Override
    public final Operation invoke(String name, Request request, List<Operation> arguments) {
        return arguments.isEmpty() ? null : arguments.get(0);
    }
}
