/*
 * Wraps a Java class as a declaration container without Kotlin reflection. Equality and hashing
 * follow the wrapped Class, so two wrappers of one class are equal, and reading members always
 * throws.
 */
package q7

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.KotlinReflectionNotSupportedError
import kotlin.reflect.KCallable

class ClassReferenceImpl(override val jClass: Class<*>, moduleName: String) : ClassBasedDeclarationContainer {
    override val members: Collection<KCallable<*>>
        get() = throw KotlinReflectionNotSupportedError()

    override fun equals(other: Any?) = other is ClassReferenceImpl && jClass == other.jClass

    override fun hashCode() = jClass.hashCode()

    override fun toString() = "$jClass (Kotlin reflection is not available)"
}
