/*
 * Builds the default font-request config from the checker's context and points its loading at the
 * given one-thread executor. It then starts the metadata load with a wrapper callback. The wrapper
 * forwards the single outcome to the caller's callback and then shuts the executor down, so the
 * thread is released after one load whichever way it ends. Errors raised before the load starts
 * take the catch path, which reports them and shuts down in the same way. This includes the case
 * where no font provider exists on the device.
 */
package app.startup;

import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.MetadataRepo;
import androidx.emoji2.text.EmojiMetadataLoader;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Loads the emoji metadata on the loader thread (emoji2's background default loader): from the
 * device's emoji font provider, telling the callback, then shutting the one-thread executor down.
 */
public final class BackgroundEmojiLoader implements Runnable {
    public final PackageChecker checker;
    public final EmojiCompat.MetadataRepoLoaderCallback callback;
    public final ThreadPoolExecutor executor;
    public final int kind;

    public BackgroundEmojiLoader(PackageChecker checker, EmojiCompat.MetadataRepoLoaderCallback callback, ThreadPoolExecutor executor, int kind) {
        this.checker = checker;
        this.callback = callback;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            // create returns null when no emoji font provider is found on the device; that case is
            // turned into an exception so it reaches onFailed like any other failure.
            FontRequestEmojiCompatConfig config = DefaultEmojiCompatConfig.create(checker.context);
            if (config == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            // The font fetch then runs on this same executor, which is why shutdown waits for the
            // callback instead of happening when run() returns.
            config.setLoadingExecutor(executor);
            EmojiMetadataLoader.loaderOf(config).load(new EmojiCompat.MetadataRepoLoaderCallback() {
                @Override
                public void onLoaded(MetadataRepo repo) {
                    // The finally ensures shutdown even when the caller's callback throws.
                    try {
                        callback.onLoaded(repo);
                    } finally {
                        executor.shutdown();
                    }
                }

                @Override
                public void onFailed(Throwable error) {
                    try {
                        callback.onFailed(error);
                    } finally {
                        executor.shutdown();
                    }
                }
            });
        } catch (Throwable error) {
            // Reached for the missing-provider exception and for anything thrown while building
            // the config or starting the load; the executor is shut down here because the wrapper
            // callback will never run.
            callback.onFailed(error);
            executor.shutdown();
        }
    }
}
