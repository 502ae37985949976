/*
 * Protobuf-style message with three int fields: ciphertext segment size, derived key size and an
 * HKDF hash type stored as an enum number. One default instance is built in the static initializer
 * and backs the builder, newBuilder and getDefaultInstance. p dispatches on the method ordinal to
 * supply the field layout, new instances, the builder, the default instance or the shared parser.
 * The static setters write fields directly on a given instance.
 */
package app.core;

public final class StreamingKeyParams extends l02<StreamingKeyParams, StreamingKeyParams.Builder> implements s34 {
    private static final StreamingKeyParams DEFAULT_INSTANCE;
    public static final int CIPHERTEXT_SEGMENT_SIZE_FIELD_NUMBER = 1;
    private int ciphertextSegmentSize_;
    public static final int DERIVED_KEY_SIZE_FIELD_NUMBER = 2;
    private int derivedKeySize_;
    public static final int HKDF_HASH_TYPE_FIELD_NUMBER = 3;
    private int hkdfHashType_;
    private static volatile nq4<StreamingKeyParams> PARSER;

    public static final class Builder extends l02.a<StreamingKeyParams, StreamingKeyParams.Builder> implements s34 {
        public Builder() {
            super(StreamingKeyParams.getDefaultInstanceForBuilder());
        }

        @Override
        public final l02 build() {
            return k();
        }

        @Override
        public final l02 h() {
            return a;
        }

        @Override
        public final l02 t() {
            return m();
        }
    }

    public static StreamingKeyParams getDefaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    static {
        StreamingKeyParams streamingKeyParams = new StreamingKeyParams();
        DEFAULT_INSTANCE = streamingKeyParams;
        // The default instance is created and handed to l02.B with the class during class
        // initialization, before any builder or parser can ask for it.
        l02.B(StreamingKeyParams.class, streamingKeyParams);
    }

    public final int getCiphertextSegmentSize() {
        return this.ciphertextSegmentSize_;
    }

    public static void setCiphertextSegmentSize(StreamingKeyParams streamingKeyParams, int i) {
        streamingKeyParams.ciphertextSegmentSize_ = i;
    }

    public final int getDerivedKeySize() {
        return this.derivedKeySize_;
    }

    public static void setDerivedKeySize(StreamingKeyParams streamingKeyParams, int i) {
        streamingKeyParams.derivedKeySize_ = i;
    }

    public final sb2 getHkdfHashType() {
        sb2 hashType = sb2.a(this.hkdfHashType_);
        // A null lookup result is replaced by UNRECOGNIZED, so this getter never returns null.
        return hashType == null ? sb2.UNRECOGNIZED : hashType;
    }

    public static void setHkdfHashToSha256(StreamingKeyParams streamingKeyParams) {
        sb2 hashType = sb2.SHA256;
        // Stores SHA256's number, not the constant, matching how the getter decodes the field.
        streamingKeyParams.hkdfHashType_ = hashType.getNumber();
    }

    public static StreamingKeyParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.o();
    }

    @Override
    public final l02.a a() {
        return C();
    }

    @Override
    public final l02.a d() {
        return y();
    }

    @Override
    public final l02 h() {
        return s();
    }

    @Override
    public final Object p(l02.f methodToInvoke) {
        int ordinal = methodToInvoke.ordinal();
        if (ordinal == 0) {
            // Ordinals 0 to 6 each have a fixed answer; any other ordinal throws
            // UnsupportedOperationException.
            return (byte) 1;
        }
        if (ordinal == 1) {
            return null;
        }
        if (ordinal == 2) {
            // The field names are listed in the same order as field numbers 1 to 3.
            return new db5(DEFAULT_INSTANCE, "", new Object[]{"ciphertextSegmentSize_", "derivedKeySize_", "hkdfHashType_"});
        }
        if (ordinal == 3) {
            return new StreamingKeyParams();
        }
        if (ordinal == 4) {
            return new Builder();
        }
        if (ordinal == 5) {
            return DEFAULT_INSTANCE;
        }
        if (ordinal != 6) {
            throw new UnsupportedOperationException();
        }
        // Double-checked lazy creation. The volatile field lets the unsynchronized first read see
        // a fully built parser. The second read inside the lock keeps two threads from each
        // creating one.
        nq4<StreamingKeyParams> protoParser = PARSER;
        if (protoParser == null) {
            synchronized (StreamingKeyParams.class) {
                protoParser = PARSER;
                if (protoParser == null) {
                    protoParser = new l02.b<>(DEFAULT_INSTANCE);
                    PARSER = protoParser;
                }
            }
        }
        return protoParser;
    }
}
