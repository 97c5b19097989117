/*
 * Carries a result code; MemoryManager sends its events with code 0.
 */
package app.ads;

/**
 * The end of a piece of work; code 0 means it is done.
 */
public class Event {
    private final int code;

    public Event(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
