package I1;

import java.io.Closeable;

import androidx.emoji2.text.EmojiCompat;

/**
 * Told when emoji metadata has loaded or failed (emoji2's MetadataRepoLoaderCallback). Also holds
 * the copied Kotlin code's Closeable helper: d closes after use, keeping the first failure (use {}).
 */
public abstract class b_2 extends EmojiCompat.MetadataRepoLoaderCallback {

    public static void d(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }
}
