/*
 * Caches one schema per message class and builds it on first request. The build picks a variant on
 * three tests: whether the message info is supported, whether the class is a lite message, and
 * whether the syntax is 1. The cache is a ConcurrentHashMap, and putIfAbsent settles races: when
 * two threads build at once, both get the schema stored first.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    public static final SchemaRegistry DEFAULT;

    public final SchemaFactory factory;
    public final ConcurrentHashMap<Class<?>, Schema<?>> schemaCache;

    static {
        DEFAULT = new SchemaRegistry();
    }

    public SchemaRegistry() {
        this.schemaCache = new ConcurrentHashMap<>();
        this.factory = new SchemaFactory();
    }

    public final <T> Schema<T> schemaFor(final Class<T> messageType) {
        Charset charset = Internal.UTF_8;
        // A null class is rejected before the cache lookup, because ConcurrentHashMap.get throws
        // on a null key.
        if (messageType == null) {
            throw new NullPointerException("messageType");
        }
        // Fast path: a cached schema is returned without building anything.
        Schema<T> schema = (Schema<T>) this.schemaCache.get(messageType);
        if (schema == null) {
            final SchemaFactory factory = this.factory;
            final Class<?> messageType2 = messageType;
            final Class<?> v3_BASE = RuntimeInfo.V3_BASE;
            // Non-lite classes pass this check when V3_BASE is null; otherwise they must extend
            // V3_BASE.
            if (!GeneratedMessageLite.class.isAssignableFrom(messageType2) && v3_BASE != null && !v3_BASE.isAssignableFrom(messageType2)) {
                throw new IllegalArgumentException("Message classes must extend GeneratedMessageV3 or GeneratedMessageLite");
            }
            final MessageInfo messageInfoFor = factory.descriptors.messageInfoFor(messageType2);
            // Supported message info always gets a MessageSetSchema built from the default
            // instance; only its runtime and extension schema differ between lite and full.
            if (messageInfoFor.isSupported()) {
                if (GeneratedMessageLite.class.isAssignableFrom(messageType2)) {
                    schema = new MessageSetSchema<>(RuntimeInfo.LITE_RUNTIME, ExtensionSchemas.LITE, messageInfoFor.getDefaultInstance());
                }
                else {
                    if (ExtensionSchemas.FULL == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    schema = new MessageSetSchema<>(RuntimeInfo.V3_FACTORY, ExtensionSchemas.FULL, messageInfoFor.getDefaultInstance());
                }
            }
            else if (GeneratedMessageLite.class.isAssignableFrom(messageType2)) {
                // Only syntax 1, held as proto2, gets the lite extension schema; any other syntax
                // passes null.
                final boolean proto2 = messageInfoFor.getSyntax() == 1;
                if (proto2) {
                    schema = (Schema<T>) MessageSchemas.newSchema(messageInfoFor, PrimitiveFactories.LITE, ProtoListFactory.LITE, RuntimeInfo.LITE_RUNTIME, ExtensionSchemas.LITE, MapFieldSchemas.LITE);
                }
                else {
                    schema = (Schema<T>) MessageSchemas.newSchema(messageInfoFor, PrimitiveFactories.LITE, ProtoListFactory.LITE, RuntimeInfo.LITE_RUNTIME, null, MapFieldSchemas.LITE);
                }
            }
            else if (messageInfoFor.getSyntax() == 1) {
                if (ExtensionSchemas.FULL == null) {
                    throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                }
                schema = (Schema<T>) MessageSchemas.newSchema(messageInfoFor, PrimitiveFactories.FULL, ProtoListFactory.FULL, RuntimeInfo.V3_FACTORY, ExtensionSchemas.FULL, MapFieldSchemas.FULL);
            }
            else {
                // A full message whose syntax is not 1 uses V3_FACTORY_ALT and no extension
                // schema.
                schema = (Schema<T>) MessageSchemas.newSchema(messageInfoFor, PrimitiveFactories.FULL, ProtoListFactory.FULL, RuntimeInfo.V3_FACTORY_ALT, null, MapFieldSchemas.FULL);
            }
            // If another thread stored a schema first, that one is returned and this build is
            // dropped, so every caller gets one instance per class.
            final Schema<T> schema2 = (Schema<T>) this.schemaCache.putIfAbsent(messageType, schema);
            if (schema2 != null) {
                return schema2;
            }
        }
        return schema;
    }
}
