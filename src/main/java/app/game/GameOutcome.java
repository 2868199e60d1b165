/*
 * Lists the ways a game can end or stand, with string tables for two display modes and groups of
 * outcomes by winner. endingMessages is indexed by mode and then by ordinal, so each row must keep
 * the order in which the constants are declared. ONGOING and IDLE both map to a single space.
 * mirror swaps first-player and second-player outcomes.
 */
package app.game;

import com.galvaria.master.myapplication.R;

public enum GameOutcome {
    FIR_WIN_NORMAL,
    SEC_WIN_NORMAL,

    DRAW_LONG,
    DRAW_REPETITION,

    ONGOING,
    IDLE,

    FIR_LOSE_TIMEOUT,
    SEC_LOSE_TIMEOUT,
    FIR_LOSE_RESIGN,
    SEC_LOSE_RESIGN,
    DRAW_AGREEMENT,
    RESERVE_0,
    FIR_LOSE_CHASE,
    SEC_LOSE_CHASE;

    /**
     * Row 0 uses you and opponent wording, and row 1 uses player one and player two wording. For
     * example, FIR_LOSE_TIMEOUT has ordinal 6, giving ending_youTimeout in row 0 and
     * ending_p1Timeout in row 1. RESERVE_0 at ordinal 11 takes ending_aborted.
     */
    public static final int[][] endingMessages = {
            {
                    R.string.ending_youWin,
                    R.string.ending_youLose,
                    R.string.ending_drawMoveCount,
                    R.string.ending_drawRepetition,
                    R.string.one_space,
                    R.string.one_space,
                    R.string.ending_youTimeout,
                    R.string.ending_opponentTimeout,
                    R.string.ending_youResign,
                    R.string.ending_opponentResign,
                    R.string.ending_drawAgreement,
                    R.string.ending_aborted,
                    R.string.ending_youChase,
                    R.string.ending_opponentChase,
            },
            {
                    R.string.ending_p1Win,
                    R.string.ending_p2Win,
                    R.string.ending_drawMoveCount,
                    R.string.ending_drawRepetition,
                    R.string.one_space,
                    R.string.one_space,
                    R.string.ending_p1Timeout,
                    R.string.ending_p2Timeout,
                    R.string.ending_p1Resign,
                    R.string.ending_p2Resign,
                    R.string.ending_drawAgreement,
                    R.string.ending_aborted,
                    R.string.ending_p1Chase,
                    R.string.ending_p2Chase,
            }
    };

    /**
     * Each win group pairs a normal win with the opponent's timeout, resign and chase loss;
     * ONGOING, IDLE and RESERVE_0 are in no group.
     */
    public static final GameOutcome[] firstPlayerWinOutcomes = {FIR_WIN_NORMAL, SEC_LOSE_TIMEOUT, SEC_LOSE_RESIGN, SEC_LOSE_CHASE};
    public static final GameOutcome[] secondPlayerWinOutcomes = {SEC_WIN_NORMAL, FIR_LOSE_TIMEOUT, FIR_LOSE_RESIGN, FIR_LOSE_CHASE};
    public static final GameOutcome[] drawOutcomes = {DRAW_LONG, DRAW_REPETITION, DRAW_AGREEMENT};

    // with flip == 1 the first- and second-player outcomes swap sides
    public GameOutcome mirror(int flip) {
        // Draws, ONGOING, IDLE and RESERVE_0 come back unchanged, and so does every outcome for
        // any flip other than 1.
        if (flip == 1) {
            switch (this) {
                case FIR_WIN_NORMAL: return SEC_WIN_NORMAL;
                case SEC_WIN_NORMAL: return FIR_WIN_NORMAL;
                case SEC_LOSE_TIMEOUT: return FIR_LOSE_TIMEOUT;
                case FIR_LOSE_TIMEOUT: return SEC_LOSE_TIMEOUT;
                case SEC_LOSE_RESIGN: return FIR_LOSE_RESIGN;
                case FIR_LOSE_RESIGN: return SEC_LOSE_RESIGN;
                case SEC_LOSE_CHASE: return FIR_LOSE_CHASE;
                case FIR_LOSE_CHASE: return SEC_LOSE_CHASE;
            }
        }
        return this;
    }
}
