/*
 * Nests a one-method listener interface that passes each Event onward.
 */
package events

/**
 * Holds the listener type that events are forwarded to.
 */
class Events {
    interface EventListener {
        fun forward(event: Event)
    }
}
