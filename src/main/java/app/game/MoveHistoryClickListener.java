/*
 * Handles a tap on a row of the playback list. It records the tapped row as the adapter's
 * selection, refreshes the previously selected row, shades the tapped view and launches a
 * PlaybackHolderJob for the matching move in the fragment's lifecycle scope.
 */
package app.game;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

import com.galvaria.master.myapplication.R;

public final class MoveHistoryClickListener implements View.OnClickListener {
    public final PlaybackCustomAdapter adapter;
    public final PlaybackCustomAdapter.PlaybackViewHolder holder;

    public MoveHistoryClickListener(PlaybackCustomAdapter.PlaybackViewHolder playbackViewHolder, PlaybackCustomAdapter playbackCustomAdapter) {
        this.holder = playbackViewHolder;
        this.adapter = playbackCustomAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlaybackCustomAdapter.PlaybackViewHolder playbackViewHolder = this.holder;
        PlaybackCustomAdapter playbackCustomAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(playbackViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(playbackCustomAdapter, "this$1");
        int adapterPosition = playbackViewHolder.getAdapterPosition();
        int oldPosition = playbackCustomAdapter.selectedPosition;
        int moveCount = playbackCustomAdapter.getDbSize();
        // Row positions run opposite to move indices: with 10 moves, row 0 maps to move 9 and row
        // 9 maps to move 0.
        int moveIndex = (moveCount - 1) - adapterPosition;
        playbackCustomAdapter.selectedPosition = adapterPosition;
        // Only an in-range previous selection gets refreshed. Tapping the already selected row
        // returns here, after selectedPosition was rewritten to the same value, so no shading or
        // job follows.
        if (oldPosition >= 0 && oldPosition < moveCount) {
            if (oldPosition == adapterPosition) {
                return;
            }
            // Payload 1 is handed to onBindViewHolder in its payload list, so the old row can be
            // updated without a full rebind.
            Integer payload = 1;
            playbackCustomAdapter.notifyItemRangeChanged(oldPosition, 1, payload);
        }
        view.setBackgroundResource(R.color.transparentGray);
        PlaybackListFragment fragment = playbackCustomAdapter.fragment;
        // The job runs in the fragment's lifecycle scope and is cancelled when that lifecycle is
        // destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new PlaybackHolderJob(fragment, moveIndex).run(continuation));
    }
}
