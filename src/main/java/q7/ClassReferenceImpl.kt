package q7

class ClassReferenceImpl(override val jClass: Class<*>, moduleName: String) : ClassReference {

    /**
     * Equality and hash depend only on jClass; moduleName plays no part.
     */
    override fun equals(other: Any?) = other is ClassReferenceImpl && jClass == other.jClass

    override fun hashCode() = jClass.hashCode()

    override fun toString() = "$jClass (Kotlin reflection is not available)"
}
