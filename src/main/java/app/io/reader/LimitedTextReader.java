/*
 * Reads an input stream to text, either to its end or until a time budget runs out. It can then
 * keep only the lines that pass a predicate, and only the last N of them. Callers set the public
 * timeoutMillis, maxLines and lineFilter fields after construction and then call readText.
 * readText closes the stream in both read paths, so one instance serves a single read.
 */
package app.io.reader;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LimitedTextReader {
    public final InputStream inputStream;
    /**
     * -1 means no limit and 0 leaves empty text; any other negative value makes takeLast throw
     * IllegalArgumentException.
     */
    public int maxLines;
    /**
     * -1 means read to end of stream with no deadline; any other value is a budget in milliseconds
     * counted from the start of readText.
     */
    public int timeoutMillis;
    /**
     * When non-null, it is called with each line and must return a Boolean; lines for which it
     * returns false are dropped before maxLines applies.
     */
    public Function1 lineFilter;

    public static final LineSplitter LINE_SPLITTER = new LineSplitter();

    public LimitedTextReader(InputStream inputStream) {
        Intrinsics.checkNotNullParameter(inputStream, "inputStream");
        this.inputStream = inputStream;
        this.maxLines = -1;
        this.timeoutMillis = -1;
        this.lineFilter = null;
    }

    public final String readText() throws IOException {
        String text;
        if (this.timeoutMillis == -1) {
            BufferedReader bufferedReader;
            Reader reader = new InputStreamReader(this.inputStream, kotlin.text.Charsets.UTF_8);

            if (reader instanceof BufferedReader) {
                bufferedReader = (BufferedReader) reader;
            } else {
                bufferedReader = new BufferedReader(reader, 8192);
            }

            try {
                // Reads until end of stream as UTF-8; closeFinally then closes the reader, and on
                // failure a close error is attached to the original exception as suppressed.
                text = kotlin.io.TextStreamsKt.readText(bufferedReader);
            } catch (Throwable ex) {
                try {
                    throw ex;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(bufferedReader, ex);
                }
            }

            kotlin.io.CloseableKt.closeFinally(bufferedReader, null);

        } else {
            // Reads only what available() reports, so read never waits for data. With nothing
            // available the request is for zero bytes, and the loop keeps polling until the
            // deadline.
            final long deadline = System.currentTimeMillis() + (long) this.timeoutMillis;
            final InputStream stream = inputStream;
            try {
                final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                final var buffer = new byte[8192];
                var bytesRead = 0;

                while (true) {
                    bytesRead = 0;

                    int read = 0;
                    // Fills one 8192-byte buffer per pass; the pass ends when the buffer is full,
                    // the stream ends or the deadline passes.
                    while (System.currentTimeMillis() < deadline && bytesRead < 8192) {
                        int available = stream.available();
                        read = stream.read(buffer, bytesRead, Math.min(available, buffer.length - bytesRead));

                        if (read == -1) {
                            break;
                        }

                        bytesRead += read;
                    }

                    // Finish once the stream has ended or the deadline has passed
                    if (read == -1 || System.currentTimeMillis() >= deadline) {
                        outputStream.write(buffer, 0, bytesRead);
                        // ByteArrayOutputStream.toString() decodes with the platform default
                        // charset, not the explicit UTF-8 used in the other branch.
                        text = outputStream.toString();
                        break;
                    }

                    // A full buffer before the deadline is kept, and the next pass starts again at
                    // offset 0.
                    outputStream.write(buffer, 0, bytesRead);
                }

            } catch (Throwable ex) {
                try {
                    throw ex;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(stream, ex);
                }
            }
            kotlin.io.CloseableKt.closeFinally(stream, null);

            Intrinsics.checkNotNullExpressionValue(text, "use(...)");
        }

        final var filterFunc = lineFilter;
        if (filterFunc != null) {
            Iterable allLines = LINE_SPLITTER.lines(text);

            final var lines = new ArrayList();
            List result = lines;
            Iterator iterator = allLines.iterator();

            while (iterator.hasNext()) {
                final Object line = iterator.next();

                if ((Boolean) filterFunc.invoke(line)) {
                    lines.add(line);
                }
            }

            // Example: with lines a, b, c, d and a filter keeping b, c and d, maxLines 2 leaves c
            // and d, joined as c, newline, d.
            if (maxLines != -1) {
                result = CollectionsKt.takeLast(result, maxLines);
            }

            text = LineJoiner.joinToString(result, "\n", null, null, null, 62);
        } else if (this.maxLines != -1) {
            text = LineJoiner.joinToString(
                CollectionsKt.takeLast(
                    LINE_SPLITTER.lines(text), this.maxLines
                ),
                "\n",
                null,
                null,
                null,
                62
            );
        }

        return text;
    }

    /**
     * Opens the file here, so FileNotFoundException comes from construction, and readText later
     * closes that stream.
     */
    public LimitedTextReader(File file) throws FileNotFoundException {
        this(new FileInputStream(file));
    }
}
