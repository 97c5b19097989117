/*
 * Buffers entries in memory and appends them in UTF-8 to one file. Both methods are synchronized,
 * so a record from any thread waits while a flush writes.
 */
package app.ads;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps analytics entries until flush appends them to its file, one line each.
 */
public class EventRecorder {
    private final File file;
    private final List<EventEntry> pending = new ArrayList<>();

    public EventRecorder(File file) {
        this.file = file;
    }

    public synchronized void record(EventEntry entry) {
        pending.add(entry);
    }

    /**
     * On failure the entries stay pending for the next flush.
     */
    public synchronized void flush() throws IOException {
        // true opens the file in append mode, so earlier flushes stay in it.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            for (EventEntry entry : pending) {
                writer.write(entry + "\n");
            }
        }
        // Reached only after the writer has closed without an exception.
        pending.clear();
    }
}
