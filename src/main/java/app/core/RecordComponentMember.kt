/*
 * Adapts a Java record component object, held untyped, to ReflectMember by calling its getAccessor
 * and getType methods through reflection. Both getters share RecordComponentLoader.cache, which is
 * filled on first use with both Method handles from the component's runtime class. If either
 * lookup fails, both handles are cached as null, and each getter then throws NoSuchMethodError.
 */
package app.core

import java.lang.reflect.Member
import java.lang.reflect.Method

class RecordComponentMember(
    val recordComponent: Any
) : ReflectMember(), RecordComponentElement {

    override val member: Member
        get() {
            var cache = RecordComponentLoader.cache
            if (cache == null) {
                val componentClass = recordComponent.javaClass
                cache = try {
                    RecordComponentLoader.Cache(componentClass.getMethod("getType"), componentClass.getMethod("getAccessor"))
                } catch (e: NoSuchMethodException) {
                    RecordComponentLoader.Cache(null, null)
                }
                RecordComponentLoader.cache = cache
            }
            // Invoking getAccessor returns the record's public accessor Method for this component.
            return cache.accessorMethod?.let { it.invoke(recordComponent) as Method }
                ?: throw NoSuchMethodError("Can't find `getAccessor` method")
        }

    /**
     * Record components are reported as never synthetic.
     */
    override fun isSynthetic(): Boolean = false
    override val type: ReflectType
        get() {
            var cache = RecordComponentLoader.cache
            if (cache == null) {
                val componentClass = recordComponent.javaClass
                cache = try {
                    RecordComponentLoader.Cache(componentClass.getMethod("getType"), componentClass.getMethod("getAccessor"))
                } catch (e: NoSuchMethodException) {
                    RecordComponentLoader.Cache(null, null)
                }
                RecordComponentLoader.cache = cache
            }
            // getType returns the erased Class of the component, which is wrapped as a
            // ReflectClassType.
            val typeClass = cache.typeMethod?.let { it.invoke(recordComponent) as Class<*> }
                ?: throw NoSuchMethodError("Can't find `getType` method")
            return ReflectClassType(typeClass)
        }
}
