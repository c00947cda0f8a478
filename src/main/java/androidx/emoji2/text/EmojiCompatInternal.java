/*
 * Reads private state of an EmojiCompat through LibraryFields: the helper held in mHelper, and
 * from that helper the served EmojiCompat and its metadata repository, which Repo turns into a
 * MetadataListTable.
 */
package androidx.emoji2.text;

import app.util.LibraryFields;

/**
 * The internal helper of a served EmojiCompat (its CompatInternal19): emojiCompat = the EmojiCompat it
 * serves, metadataRepo = its loaded metadata (metadataRepo.metadataList = the metadata list, null while nothing is loaded).
 */
public final class EmojiCompatInternal {
    public final EmojiCompat emojiCompat;
    public final Repo metadataRepo;

    public EmojiCompatInternal(EmojiCompat compat) {
        // The helper is read once, so emojiCompat and metadataRepo are fixed at construction and a
        // repository loaded afterwards is not seen by this instance.
        Object helper = LibraryFields.get(compat, "mHelper");
        emojiCompat = LibraryFields.get(helper, "mEmojiCompat");
        metadataRepo = new Repo(LibraryFields.get(helper, "mMetadataRepo"));
    }

    /** The helper's MetadataRepo: metadataList = its metadata list. */
    public static final class Repo {
        public final app.emoji.MetadataListTable metadataList;

        Repo(MetadataRepo repo) {
            // mMetadataList is read only when a repository exists; a null repository yields a null
            // metadataList instead of an exception.
            metadataList = repo == null ? null : new app.emoji.MetadataListTable(LibraryFields.get(repo, "mMetadataList"));
        }
    }
}
