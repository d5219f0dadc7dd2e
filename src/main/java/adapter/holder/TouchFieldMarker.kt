/*
 * Runtime-retained marker for fields, readable by reflection.
 */
package adapter.holder

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class TouchFieldMarker
