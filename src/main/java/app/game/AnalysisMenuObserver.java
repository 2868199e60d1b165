package app.game;

import android.view.MenuItem;

import com.galvaria.master.myapplication.CDCTextProtocol;

/**
 * Shows the item only when canRevealAnalysis (the game is over and open to review) is true and the
 * game has scores to chart.
 */
public final class AnalysisMenuObserver implements androidx.lifecycle.Observer {
    public final MenuItem menuItem;
    public final CDCTextProtocol protocol;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CDCTextProtocol textProtocol = this.protocol;
        Boolean canRevealAnalysis = (Boolean) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textProtocol, "$it");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(canRevealAnalysis, "canRevealAnalysis");
        boolean visible = false;
        if (canRevealAnalysis.booleanValue()) {
            Boolean hasScores = textProtocol.isEvaluationAvailable().getValue();
            // A null availability keeps the item hidden.
            if (hasScores != null && hasScores.booleanValue()) {
                visible = true;
            }
        }
        menuItem.setVisible(visible);
    }

    public AnalysisMenuObserver(MenuItem menuItem, CDCTextProtocol protocol) {
        this.menuItem = menuItem;
        this.protocol = protocol;
    }
}
