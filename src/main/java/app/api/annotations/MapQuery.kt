package app.api.annotations

/**
 * Marks a Map query parameter that QueryConverterFactory sends through QueryMapFormatter instead
 * of as JSON.
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class MapQuery
