package proto.encoding;

import java.io.OutputStream;

/**
 * Discards every byte and only counts them, so a nested message can be measured before its length
 * prefix is written.
 */
public final class CountingOutputStream extends OutputStream {

    public long count;

    @Override // java.io.OutputStream
    public final void write(int i) {
        this.count++;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr) {
        this.count += bArr.length;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) {
        // Same bounds rules as OutputStream. The i + i2 < 0 test catches int overflow of the end
        // index.
        if (i < 0 || i > bArr.length || i2 < 0 || i + i2 > bArr.length || i + i2 < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.count += i2;
    }
}
