/*
 * Decides how Retrofit turns non-String parameter values into strings. Enums lose their JSON
 * quotes, Dates marked DateQuery become epoch seconds, and Maps marked MapQuery go through
 * QueryMapFormatter. Every other value is serialized as JSON.
 */
package app.api

import app.api.annotations.DateQuery
import app.api.annotations.MapQuery
import com.kakao.sdk.common.util.KakaoJson as Json
import app.util.QueryMapFormatter
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Date

class QueryConverterFactory : Converter.Factory() {

    override fun stringConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? {
        // Returning null leaves plain strings to Retrofit's default handling, so
        // ToStringQueryConverter never wraps them in quotes.
        if (type == String::class.java) {
            return null
        }

        if (type is Class<*> && type.isEnum) {
            return EnumQueryConverter
        }

        // A Date without DateQuery falls through to the JSON converter below.
        if (type == Date::class.java) {
            val dateAnnotation = annotations.filterIsInstance<DateQuery>().firstOrNull()
            if (dateAnnotation != null) {
                return DateQueryConverter
            }
        }

        // Only a parameterized Map type can match here, because the rawType check needs a
        // ParameterizedType.
        if (type is ParameterizedType && type.rawType == Map::class.java) {
            val mapAnnotation = annotations.filterIsInstance<MapQuery>().firstOrNull()
            if (mapAnnotation != null) {
                return MapQueryConverter
            }
        }

        return ToStringQueryConverter
    }

    private object EnumQueryConverter : Converter<Enum<*>, String> {
        // Strips the surrounding quotes from the JSON string form
        override fun convert(value: Enum<*>): String = Json.toJson(value)
            .let { it.substring(1, it.length - 1) }
    }

    private object DateQueryConverter : Converter<Date, String> {
        /**
         * Integer division drops the milliseconds: a time of 1500 ms becomes "1".
         */
        override fun convert(value: Date): String = "${value.time / 1000}"
    }

    private object MapQueryConverter : Converter<Map<*, *>, String> {
        override fun convert(value: Map<*, *>): String = QueryMapFormatter.format(value)
    }

    private object ToStringQueryConverter : Converter<Any, String> {
        override fun convert(value: Any): String = Json.toJson(value)
    }
}
