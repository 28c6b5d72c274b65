/*
 * Supplies Moshi JSON adapters for Instant, LocalDate, LocalDateTime, LocalTime and Duration, plus
 * two shared formatters that DateConverterFactory also uses for request strings. create matches
 * the exact requested class and returns a stateless adapter object. Each adapter reads a JSON null
 * as null and writes null as JSON null. Otherwise it converts through a string, or through a
 * number of seconds for Duration.
 */
package app.network.converters

import app.cache.DateFormats
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import java.util.Locale

object JavaTimeAdapterFactory : JsonAdapter.Factory {
    /**
     * Formats as an ISO local date, one space, a two-digit hour, a colon and a two-digit minute.
     * Seconds and fractions are dropped on output and not accepted on input, so a value at
     * 14:30:45 is written as its date followed by "14:30".
     */
    @JvmField
    val dateTimeFormatter: DateTimeFormatter =
        DateTimeFormatterBuilder().append(DateTimeFormatter.ISO_LOCAL_DATE).appendLiteral(' ')
            .appendValue(ChronoField.HOUR_OF_DAY, 2).appendLiteral(':')
            .appendValue(ChronoField.MINUTE_OF_HOUR, 2)
            .toFormatter(Locale.ENGLISH)
    /**
     * Hour and minute only, so 07:05:59 formats as "07:05", and parsing a string with seconds
     * fails.
     */
    @JvmField
    val timeFormatter: DateTimeFormatter = DateTimeFormatterBuilder()
        .appendValue(ChronoField.HOUR_OF_DAY, 2).appendLiteral(':')
        .appendValue(ChronoField.MINUTE_OF_HOUR, 2)
        .toFormatter(Locale.ENGLISH)

    /**
     * Annotations are ignored, and returning null lets Moshi try its other factories for the type.
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        return when (type) {
            Instant::class.java -> InstantAdapter
            LocalDate::class.java -> LocalDateAdapter
            LocalDateTime::class.java -> LocalDateTimeAdapter
            LocalTime::class.java -> LocalTimeAdapter
            Duration::class.java -> DurationAdapter
            else -> null
        }
    }

    private object InstantAdapter : JsonAdapter<Instant>() {
        override fun fromJson(reader: JsonReader): Instant? {
            // peek looks at the token without consuming it to pick the branch; nextNull then
            // consumes the null token and returns null.
            return if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull()
            } else Instant.from(
                DateFormats.instantFormatter.parse(reader.nextString())
            )
        }

        /**
         * Output always uses ISO_INSTANT, while input goes through DateFormats.instantFormatter.
         */
        override fun toJson(writer: JsonWriter, value: Instant?) {
            if (value == null)
                writer.nullValue()
            else
                writer.value(DateTimeFormatter.ISO_INSTANT.format(value))
        }
    }

    private object LocalDateAdapter : JsonAdapter<LocalDate>() {
        override fun fromJson(reader: JsonReader): LocalDate? {
            return if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull()
            } else LocalDate.from(
                DateTimeFormatter.ISO_LOCAL_DATE.parse(reader.nextString())
            )
        }

        override fun toJson(writer: JsonWriter, value: LocalDate?) {
            if (value == null)
                writer.nullValue()
            else
                writer.value(DateTimeFormatter.ISO_LOCAL_DATE.format(value))
        }
    }

    private object LocalDateTimeAdapter : JsonAdapter<LocalDateTime>() {
        override fun fromJson(reader: JsonReader): LocalDateTime? {
            // Parsed values have seconds set to zero, since the format carries only hour and
            // minute.
            return if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull()
            } else LocalDateTime.from(
                dateTimeFormatter.parse(reader.nextString())
            )
        }

        override fun toJson(writer: JsonWriter, value: LocalDateTime?) {
            if (value == null)
                writer.nullValue()
            else
                writer.value(dateTimeFormatter.format(value))
        }
    }

    private object LocalTimeAdapter : JsonAdapter<LocalTime>() {
        override fun fromJson(reader: JsonReader): LocalTime? {
            return if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull()
            } else LocalTime.from(
                timeFormatter.parse(reader.nextString())
            )
        }

        override fun toJson(writer: JsonWriter, value: LocalTime?) {
            if (value == null)
                writer.nullValue()
            else
                writer.value(timeFormatter.format(value))
        }
    }

    /**
     * The JSON form is a whole number of seconds. fromJson reads a long and toJson writes
     * Duration.seconds, so 90.5 seconds is written as 90 and reads back as 90.
     */
    private object DurationAdapter : JsonAdapter<Duration>() {
        override fun fromJson(reader: JsonReader): Duration? {
            return if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull()
            } else Duration.ofSeconds(reader.nextLong())
        }

        override fun toJson(writer: JsonWriter, value: Duration?) {
            if (value == null)
                writer.nullValue()
            else
                writer.value(value.seconds)
        }
    }
}
