/*
 * When a chart point is selected, moves the analysis protocol to the move number in that point's x
 * value. It redoes forward or undoes backward by the difference. Clearing the selection does
 * nothing.
 */
package app.game;

import com.galvaria.master.myapplication.CDCTextProtocol;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import kotlin.jvm.internal.Intrinsics;

public final class ScoreChangeListener implements OnChartValueSelectedListener {
    public final AnalysisFragment analysis;

    public ScoreChangeListener(AnalysisFragment analysisFragment) {
        this.analysis = analysisFragment;
    }

    @Override
    public final void onNothingSelected() {
    }

    @Override
    public final void onValueSelected(Entry entry, Highlight highlight) {
        Intrinsics.checkNotNullParameter(entry, "e");
        // x is truncated toward zero, so 3.0 gives move 3.
        int targetMove = (int) entry.getX();
        CDCTextProtocol protocol = this.analysis.getProtocol();
        // With step 5, a target of 8 calls redo(3), a target of 3 calls undo(2), and a target of 5
        // does nothing.
        if (protocol.step() < targetMove) {
            protocol.redo(targetMove - protocol.step());
        } else if (targetMove < protocol.step()) {
            protocol.undo(protocol.step() - targetMove);
        }
    }
}
