package app.game;

import com.galvaria.master.myapplication.CDCTextProtocol;

import n2.f_2;

import s2.d;

import x8.j_2;

/**
 * Steps the protocol to the move index taken from the picked chart entry.
 */
public final class ScoreChangeListener implements d {
    public final AnalysisFragment analysis;

    public ScoreChangeListener(AnalysisFragment analysisFragment) {
        this.analysis = analysisFragment;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b(f_2 entry) {
        j_2.e("e", entry);
        // Truncated toward zero, so 4.7 becomes move 4.
        int targetMove = (int) entry.b();
        AnalysisFragment analysisFragment = this.analysis;
        String str = AnalysisFragment.TAG;
        CDCTextProtocol protocol = analysisFragment.getProtocol();
        // Only the difference is redone or undone. At move 5, picking 8 redoes 3, and picking 5
        // does nothing.
        if (protocol.getMoveCount() < targetMove) {
            protocol.redoMoves(targetMove - protocol.getMoveCount());
        } else if (targetMove < protocol.getMoveCount()) {
            protocol.undoMoves(protocol.getMoveCount() - targetMove);
        }
    }
}
