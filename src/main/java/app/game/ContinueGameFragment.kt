/*
 * Shows a two-button dialog that offers to resume a saved DarkChessGame passed in through the
 * fragment arguments. newInstance stores the game under GAME_KEY, and onCreate reads it back; if
 * the bundle holds none, an empty DarkChessGame is used. Both buttons and the system back press
 * lead into submitGame. Resuming hands the game to the protocol view model. Discarding, or
 * pressing back, rewrites the stored game with GameOutcome.RESERVE_0 on the IO dispatcher and
 * resets the protocol. Either path then pops this fragment off the back stack.
 */
package app.game

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.style.StyleUtils
import com.galvaria.master.myapplication.CDCTextProtocol
import com.galvaria.master.myapplication.MainApplication
import com.galvaria.master.myapplication.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ContinueGameFragment : Fragment() {
    /**
     * Both view models are scoped to the activity, so their state and the coroutine scopes used in
     * submitGame outlive this dialog.
     */
    private val protocolViewModel by activityViewModels<CDCTextProtocol>()
    private val gameViewModel by activityViewModels<GameViewModel> {
        GameViewModelFactory(
            (requireActivity().application as MainApplication).repository
        )
    }
    /**
     * onCreate replaces this with the game from the arguments; it stays a freshly built
     * DarkChessGame when the bundle holds nothing under GAME_KEY.
     */
    private var gameState = DarkChessGame()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 33 and later use the typed getParcelable overload; older releases only have the
            // untyped one, which is now deprecated.
            val savedGame = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(GAME_KEY, DarkChessGame::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(GAME_KEY)
            }
            savedGame?.let { game ->
                gameState = game
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The callback is bound to the view lifecycle and counts a back press as discard, so
        // leaving this way also marks the saved game and resets the protocol.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            submitGame(false)
        }
        val dialog1 = view.findViewById<TextView>(R.id.dialog1)
        dialog1.text = getString(R.string.dialog_continue_game)
        val dialog2 = view.findViewById<TextView>(R.id.dialog2)
        // The shared alert layout has three text rows, and only the first one is used here.
        dialog2.isVisible = false
        val dialog3 = view.findViewById<TextView>(R.id.dialog3)
        dialog3.isVisible = false

        // custom left button
        val leftButton = view.findViewById<Button>(R.id.ynOption1)
        leftButton.text = getString(R.string.dialog_discard)
        leftButton.setOnClickListener(HideDialogClickListener(this))

        // custom right button
        val rightButton = view.findViewById<Button>(R.id.ynOption2)
        rightButton.text = getString(R.string.dialog_continue)
        rightButton.setOnClickListener(PositiveClickListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_alert, container, false)
    }

    /**
     * Either hands the saved game to the protocol (resume) or stores it as discarded,
     * then closes this dialog.
     */
    fun submitGame(
        resume: Boolean
    ) {
        if (resume) {
            protocolViewModel.loadGame(gameState)
        } else {
            // The rewritten record differs from the saved one only in its progress value.
            val cancellationGameState = gameState.copy(gameProgress = GameOutcome.RESERVE_0)
            // The write is launched in the activity-scoped view model, so it keeps running after
            // popBackStack removes this fragment; nothing here waits for it to finish.
            gameViewModel.viewModelScope.launch(Dispatchers.IO) {
                gameViewModel.repository.overwriteGame(cancellationGameState)
            }
            protocolViewModel.viewModelScope.launch {
                protocolViewModel.reset()
            }
        }
        // Runs on both paths right after their work has been started, which closes the dialog.
        parentFragmentManager.popBackStack()
    }

    class PositiveClickListener(
        private val fragment: ContinueGameFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            with (fragment) {
                submitGame(true)
            }
        }
    }

    class HideDialogClickListener(
        private val fragment: ContinueGameFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            with(fragment) {
                submitGame(false)
            }
        }
    }

    companion object {
        @JvmField val TAG: String = ContinueGameFragment::class.java.simpleName
        /**
         * The same key is used to write the argument in newInstance and to read it in onCreate; if
         * the two differ, the default game is shown instead.
         */
        val GAME_KEY = StyleUtils.md5Hex("game")

        fun newInstance(game: DarkChessGame): Fragment {
            val fragment: Fragment = ContinueGameFragment()
            val bundle = Bundle()
            bundle.putParcelable(GAME_KEY, game)
            fragment.arguments = bundle
            return fragment
        }
    }
}

/**
 * This game with another progress; everything else, the history included, stays the same.
 */
private fun DarkChessGame.copy(gameProgress: GameOutcome) = DarkChessGame(uid, playersName0, playersName1, restTime0,
    restTime1, whoIsFirst, isPsychic, repetitionRule, gameProgress, endTime, base64MoveHistory, scoreHistory,
    isScoreRevealed, bestMoves, isBestMoveRevealed, version)
