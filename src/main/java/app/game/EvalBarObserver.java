package app.game;

import com.galvaria.master.myapplication.CDCTextProtocol;

import java.util.NoSuchElementException;

/**
 * Posts the bar value together with the previous result's flag, or false when there is no previous
 * result.
 */
public final class EvalBarObserver implements androidx.lifecycle.w_2 {
    public final CDCTextProtocol protocol;
    public final androidx.lifecycle.t_2 result;

    public EvalBarObserver(androidx.lifecycle.t_2 resultLiveData, CDCTextProtocol protocol) {
        this.protocol = protocol;
        this.result = resultLiveData;
    }

    @Override
    public final void d(Object obj) {
        CDCTextProtocol protocol = this.protocol;
        androidx.lifecycle.t_2 result = this.result;
        Integer index = (Integer) obj;
        int[] table = CDCTextProtocol.codeTable;
        x8.j_2.e("this$0", protocol);
        x8.j_2.e("$data", result);
        float valueToShow;
        // An empty history shows 0.5. An index past the end uses 1 minus the last score, so a last
        // score of 0.7 shows 0.3.
        if (protocol.currentHistory().scoreHistory.length == 0) {
            valueToShow = 0.5f;
        } else if (index < protocol.currentHistory().scoreHistory.length) {
            valueToShow = protocol.currentHistory().scoreHistory[index];
        } else {
            float[] scores = protocol.currentHistory().scoreHistory;
            if (scores.length == 0) {
                throw new NoSuchElementException("Array is empty.");
            }
            valueToShow = 1.0f - scores[scores.length - 1];
        }

        Integer lastMove;
        if (protocol.getMoveCount() == 0) {
            lastMove = null;
        } else {
            int[] moves = protocol.currentHistory().moveHistory;
            if (moves.length == 0) {
                throw new NoSuchElementException("Array is empty.");
            }
            lastMove = moves[0];
        }

        // The mover is bit 11 of moveHistory[0]: ((m >> 8) & 0xF) >> 3, so 0x0800 gives 1. No move
        // gives 2.
        int player = lastMove == null ? 2 : ((lastMove >>  8) & 0xF) >> 3;
        // Zero only when the mover is a known side matching the parity of the move count
        int side = (player >= 0 && player < 2) ? player ^ protocol.getMoveCount() % 2 : 2;
        // Any non-zero side flips the value, including the case with no move.
        valueToShow = side != 0 ? 1.0f - valueToShow : valueToShow;

        o8.d lastResult = (o8.d) result.d();
        result.j(new o8.d<>(valueToShow, lastResult != null && Boolean.TRUE.equals(lastResult.t)));
    }
}
