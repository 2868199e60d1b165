/*
 * Holds two parallel arrays sized to count and filled from index zero, so tokens[i] pairs with
 * elements[i]. Only slots below size are valid; the slots at or past size stay null.
 */
package coroutine.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * The thread state of a context with two or more ThreadContextElements: tokens[i] is what
 * elements[i].updateThreadContext returned, and size counts the pairs filled so far.
 */
internal class ThreadStateHolder(@JvmField val context: CoroutineContext, count: Int) {
    @JvmField val tokens = arrayOfNulls<Any>(count)
    @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>>(count)
    @JvmField var size = 0
}
