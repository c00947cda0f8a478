/*
 * Thread factory for the background work that loads emoji metadata.
 */
package androidx.emoji2.text;

import java.util.concurrent.ThreadFactory;

/** Makes the named, lowest-priority background thread that loads emoji metadata. */
public final class EmojiLoaderThreadFactory implements ThreadFactory {
    public final String name;

    public EmojiLoaderThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Every thread gets the same name, and it is returned unstarted, since ThreadFactory
        // callers start it themselves.
        Thread thread = new Thread(runnable, name);
        // MIN_PRIORITY is 1.
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }
}
