/*
 * Manages AEAD keys whose material stays in a remote key service, so each key holds only
 * parameters with a key URI. Building a primitive looks up the client registered for that URI and
 * asks it for a cipher. The nested key factory creates keys by copying a format's parameters and
 * setting the default version, and parsing goes through the extension registry.
 */
package app.core;

import java.security.GeneralSecurityException;

/**
 * Key manager for AEAD keys whose material is held by a remote key management service.
 */
public final class KmsAeadKeyManager extends KeyManagerBase {
    public KmsAeadKeyManager() {
        super(
                KmsAeadKey.class,
                new PrimitiveFactory(BinaryCipher.class) {
                    @Override
                    public Object getPrimitive(ProtoMessage key) throws GeneralSecurityException {
                        KmsAeadKey keyProto = (KmsAeadKey) key;
                        String keyUri = keyProto.getParams().getKeyUri();
                        // The registry picks the client from the URI, and the same URI is passed
                        // on so the client knows which remote key to use.
                        return KmsClientRegistry.clientFor(keyUri).createCipher(keyUri);
                    }
                });
    }

    @Override
    public String getKeyType() {
        // Type URL string that identifies the keys handled by this manager.
        return "type.googleapis.com/google.crypto.tink.KmsAeadKey";
    }

    @Override
    public void validateKey(ProtoMessage key) throws GeneralSecurityException {
        // Only the version is validated; the key URI is not checked here.
        KeyValidators.validateVersion(((KmsAeadKey) key).getVersion());
    }

    @Override
    public ProtoMessage parseKey(ProtoBytes byteString)
            throws InvalidProtoException {
        return KmsAeadKey.parseFrom(byteString, ExtensionRegistry.getInstance());
    }

    @Override
    public KeyManagerBase.KeyFactory<KmsAeadKeyFormat, KmsAeadKey> keyFactory() {
        return new KeyManagerBase.KeyFactory(KmsAeadKeyFormat.class) {
            @Override
            public void validateKeyFormat(ProtoMessage keyFormat) {
            }

            @Override
            public ProtoMessage createKey(ProtoMessage keyFormat) {
                KmsAeadKeyFormat format = (KmsAeadKeyFormat) keyFormat;
                GeneratedProto.Builder builder = KmsAeadKey.newBuilder();
                // copyOnWrite is called before each change to the builder's instance, so each
                // change goes to the builder's own copy.
                builder.copyOnWrite();
                KmsAeadKey.setParams((KmsAeadKey) builder.instance, format);
                builder.copyOnWrite();
                KmsAeadKey.setDefaultVersion((KmsAeadKey) builder.instance);
                // The built key carries the format's parameters and the default version.
                return (KmsAeadKey) builder.build();
            }

            @Override
            public ProtoMessage parseKeyFormat(ProtoBytes byteString)
                    throws InvalidProtoException {
                return KmsAeadKeyFormat.parseFrom(byteString, ExtensionRegistry.getInstance());
            }
        };
    }

    @Override
    public KeyDataProto.MaterialType getKeyMaterialType() {
        // REMOTE matches keys that hold only a reference to their material, as createKey builds
        // them.
        return KeyDataProto.MaterialType.REMOTE;
    }
}
