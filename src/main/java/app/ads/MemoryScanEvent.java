/*
 * Event subclass that only passes its int code to Event's constructor.
 */
package app.ads;

public class MemoryScanEvent extends Event {
    public MemoryScanEvent(int code) {
        super(code);
    }
}
