package app.ads;

/**
 * Marks what sends events, such as the MemoryManager.
 */
public interface EventSource {
}
