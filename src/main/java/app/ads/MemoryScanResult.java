package app.ads;

import java.util.ArrayList;

/**
 * The processes one scan found.
 */
public class MemoryScanResult extends ArrayList<ProcessInfo> {
}
