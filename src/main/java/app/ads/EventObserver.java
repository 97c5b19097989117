/*
 * MemoryManager calls it on the current context when that context implements it.
 */
package app.ads;

/**
 * Receives the end of a piece of work, on the main thread.
 */
public interface EventObserver {
    void onEvent(Event event, EventSource source, Object payload);
}
