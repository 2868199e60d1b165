/*
 * Saves and restores thread-local state for every ThreadContextElement in a coroutine context.
 * countThreadElements yields 0, the sole element, or an Int count; prepareThreadState turns that
 * into NO_THREAD_ELEMENTS, one token, or a ThreadStateHolder, and restoreThreadContext must
 * receive that same value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.Symbol

@PublishedApi
internal val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

@PublishedApi
internal fun <T> prepareThreadState(context: CoroutineContext, oldState: T?): Any? {
    val state = oldState ?: countThreadElements(context)

    // A passed-in prior state skips counting again; the single-element case needs no holder.
    return if (state === 0) { // no thread context elements
        NO_THREAD_ELEMENTS
    } else when (state) {
        is Int -> context.fold(ThreadStateHolder(context, state), ThreadStateSaver) // update every element
        else -> (state as ThreadContextElement<*>).updateThreadContext(context) // the only element
    }
}

@PublishedApi
internal fun restoreThreadContext(context: CoroutineContext, oldState: Any) {
    when {
        oldState === NO_THREAD_ELEMENTS -> return
        // Restoring in reverse update order unwinds nested changes last-in first-out.
        oldState is ThreadStateHolder -> for (i in oldState.elements.size - 1 downTo 0) {
            val element = oldState.elements[i]!!
            val token = oldState.tokens[i] // restore in descending order
            element.restoreThreadContext(context, token)
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            val element = context.fold(null, ThreadElementFinder) as ThreadContextElement<Any?>
            element.restoreThreadContext(context, oldState) // restore the only element
        }
    }
}

@PublishedApi
internal fun countThreadElements(context: CoroutineContext) = context.fold(0, ThreadCountReducer)

private object ThreadCountReducer : (Any, CoroutineContext.Element) -> Any {
    override fun invoke(count: Any, element: CoroutineContext.Element) = when (element) {
        is ThreadContextElement<*> -> ((count as? Int) ?: 1).takeIf { it != 0 }?.plus(1) ?: element
        else -> count
    }
}

private object ThreadElementFinder : (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? {
    override fun invoke(
        found: ThreadContextElement<*>?,
        element: CoroutineContext.Element
    ) = found ?: (element as? ThreadContextElement<*>)
}

private object ThreadStateSaver : (ThreadStateHolder, CoroutineContext.Element) -> ThreadStateHolder {
    override fun invoke(holder: ThreadStateHolder, element: CoroutineContext.Element) = holder.also {
        if (element is ThreadContextElement<*>) {
            // Token and element share index size, which advances once per element.
            holder.tokens[holder.size] = element.updateThreadContext(holder.context)
            @Suppress("UNCHECKED_CAST")
            holder.elements[holder.size++] = element as ThreadContextElement<Any?>
        }
    }
}
