/*
 * fieldOffset finds the vtable at the table position minus the signed int stored there; the
 * vtable's first short is its length in bytes.
 */
package app.emoji;

import java.nio.ByteBuffer;

/**
 * A flatbuffers table as emoji2 reads its metadata (emoji2's repackaged flatbuffer Table):
 * the buffer, the table's position in it, and a field's offset from that position,
 * 0 when the table does not hold that field.
 */
public class FlatbufferTable {
    public ByteBuffer buffer;
    public int position;

    public int fieldOffset(int vtableOffset) {
        int vtableStart = position - buffer.getInt(position);
        // For example, take a vtable 8 bytes long: slot 6 reads the short at vtableStart + 6,
        // while slot 8 or more lies past its end and yields 0.
        return vtableOffset < buffer.getShort(vtableStart) ? buffer.getShort(vtableStart + vtableOffset) : 0;
    }
}
