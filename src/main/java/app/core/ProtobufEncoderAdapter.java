/*
 * ObjectEncoder that passes each value, with its context cast to ObjectEncoderContext, to a static
 * helper on ProtobufEncoder.Builder.
 */
package app.core;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.ProtobufEncoder;

public final class ProtobufEncoderAdapter implements ObjectEncoder {
    @Override
    public final void encode(Object value, Object context) {
        ProtobufEncoder.Builder.a(value, ((ObjectEncoderContext) context));
    }
}
