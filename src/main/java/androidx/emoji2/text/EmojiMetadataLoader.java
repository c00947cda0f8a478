/*
 * Gives code that names this interface access to the metadata loader an emoji2 Config was built
 * with.
 */
package androidx.emoji2.text;

/** Loads the emoji metadata and reports to a callback (emoji2's MetadataRepoLoader). */
public interface EmojiMetadataLoader extends EmojiCompat.MetadataRepoLoader {

    /** The loader that a config was built with (readable only from this package). */
    static EmojiCompat.MetadataRepoLoader loaderOf(EmojiCompat.Config config) {
        return config.getMetadataRepoLoader();
    }
}
