package W;

import app.util.LibraryFields;

/** emoji2's metadata list (flatbuffer MetadataList), read over the served list's own buffer and position. */
public final class b_2 extends J.D_2 {
    public b_2(Object metadataList) {
        m = LibraryFields.get(metadataList, "bb");
        j = LibraryFields.<Integer>get(metadataList, "bb_pos");
    }
}
