// Stand-in for the app's backend: lenient request reading, value coercion and response building.
package backendstub

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.stream.JsonReader
import java.io.StringReader
import java.text.Normalizer
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import java.util.Locale

internal object Json {
    val gson: Gson = GsonBuilder().disableHtmlEscaping().serializeNulls().create()

    /** Parses strict or lenient JSON (unquoted keys, single quotes); null when blank or broken. */
    fun parse(text: String?): JsonElement? {
        if (text == null || text.isBlank()) return null
        return try {
            JsonParser.parseReader(JsonReader(StringReader(text)))
        } catch (e: Exception) {
            null
        }
    }

    fun write(element: JsonElement): String = gson.toJson(element)

    private val OUT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

    /** Dates go out as local time without offset, the only form the app's date reader accepts. */
    fun date(d: LocalDateTime): String = d.format(OUT)

    fun value(v: Any?): JsonElement = when (v) {
        null -> JsonNull.INSTANCE
        is JsonElement -> v
        is String -> JsonPrimitive(v)
        is Number -> JsonPrimitive(v)
        is Boolean -> JsonPrimitive(v)
        is Char -> JsonPrimitive(v.toString())
        is LocalDateTime -> JsonPrimitive(date(v))
        is LocalDate -> JsonPrimitive(date(v.atStartOfDay()))
        is Map<*, *> -> JsonObject().also { o -> v.forEach { (k, x) -> if (x != null) o.add(k.toString(), value(x)) } }
        is Iterable<*> -> JsonArray().also { a -> v.forEach { a.add(value(it)) } }
        is Array<*> -> JsonArray().also { a -> v.forEach { a.add(value(it)) } }
        else -> JsonPrimitive(v.toString())
    }
}

/** Builds a JSON object; pairs whose value is null are left out (the app's classes keep their defaults). */
internal fun obj(vararg pairs: Pair<String, Any?>): JsonObject {
    val o = JsonObject()
    for ((k, v) in pairs) if (v != null) o.add(k, Json.value(v))
    return o
}

internal fun arr(items: Iterable<Any?>): JsonArray = Json.value(items) as JsonArray

/** TextTranslations holder used by every *Text class of the app. */
internal fun texts(value: String?): JsonObject =
    obj("TextTranslations" to listOf(obj("Id" to 1, "Value" to (value ?: ""))))

/** Lower case without accents, for name search and loose comparisons. */
internal fun fold(s: String): String =
    Normalizer.normalize(s, Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "").lowercase(Locale.ROOT).trim()

/** Reads request values the way the app sends them: numbers or numeric strings, "true"/"1", the text "null". */
internal class Params(val root: JsonObject) {

    fun el(name: String): JsonElement? {
        var e = root.get(name)
        if (e == null) e = root.entrySet().firstOrNull { it.key.equals(name, ignoreCase = true) }?.value
        return if (e == null || e.isJsonNull) null else e
    }

    fun has(name: String) = el(name) != null

    fun str(vararg names: String): String? {
        for (n in names) {
            val e = el(n) ?: continue
            if (!e.isJsonPrimitive) return e.toString()
            val p = e.asJsonPrimitive
            val s = if (p.isNumber) numberText(p) else p.asString
            if (s == "null") return null
            return s
        }
        return null
    }

    fun int(vararg names: String): Int? = long(*names)?.toInt()

    fun long(vararg names: String): Long? {
        for (n in names) {
            val e = el(n) ?: continue
            if (!e.isJsonPrimitive) return null
            val p = e.asJsonPrimitive
            if (p.isNumber) return p.asDouble.toLong()
            if (p.isBoolean) return null
            val s = p.asString.trim()
            return s.toLongOrNull() ?: s.toDoubleOrNull()?.toLong()
        }
        return null
    }

    fun bool(vararg names: String): Boolean? {
        for (n in names) {
            val e = el(n) ?: continue
            if (!e.isJsonPrimitive) return null
            val p = e.asJsonPrimitive
            if (p.isBoolean) return p.asBoolean
            if (p.isNumber) return p.asDouble != 0.0
            return when (p.asString.trim().lowercase()) {
                "true", "1", "yes", "si", "sí" -> true
                "false", "0", "no" -> false
                else -> null
            }
        }
        return null
    }

    /** A nested object, also when it arrives as a JSON string holding an object (sessionInfo). */
    fun obj(name: String): Params? {
        val e = el(name) ?: return null
        if (e.isJsonObject) return Params(e.asJsonObject)
        if (e.isJsonPrimitive && e.asJsonPrimitive.isString) {
            val inner = Json.parse(e.asString)
            if (inner != null && inner.isJsonObject) return Params(inner.asJsonObject)
        }
        return null
    }

    fun list(name: String): List<JsonElement>? {
        val e = el(name) ?: return null
        if (e.isJsonArray) return e.asJsonArray.toList()
        if (e.isJsonPrimitive && e.asJsonPrimitive.isString) {
            val inner = Json.parse(e.asString)
            if (inner != null && inner.isJsonArray) return inner.asJsonArray.toList()
        }
        return listOf(e)
    }

    fun dateTime(name: String): LocalDateTime? = parseDateTime(str(name))

    companion object {
        fun of(e: JsonElement?): Params = Params(if (e != null && e.isJsonObject) e.asJsonObject else JsonObject())

        fun numberText(p: JsonPrimitive): String {
            val d = p.asDouble
            return if (d == Math.floor(d) && !d.isInfinite() && Math.abs(d) < 1e15) d.toLong().toString() else p.asString
        }

        /** Element of a list as an Int (numbers, numeric strings); null for JSON null or "null". */
        fun intOf(e: JsonElement?): Int? {
            if (e == null || e.isJsonNull || !e.isJsonPrimitive) return null
            val p = e.asJsonPrimitive
            if (p.isNumber) return p.asDouble.toInt()
            return p.asString.trim().toIntOrNull()
        }

        private val LOCAL = DateTimeFormatterBuilder()
            .appendPattern("yyyy-MM-dd['T'HH:mm[:ss]]")
            .optionalStart().appendFraction(ChronoField.NANO_OF_SECOND, 0, 9, true).optionalEnd()
            .parseDefaulting(ChronoField.HOUR_OF_DAY, 0)
            .parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0)
            .parseDefaulting(ChronoField.SECOND_OF_MINUTE, 0)
            .toFormatter()
        private val OFFSET_FORMS = listOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mmZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mmXXX"
        ).map { DateTimeFormatter.ofPattern(it) }
        private val DAY_FIRST = DateTimeFormatter.ofPattern("d/M/yyyy")

        /** Accepts the forms the app sends: ISO local (with or without millis), with an offset (moved to local time), d/M/yyyy. */
        fun parseDateTime(text: String?): LocalDateTime? {
            val s = text?.trim()?.removeSurrounding("\"") ?: return null
            if (s.isEmpty()) return null
            for (f in OFFSET_FORMS) {
                try {
                    return OffsetDateTime.parse(s, f).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
                } catch (e: Exception) {
                }
            }
            try {
                return LocalDateTime.parse(s, LOCAL)
            } catch (e: Exception) {
            }
            try {
                return LocalDate.parse(s, DAY_FIRST).atStartOfDay()
            } catch (e: Exception) {
            }
            return null
        }
    }
}
