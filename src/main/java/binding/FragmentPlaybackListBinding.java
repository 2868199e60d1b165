/*
 * Looks up the toolbar and recycler view once from an inflated fragment_playback_list root, so
 * callers do not have to repeat findViewById.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.galvaria.master.myapplication.R;

/**
 * The views of fragment_playback_list that PlaybackListFragment uses.
 */
public final class FragmentPlaybackListBinding {
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;

    public FragmentPlaybackListBinding(View root) {
        // findViewById returns null when the root lacks the id, and the field then holds null.
        this.toolbar = root.findViewById(R.id.toolbar);
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }
}
