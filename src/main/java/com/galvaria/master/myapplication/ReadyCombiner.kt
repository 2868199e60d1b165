/*
 * Returns true only when available is true and either shown is false or over is true; a null
 * Boolean never counts as true, so (true, null, null) gives false.
 */
package com.galvaria.master.myapplication

/**
 * Combines whether the evaluation is available, whether it is shown and whether the game is over
 * into whether the reveal option shows, as CDCTextProtocol.showsRevealOption does.
 */
object ReadyCombiner : Function3<Boolean?, Any?, Boolean?, Boolean> {
    override fun invoke(available: Boolean?, shown: Any?, over: Boolean?): Boolean =
        available == true && (shown == false || over == true)
}
