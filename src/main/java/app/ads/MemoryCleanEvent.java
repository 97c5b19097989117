/*
 * The event MemoryManager sends when a clean finishes, with code 0.
 */
package app.ads;

public class MemoryCleanEvent extends Event {
    public MemoryCleanEvent(int code) {
        super(code);
    }
}
