package proto.encoding;

import java.io.OutputStream;

/**
 * Discards every byte and only counts them, so a nested message can be measured before its length
 * prefix is written.
 */
public final class CountingOutputStream extends OutputStream {

    public long count;

    @Override // java.io.OutputStream
    public final void write(int oneByte) {
        this.count++;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes) {
        this.count += bytes.length;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes, int offset, int length) {
        // Same bounds rules as OutputStream. The offset + length < 0 test catches int overflow of the end
        // index.
        if (offset < 0 || offset > bytes.length || length < 0 || offset + length > bytes.length || offset + length < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.count += length;
    }
}
