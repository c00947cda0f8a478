package androidx.emoji2.text;

import app.util.LibraryFields;

/**
 * The internal helper of a served EmojiCompat (its CompatInternal19): a = the EmojiCompat it
 * serves, c = its loaded metadata (c.j = the metadata list, null while nothing is loaded).
 */
public final class f_2 {
    public final EmojiCompat a;
    public final Repo c;

    public f_2(EmojiCompat compat) {
        Object helper = LibraryFields.get(compat, "mHelper");
        a = LibraryFields.get(helper, "mEmojiCompat");
        c = new Repo(LibraryFields.get(helper, "mMetadataRepo"));
    }

    /** The helper's MetadataRepo: j = its metadata list. */
    public static final class Repo {
        public final app.emoji.MetadataListTable j;

        Repo(MetadataRepo repo) {
            j = repo == null ? null : new app.emoji.MetadataListTable(LibraryFields.get(repo, "mMetadataList"));
        }
    }
}
