/*
 * One observer type serves two roles, chosen by kind and fixed by the constructor used. Kind 0
 * feeds a MediatorLiveData with ReadyCombiner's result over the evaluation availability, the
 * second element of the observed pair and the game-over value. Kind 1 handles a preload result in
 * MainActivity: on result 0 it either launches the menu sync coroutine or binds the menu to
 * isReviewable. The untyped data and merge fields hold different types per kind, so their casts
 * rely on kind matching the constructor.
 */
package app.game;

import android.view.Menu;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.galvaria.master.myapplication.CDCTextProtocol;
import com.galvaria.master.myapplication.MainActivity;
import com.galvaria.master.myapplication.ReadyCombiner;

import kotlin.Pair;
import kotlin.jvm.functions.Function3;

public final class GameObserver implements Observer {
    public final int kind;
    public final Object data;
    public final Object merge;
    public final CDCTextProtocol owner;

    public GameObserver(MediatorLiveData data, CDCTextProtocol owner) {
        ReadyCombiner combiner = ReadyCombiner.INSTANCE;
        kind = 0;
        this.data = data;
        merge = combiner;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                {
                    MutableLiveData data = (MediatorLiveData) this.data;
                    Function3 merge = (Function3) this.merge;
                    CDCTextProtocol protocol = owner;
                    Pair pair = (Pair) o;
                    // isEvaluationAvailable and gameOver are read as snapshots and may be null. Only the
                    // second element of the pair is used.
                    data.setValue(merge.invoke(protocol.isEvaluationAvailable().getValue(), pair.getSecond(), protocol.getGameOver().getValue()));
                    return;
                }
            default:
                {
                    MainActivity activity = (MainActivity) this.data;
                    CDCTextProtocol protocol = owner;
                    Menu menu = (Menu) merge;
                    Integer preloadResult = (Integer) o;
                    // A null result or any value other than 0 does nothing.
                    if (preloadResult != null && preloadResult.intValue() == 0) {
                        // The sync coroutine runs only before the ongoing game was checked and
                        // while idle. Otherwise the menu follows isReviewable.
                        if (!activity.ongoingGameChecked && protocol.getGameOutcome() == GameOutcome.IDLE) {
                            MenuSyncCoroutineKt.launchMenuSync(activity.scope, activity, menu);
                        } else {
                            // Each pass through this branch registers a further observer, with the
                            // activity as lifecycle owner.
                            activity.getProtocol().isReviewable().observe(activity, new MenuVisibilityObserver(menu));
                        }
                    }
                    return;
                }
        }
    }

    public GameObserver(MainActivity activity, CDCTextProtocol owner, Menu menu) {
        kind = 1;
        this.data = activity;
        this.owner = owner;
        merge = menu;
    }
}
