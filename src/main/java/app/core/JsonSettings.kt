/*
 * Copies the configuration of a kotlinx.serialization Json instance into plain properties at
 * construction time. Properties declared var can be reassigned later. The val ones, namely
 * classDiscriminator, allowStructuredMapKeys, prettyPrintIndent, explicitNulls and
 * decodeEnumsCaseInsensitive, keep the copied values. Reassigning a property changes only this
 * object and not the Json it was read from.
 */
package app.core

/**
 * The internal constructor limits creation to code in the same module.
 */
public class JsonSettings internal constructor(json: Json) {

	public var allowSpecialFloatingPointValues: Boolean

	public var ignoreUnknownKeys: Boolean

	public var coerceInputValues: Boolean

	public var encodeDefaults: Boolean

	public var isLenient: Boolean

	public val classDiscriminator: String

	public val allowStructuredMapKeys: Boolean

	public var prettyPrint: Boolean

	public val prettyPrintIndent: String

	public var useArrayPolymorphism: Boolean

	public var useAlternativeNames: Boolean

	public val explicitNulls: Boolean

	public val decodeEnumsCaseInsensitive: Boolean

	public var serializersModule: SerializersModule

	/**
	 * Every property is set here because none has an initializer at its declaration, and the json
	 * parameter itself is not kept.
	 */
	init {
		allowSpecialFloatingPointValues = json.configuration.allowSpecialFloatingPointValues
		ignoreUnknownKeys = json.configuration.ignoreUnknownKeys
		coerceInputValues = json.configuration.coerceInputValues
		encodeDefaults = json.configuration.encodeDefaults
		isLenient = json.configuration.isLenient
		useArrayPolymorphism = json.configuration.useArrayPolymorphism
		classDiscriminator = json.configuration.classDiscriminator
		allowStructuredMapKeys = json.configuration.allowStructuredMapKeys
		prettyPrint = json.configuration.prettyPrint
		prettyPrintIndent = json.configuration.prettyPrintIndent
		useAlternativeNames = json.configuration.useAlternativeNames
		explicitNulls = json.configuration.explicitNulls
		decodeEnumsCaseInsensitive = json.configuration.decodeEnumsCaseInsensitive
		serializersModule = json.serializersModule
	}
}
