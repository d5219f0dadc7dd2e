package app.api.annotations

/**
 * Marks a Date query parameter that QueryConverterFactory sends as epoch seconds.
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class DateQuery
