/*
 * Lists stored game summaries in a RecyclerView, newest record first. Each bind first shows the
 * record index with blank columns. It then launches a coroutine in the fragment's lifecycle scope
 * that reads one summary from the game DAO and, if the holder still shows that position, fills
 * eight text views and makes the row clickable. dbSize drives both the item count and the reversed
 * index, and selectedPosition picks the highlighted row.
 */
package app.game

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.style.md5Hex
import com.galvaria.master.myapplication.MainActivity
import com.galvaria.master.myapplication.R
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class PlaybackCustomAdapter(@JvmField val fragment: PlaybackListFragment) : RecyclerView.Adapter<PlaybackCustomAdapter.PlaybackViewHolder>() {

    inner class PlaybackViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Looked up once in ID_VIEW_IDS order, so the n-th argument of setTexts lands in the n-th
         * view listed there.
         */
        val textViews: Array<TextView> = ID_VIEW_IDS.map{ view.findViewById<TextView>(it) }.toTypedArray()

        var job: Job? = null

        init {
            job?.cancel()
            view.setOnClickListener(MoveHistoryClickListener(this@PlaybackViewHolder, this@PlaybackCustomAdapter))
            // Must follow setOnClickListener, which makes the view clickable; rows stay inert
            // until bindItem has shown real data.
            itemView.isClickable = false
            itemView.isFocusable = false
        }

        fun setTexts(vararg texts: String) {
            // zip stops at the shorter side, so fewer than eight strings leave the remaining views
            // unchanged.
            textViews.zip(texts).forEach { it.first.text = it.second }
            // selectedPosition starts at -2, which no adapterPosition equals (not even -1 for an
            // unbound holder), so nothing is highlighted until a selection is set.
            val isHighlighted = (adapterPosition == selectedPosition)
            itemView.setBackgroundResource(if (isHighlighted) R.color.transparentGray else R.color.transparent)
        }

    }

    override fun onViewRecycled(holder: PlaybackViewHolder) {
        // Stops the pending load and disables clicks again until the next bind finishes.
        holder.job?.cancel()
        holder.itemView.isClickable = false
        holder.itemView.isFocusable = false
    }

    private fun bindItem(holder: PlaybackViewHolder, position: Int) {
        // Rows are reversed against stored positions: with dbSize 10, row 0 reads record 9 and row
        // 9 reads record 0.
        val positionInData = dbSize - 1 - position
        // Blanks the other seven views so a reused holder never shows the previous game while the
        // query runs.
        holder.setTexts(positionInData.toString(), "", "", "", "", "", "", "")
        if (position < 0 || position >= dbSize) return  // invalid positions
        // repeatOnLifecycle reruns the block each time the view lifecycle reaches STARTED, so the
        // summary is read again after each restart.
        holder.job = fragment.lifecycleScope.launch {
            fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                val gameFlow = (fragment.gameViewModel.value.repository.darkChessGameDao.getGameSummaryFlow(positionInData) as Flow<GameWithoutHistory>).flowOn(Dispatchers.Default)
                // The predicate always returns true, so only the first emission is used and later
                // changes are not observed.
                gameFlow.first { historyItem ->
                    if (position == holder.adapterPosition) {  // if not recycled
                        holder.itemView.isClickable = true  // clickable now
                        holder.itemView.isFocusable = true
                        val activity = fragment.activity as? MainActivity
                        // A name that CostLevel.CostLookup can label is replaced by that label;
                        // without a MainActivity or a label the raw name is kept.
                        val name1 = activity?.let { mainActivity ->
                            val level = CostLevel.CostLookup.fromName(historyItem.playersName1)
                            CostLevel.CostLookup.humanLabel(level, mainActivity.resources) ?: historyItem.playersName1
                        } ?: historyItem.playersName1
                        // whoIsFirst decides whether playersName1 or playersName0 fills the first
                        // player column; the repetition rule falls back to its raw value when no
                        // settings label exists.
                        holder.setTexts(
                            historyItem.uid.toString(),
                            if (historyItem.whoIsFirst) name1 else historyItem.playersName0,
                            if (historyItem.whoIsFirst) historyItem.playersName0 else name1,
                            activity?.getSettingsStore()?.repetitionRuleOptions?.get(historyItem.repetitionRule)
                                ?: historyItem.repetitionRule,
                            fragment.getString(if (historyItem.isPsychic) {
                                R.string.playback_on
                            } else {
                                R.string.playback_off
                            }),
                            fragment.getString(when (historyItem.gameProgress
                                .mirror(if (historyItem.whoIsFirst) 1 else 0)) {
                                // The outcome is mirrored with 1 when whoIsFirst is set, else 0,
                                // before mapping; ONGOING and IDLE share one string.
                                GameOutcome.FIR_WIN_NORMAL -> R.string.ending_firstWin
                                GameOutcome.SEC_WIN_NORMAL -> R.string.ending_secondWin
                                GameOutcome.DRAW_LONG -> R.string.ending_drawMoveCount
                                GameOutcome.DRAW_REPETITION -> R.string.ending_drawRepetition
                                GameOutcome.ONGOING -> R.string.easterEgg
                                GameOutcome.IDLE -> R.string.easterEgg
                                GameOutcome.FIR_LOSE_TIMEOUT -> R.string.ending_firstTimeout
                                GameOutcome.SEC_LOSE_TIMEOUT -> R.string.ending_secondTimeout
                                GameOutcome.FIR_LOSE_RESIGN -> R.string.ending_firstResign
                                GameOutcome.SEC_LOSE_RESIGN -> R.string.ending_secondResign
                                GameOutcome.DRAW_AGREEMENT -> R.string.ending_drawAgreement
                                GameOutcome.RESERVE_0 -> R.string.ending_aborted
                                GameOutcome.FIR_LOSE_CHASE -> R.string.ending_firstChase
                                GameOutcome.SEC_LOSE_CHASE -> R.string.ending_secondChase
                            }),
                            try {
                                // Any formatting exception leaves the date column empty instead of
                                // failing the bind.
                                DATE_FORMAT.withZone(ZoneId.systemDefault()).format(historyItem.endTime)
                            } catch (e: Exception) {"" },
                            fragment.getString(historyItem.isScoreRevealed.let { scoreRevealed ->
                                historyItem.isBestMoveRevealed.let { moveRevealed ->
                                    when {
                                        scoreRevealed && moveRevealed -> R.string.analysis_state_fully_analyzed
                                        scoreRevealed -> R.string.analysis_state_score_analyzed
                                        moveRevealed -> R.string.analysis_state_move_analyzed
                                        else -> R.string.analysis_state_not_completed
                                    }
                                }
                            })
                        )
                    }
                    true
                }
            }
        }
    }

    override fun onBindViewHolder(holder: PlaybackViewHolder, position: Int) {
        bindItem(holder, position)
    }

    // a non-empty payload only resets the highlight
    override fun onBindViewHolder(holder: PlaybackViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {  // undo highlight
            holder.itemView.setBackgroundResource(R.color.transparent)
        } else {
            // An empty payload list means a full rebind, handled like the two-argument overload.
            bindItem(holder, position)
        }
    }

    // Return the size of your dataSet (invoked by the layout manager)
    override fun getItemCount(): Int {
        return dbSize
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(
            viewGroup: ViewGroup,
            viewType: Int
    ): PlaybackViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.playback_list_item, viewGroup, false)
        return PlaybackViewHolder(view)
    }

    companion object {

        @JvmStatic
        val lastClickKey = "lastClickPosition".md5Hex
        @JvmStatic
        val dbSizeKey = "dbSizeTag".md5Hex

        @JvmStatic
        val DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm")

        @JvmStatic
        private val ID_VIEW_IDS = intArrayOf(R.id.gameIDtext,
            R.id.player1Text, R.id.player2Text, R.id.repRuleText, R.id.isPsychicText,
            R.id.gameProgressText, R.id.endTimeText, R.id.analysisState)
    }
    /**
     * Must be updated before notifying changes, or rows map to the wrong records.
     */
    var dbSize: Int = 0
    @JvmField var selectedPosition: Int = -2

}
