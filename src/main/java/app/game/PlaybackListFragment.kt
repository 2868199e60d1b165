/*
 * Shows a RecyclerView list whose length follows the gameCount flow of an activity-scoped
 * GameViewModel. While the view is at least STARTED, each emitted total is compared with the
 * adapter's item count, and only the rows added or removed at the end are notified. Each emission
 * also sets the toolbar title. The count and selected position are saved in the instance-state
 * bundle and read back in onViewCreated. On detach, the fragment drops its adapter and releases
 * the host MainActivity's action lock.
 */
package app.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import binding.FragmentPlaybackListBinding
import com.galvaria.master.myapplication.CDCTextProtocol
import com.galvaria.master.myapplication.MainActivity
import com.galvaria.master.myapplication.MainApplication
import com.galvaria.master.myapplication.R
import kotlinx.coroutines.launch

class PlaybackListFragment : Fragment() {
    companion object {
        @JvmField
        val TAG = PlaybackListFragment::class.simpleName!!
    }
    private var adapter: PlaybackCustomAdapter? = null
    /**
     * Null outside the view's lifetime, and cleared in onDestroyView so the destroyed view is not
     * held.
     */
    private var binding: FragmentPlaybackListBinding? = null
    /**
     * Scoped to the activity, so this fragment shares the instance with it; the factory passes in
     * the application's repository.
     */
    val gameViewModel: Lazy<GameViewModel> = activityViewModels {
        GameViewModelFactory((requireActivity().application as MainApplication).repository)
    }
    val cdcViewModel: Lazy<CDCTextProtocol> = activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_playback_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restores the count and selection from the saved state, so the first gameCount emission is
        // compared against the count shown before recreation. A missing key reads as 0.
        adapter = PlaybackCustomAdapter(this@PlaybackListFragment).apply {
            savedInstanceState?.let {
                dbSize = it.getInt(PlaybackCustomAdapter.dbSizeKey)
                selectedPosition = it.getInt(PlaybackCustomAdapter.lastClickKey)
            }
        }
        binding = FragmentPlaybackListBinding(view).apply {
            recyclerView.apply {
                setHasFixedSize(true)
                setItemViewCacheSize(64)
                this.adapter = this@PlaybackListFragment.adapter
            }
            toolbar.setNavigationOnClickListener(DismissClickListener(this@PlaybackListFragment))
        }
        lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and starts again when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                gameViewModel.value.gameCount.collect { latestTotal ->
                    adapter?.apply {
                        // Example: with 5 rows shown, an emission of 8 inserts rows 5 to 7, and
                        // with 8 shown, an emission of 5 removes rows 5 to 7; equal counts notify
                        // nothing.
                        val storedTotal = itemCount
                        when {
                            storedTotal < latestTotal -> {
                                dbSize = latestTotal
                                notifyItemRangeInserted(storedTotal, latestTotal - storedTotal)
                            }
                            storedTotal > latestTotal -> {
                                dbSize = latestTotal
                                notifyItemRangeRemoved(latestTotal, storedTotal - latestTotal)
                            }
                        }
                    }
                    // latestTotal both selects the plural form and fills in the number, and the
                    // title is set even when the count is unchanged.
                    binding?.toolbar?.title = resources.getQuantityString(R.plurals.playback_title, latestTotal, latestTotal)
                }
            }
        }
    }

    /**
     * Writes nothing once onDetach has nulled the adapter; onViewCreated reads both keys back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        adapter?.apply {
            outState.putInt(PlaybackCustomAdapter.dbSizeKey, itemCount)
            outState.putInt(PlaybackCustomAdapter.lastClickKey, selectedPosition)
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        // The as? cast skips releasing the lock under any host activity other than MainActivity.
        adapter = null
        (activity as? MainActivity)?.releaseActionLock()
        super.onDetach()
    }

}
