package T1;

import R1.e_2;
import com.google.firebase.encoders.EncodingException;
import java.io.IOException;
import java.util.Map;
import proto.encoding.ProtobufEncoder;

/** Object encoders of the protobuf copy: kind 1 writes a map entry (key under tag 1, value under tag 2), kind 2 is the fallback, which has no encoder. */
public final class a_2 implements R1.d {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object value, e_2 context) throws IOException {
        if (kind == 1) {
            Map.Entry entry = (Map.Entry) value;
            context.d(ProtobufEncoder.KEY_DESCRIPTOR, entry.getKey());
            context.d(ProtobufEncoder.VALUE_DESCRIPTOR, entry.getValue());
            return;
        }
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
