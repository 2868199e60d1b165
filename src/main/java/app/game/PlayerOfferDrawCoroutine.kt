/*
 * Runs protocol.i() on Dispatchers.Default, records a draw by agreement when it returns true,
 * otherwise sets resultPending, then clears busy.
 */
package app.game

import com.galvaria.master.myapplication.CDCTextProtocol
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** When player want to offer draw ! */
suspend fun playerOfferDraw(protocol: CDCTextProtocol) {
    val accepted = withContext(Dispatchers.Default) { protocol.i() }
    if (accepted) {
        protocol.updateOutcome(GameOutcome.DRAW_AGREEMENT)
    }
    else protocol.resultPending.value = true
    protocol.setBusy(false)
}
