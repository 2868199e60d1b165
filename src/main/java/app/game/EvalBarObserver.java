/*
 * Turns the selected history index into the fraction the evaluation bar shows, oriented by the
 * side of the first recorded move and the parity of the step. It posts the result paired with the
 * previous pair's second flag, which is kept only when it was TRUE.
 */
package app.game;

import com.galvaria.master.myapplication.CDCTextProtocol;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

public final class EvalBarObserver implements androidx.lifecycle.Observer {
    public final CDCTextProtocol protocol;
    public final androidx.lifecycle.MediatorLiveData result;

    public EvalBarObserver(androidx.lifecycle.MediatorLiveData resultLiveData, CDCTextProtocol protocol) {
        this.protocol = protocol;
        this.result = resultLiveData;
    }

    @Override
    public final void onChanged(Object obj) {
        CDCTextProtocol protocol = this.protocol;
        androidx.lifecycle.MediatorLiveData result = this.result;
        Integer index = (Integer) obj;
        Intrinsics.checkNotNullParameter(protocol, "this$0");
        Intrinsics.checkNotNullParameter(result, "$data");
        float valueToShow;
        // With no scores the bar sits at the midpoint 0.5; an index past the end uses the
        // complement of the last score.
        if (protocol.history().scores.length == 0) {
            valueToShow = 0.5f;
        } else if (index < protocol.history().scores.length) {
            valueToShow = protocol.history().scores[index];
        } else {
            float[] scores = protocol.history().scores;
            if (scores.length == 0) {
                throw new NoSuchElementException("Array is empty.");
            }
            valueToShow = 1.0f - scores[scores.length - 1];
        }

        Integer firstMove;
        if (protocol.step() == 0) {
            firstMove = null;
        } else {
            int[] moves = protocol.history().moves;
            if (moves.length == 0) {
                throw new NoSuchElementException("Array is empty.");
            }
            firstMove = moves[0];
        }

        // Bit 11 of the first move picks its side (0 or 1). With no moves yet (step 0) the side is
        // 2, which forces the flip below.
        int firstSide = firstMove == null ? 2 : ((firstMove >>  8) & 0xF) >> 3;
        // Zero only when the mover is a known side matching the parity of the move count
        int side = (firstSide >= 0 && firstSide < 2) ? firstSide ^ protocol.step() % 2 : 2;
        // Example: firstSide 1 at step 2 gives side 1 ^ 0 = 1, so a score of 0.7 is shown as 0.3.
        valueToShow = side != 0 ? 1.0f - valueToShow : valueToShow;

        Pair lastResult = (Pair) result.getValue();
        result.setValue(new Pair<>(valueToShow, lastResult != null && Boolean.TRUE.equals(lastResult.getSecond())));
    }
}
