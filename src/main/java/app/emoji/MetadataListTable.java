/*
 * Points the inherited table at a metadata list by reading its bb and bb_pos fields once, through
 * LibraryFields, when constructed.
 */
package app.emoji;

import app.util.LibraryFields;

/** emoji2's metadata list (flatbuffer MetadataList), read over the served list's own buffer and position. */
public final class MetadataListTable extends FlatbufferTable {
    public MetadataListTable(Object metadataList) {
        buffer = LibraryFields.get(metadataList, "bb");
        position = LibraryFields.<Integer>get(metadataList, "bb_pos");
    }
}
