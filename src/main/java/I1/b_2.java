package I1;

import java.io.Closeable;
import java.util.List;

import androidx.emoji2.text.EmojiCompat;

/**
 * Told when emoji metadata has loaded or failed (emoji2's MetadataRepoLoaderCallback). Also holds
 * the copied Kotlin code's Closeable helper: d closes after use, keeping the first failure (use {}),
 * and its one-element list: A = listOf(element).
 */
public abstract class b_2 extends EmojiCompat.MetadataRepoLoaderCallback {

    public static void d(Closeable closeable, Throwable cause) {
        kotlin.io.CloseableKt.closeFinally(closeable, cause);
    }

    public static List A(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }
}
