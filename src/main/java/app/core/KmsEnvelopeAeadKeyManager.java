/*
 * Key manager for envelope AEAD keys whose key-encryption key lives in a remote KMS. Creating a
 * primitive finds the KMS client registered for the key's KEK URI and gets its remote AEAD. That
 * AEAD is paired with the key's DEK template in a hybrid cipher. The key factory builds keys from
 * a format by copying the format into the params and setting the default version. Formats and keys
 * are checked before use.
 */
package app.core;

import java.security.GeneralSecurityException;

public final class KmsEnvelopeAeadKeyManager extends KeyManagerBase {
    public KmsEnvelopeAeadKeyManager() {
        super(EnvelopeKey.class, new PrimitiveCreator(BinaryCipher.class) {
            @Override
            public final Object create(ProtoLite proto) throws GeneralSecurityException {
                EnvelopeKey key = (EnvelopeKey) proto;
                String kekUri = key.getParams().getKekUri();
                // Uses the same URI both to find the client and to ask it for the AEAD.
                RemoteAead remoteAead = KmsClientRegistry.find(kekUri).getAead(kekUri);
                return new HybridAeadCipher(key.getParams().getDekTemplate(), remoteAead);
            }
        });
    }

    @Override
    public final String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey";
    }

    @Override
    public final KeyManagerBase.KeyFactory<EnvelopeKeyFormat, EnvelopeKey> createKeyFactory() {
        return new KeyManagerBase.KeyFactory(EnvelopeKeyFormat.class) {
            @Override
            public final ProtoLite createKey(ProtoLite proto) {
                EnvelopeKeyFormat format = (EnvelopeKeyFormat) proto;
                ProtoMessage.Builder builder = EnvelopeKey.newBuilder();
                // copyOnWrite runs before each write to builder.instance, so the setter changes
                // the builder's own copy rather than a shared message.
                builder.copyOnWrite();
                EnvelopeKey.setParams((EnvelopeKey) builder.instance, format);
                builder.copyOnWrite();
                EnvelopeKey.setDefaultVersion((EnvelopeKey) builder.instance);
                return (EnvelopeKey) builder.build();
            }

            @Override
            public final ProtoLite parseKeyFormat(ProtoBytes bytes) throws ProtoParseException {
                return EnvelopeKeyFormat.parseFrom(bytes, ExtensionRegistryHolder.getInstance());
            }

            @Override
            public final void validateKeyFormat(ProtoLite proto) throws GeneralSecurityException {
                EnvelopeKeyFormat format = (EnvelopeKeyFormat) proto;
                // Rejects a format with an empty KEK URI or with no DEK template.
                if (format.getKekUri().isEmpty() || !format.hasDekTemplate()) {
                    throw new GeneralSecurityException("invalid key format: missing KEK URI or DEK template");
                }
            }
        };
    }

    @Override
    public final KeyDataProto.KeyMaterialType getKeyMaterialType() {
        // REMOTE: the key holds only parameters, and the key material stays in the KMS.
        return KeyDataProto.KeyMaterialType.REMOTE;
    }

    @Override
    public final ProtoLite parseKey(ProtoBytes bytes) throws ProtoParseException {
        return EnvelopeKey.parseFrom(bytes, ExtensionRegistryHolder.getInstance());
    }

    @Override
    public final void validateKey(ProtoLite proto) throws GeneralSecurityException {
        VersionValidator.validate(((EnvelopeKey) proto).getVersion());
    }
}
