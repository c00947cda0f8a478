package proto.encoding;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The protobuf field annotation of this copy (firebase-encoders-proto's Protobuf); ProtobufConfig carries its tag. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Protobuf {
}
