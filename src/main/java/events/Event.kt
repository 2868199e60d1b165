package events

/**
 * An event handed along a chain of [Events.EventListener]s.
 */
open class Event
