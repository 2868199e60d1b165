/*
 * Runs protocol.h() on Dispatchers.Default, then stops the current player's clock and refreshes if
 * the game is not over, and clears the busy flag.
 */
package app.game

import com.galvaria.master.myapplication.CDCTextProtocol
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun generateMove(protocol: CDCTextProtocol) {
    withContext(Dispatchers.Default) { protocol.h() }
    if (!protocol.isGameOver()) {
        protocol.clocks[protocol.currentPlayer()].stop()
        protocol.refresh(0)
        // Checked again after refresh(0), so a finished game is neither inserted nor clocked.
        if (!protocol.isGameOver()) {
            protocol.insertNowGame()
            protocol.startClock()
        }
    }
    protocol.setBusy(false)
}
