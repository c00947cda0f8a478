package J;

import java.nio.ByteBuffer;

/**
 * A flatbuffers table as emoji2 reads its metadata (emoji2's repackaged flatbuffer Table):
 * m = the buffer, j = the table's position in it, a(vtableOffset) = the field's offset from j,
 * 0 when the table does not hold that field.
 */
public class D_2 {
    public ByteBuffer m;
    public int j;

    public int a(int vtableOffset) {
        int vtableStart = j - m.getInt(j);
        return vtableOffset < m.getShort(vtableStart) ? m.getShort(vtableStart + vtableOffset) : 0;
    }
}
