package app.game;

import android.view.View;

import app.style.CoroutineRunner;
import app.style.PlaybackItem;

import com.galvaria.master.myapplication.R;

/**
 * Selects a move in the history list and launches playback for it.
 */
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
        x8.j_2.e("this$0", playbackViewHolder);
        x8.j_2.e("this$1", playbackCustomAdapter);
        int adapterPosition = playbackViewHolder.c();
        int oldposition = playbackCustomAdapter.selectedPosition;
        int moveCount = playbackCustomAdapter.itemCount;
        // Rows are listed newest first, so the index is reversed. With 10 items, position 0 maps
        // to move 9 and position 9 to move 0.
        int moveCount2 = (moveCount - 1) - adapterPosition;
        // The selection is stored before the early return, so tapping the already selected row
        // still leaves it selected.
        playbackCustomAdapter.selectedPosition = adapterPosition;
        // Only an in-range old selection is checked. An out-of-range value such as -1 skips this
        // block, and the job always launches.
        if (oldposition >= 0 && oldposition < moveCount) {
            if (oldposition == adapterPosition) {
                return;
            }
            Integer payload = 1;
            playbackCustomAdapter.a.c(oldposition, 1, payload);
        }
        view.setBackgroundResource(R.color.transparentGray);
        PlaybackListFragment fragment = playbackCustomAdapter.fragment;
        CoroutineRunner.launch(PlaybackItem.lifecycleScope(fragment), null, new PlaybackHolderJob(fragment, moveCount2, null), 3);
    }
}
