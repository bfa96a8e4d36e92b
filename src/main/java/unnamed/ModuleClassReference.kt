/*
 * Wraps a Java class as a declaration container whose equality and hash depend only on that class,
 * not on the module name.
 */
package unnamed

import kotlin.jvm.internal.ClassBasedDeclarationContainer

class ModuleClassReference(override val jClass: Class<*>, moduleName: String) : ClassBasedDeclarationContainer {
    override fun equals(other: Any?): Boolean = other is ModuleClassReference && this.jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = jClass.toString() + " (Kotlin reflection is not available)"
}
