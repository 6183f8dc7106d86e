// Stand-in for the app's backend: the HTTP server on 127.0.0.1 (JDK HttpServer), its routes, start/stop and the record of requests.
package backendstub

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.BindException
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CodingErrorAction
import java.time.LocalDate
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * One request as the server received it. [body] is the leniently parsed JSON (null when empty or unreadable);
 * the accessors take dotted paths ("pagingInfo.StartItem") and coerce like the server does ("13" = 13, "true" = true).
 */
class RecordedRequest(
    val method: String, val path: String, val query: String?, val service: String, val endpoint: String,
    val rawBody: String, val body: JsonElement?
) {
    val json: JsonObject get() = body as? JsonObject ?: JsonObject()

    private fun element(path: String): JsonElement? {
        var cur: JsonElement? = json
        for (part in path.split('.')) {
            val o = when {
                cur == null -> return null
                cur.isJsonObject -> cur.asJsonObject
                cur.isJsonPrimitive && cur.asJsonPrimitive.isString -> Json.parse(cur.asString)?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
                else -> return null
            }
            cur = o.get(part) ?: o.entrySet().firstOrNull { it.key.equals(part, true) }?.value
        }
        return cur
    }

    private fun leaf(path: String): Params? {
        val i = path.lastIndexOf('.')
        val parent = if (i < 0) json else element(path.substring(0, i)).let { e ->
            when {
                e == null -> return null
                e.isJsonObject -> e.asJsonObject
                e.isJsonPrimitive && e.asJsonPrimitive.isString -> Json.parse(e.asString)?.takeIf { it.isJsonObject }?.asJsonObject ?: return null
                else -> return null
            }
        }
        return Params(parent)
    }

    private fun last(path: String) = path.substringAfterLast('.')

    /** True when the key is present, even with a JSON null value. */
    fun has(path: String): Boolean = element(path) != null
    fun isNull(path: String): Boolean = element(path)?.isJsonNull ?: true
    fun str(path: String): String? = leaf(path)?.str(last(path))
    fun int(path: String): Int? = leaf(path)?.int(last(path))
    fun long(path: String): Long? = leaf(path)?.long(last(path))
    fun bool(path: String): Boolean? = leaf(path)?.bool(last(path))
    fun raw(path: String): JsonElement? = element(path)

    /** Plain value: String, Long or Double, Boolean, Map, List or null. */
    fun value(path: String): Any? = plain(element(path))

    /** The whole body as plain values (empty when the body was not a JSON object). */
    fun toMap(): Map<String, Any?> = json.entrySet().associate { it.key to plain(it.value) }

    /** sessionInfo as an object, also when it was sent as a JSON string. */
    val sessionInfo: JsonObject? get() = leaf("sessionInfo.x")?.root
    val loginName: String? get() = str("sessionInfo.LoginName")

    override fun toString() = "$method $path${query?.let { "?$it" } ?: ""} $rawBody"

    private fun plain(e: JsonElement?): Any? = when {
        e == null || e.isJsonNull -> null
        e.isJsonObject -> e.asJsonObject.entrySet().associate { it.key to plain(it.value) }
        e.isJsonArray -> e.asJsonArray.map { plain(it) }
        e.asJsonPrimitive.isBoolean -> e.asBoolean
        e.asJsonPrimitive.isNumber -> e.asDouble.let { d -> if (d == Math.floor(d) && Math.abs(d) < 1e15) d.toLong() else d }
        else -> e.asString
    }
}

/**
 * The app's backend, standing in on 127.0.0.1. Start it in-process with [BackendServer.start] (tests) or alone with
 * `java -cp <test class path> backendstub.BackendServer`. Port: system property backend.port (default 18765; 0 = any
 * free port). Seed: backend.seed (default stubs/seed.json from the working folder upwards). Today: backend.today (yyyy-MM-dd).
 */
class BackendServer private constructor(private val http: HttpServer, private val seedFile: File, private var today: LocalDate) {

    val port: Int get() = http.address.port
    /** http://127.0.0.1:PORT */
    val baseUrl: String get() = "http://127.0.0.1:$port"
    /** The app's server-root form: 127.0.0.1:PORT (no scheme, no slash). */
    val serverRoot: String get() = "127.0.0.1:$port"

    private val lock = Any()
    private val recorded = Collections.synchronizedList(ArrayList<RecordedRequest>())

    @Volatile lateinit var store: Store
        private set
    private lateinit var views: Views
    private lateinit var racing: RacingService
    private lateinit var cms: CmsService
    private lateinit var notifications: NotificationService
    private lateinit var betting: BettingService

    init {
        load()
    }

    private fun load() {
        val st = Store(seedFile, today)
        val vw = Views(st, baseUrl)
        synchronized(lock) {
            store = st
            views = vw
            racing = RacingService(st, vw)
            cms = CmsService(st, vw, baseUrl)
            notifications = NotificationService(st, vw, cms)
            betting = BettingService(st, vw)
        }
    }

    /** Back to the seed (dates from today, or from [newToday]), and the request record emptied. */
    @JvmOverloads
    fun reset(newToday: LocalDate = Store.configuredToday()): BackendServer {
        today = newToday
        load()
        clearRequests()
        return this
    }

    /** Runs [block] on the data under the server's lock (for tests that change what the server holds). */
    fun <T> withStore(block: (Store) -> T): T = synchronized(lock) { block(store) }

    // ------------------------------------------------------------------ recorded requests

    val requests: List<RecordedRequest> get() = synchronized(recorded) { recorded.toList() }
    fun requestsTo(endpoint: String): List<RecordedRequest> = requests.filter { it.endpoint.equals(endpoint, true) }
    fun lastRequest(endpoint: String): RecordedRequest? = requestsTo(endpoint).lastOrNull()
    fun clearRequests() = recorded.clear()

    /** Waits (bounded) until a request to [endpoint] beyond the first [after] ones has arrived. */
    @JvmOverloads
    fun awaitRequest(endpoint: String, timeoutMs: Long = 5000, after: Int = 0): RecordedRequest? {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            val l = requestsTo(endpoint)
            if (l.size > after) return l[after]
            if (System.currentTimeMillis() >= end) return null
            Thread.sleep(10)
        }
    }

    // ------------------------------------------------------------------ HTTP

    private fun handle(ex: HttpExchange) {
        try {
            val path = ex.requestURI.rawPath.trimEnd('/')
            val query = ex.requestURI.rawQuery
            val bytes = ex.requestBody.readBytes()
            val raw = decode(bytes)
            val segments = path.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
            val svcIndex = segments.indexOfFirst { it.endsWith(".svc", ignoreCase = true) }
            val service = if (svcIndex >= 0) segments[svcIndex] else segments.firstOrNull() ?: ""
            val endpoint = if (svcIndex >= 0) segments.getOrNull(svcIndex + 1) ?: "" else segments.drop(1).joinToString("/")
            val body = Json.parse(raw)
            recorded.add(RecordedRequest(ex.requestMethod, path, query, service, endpoint, raw, body))

            if (svcIndex < 0 && service == "img" && ex.requestMethod in setOf("GET", "HEAD")) {
                val img = synchronized(lock) { store.imagesByName[endpoint.removeSuffix(".png")] }
                return if (img == null) send(ex, 404, "text/plain", "no such image".toByteArray()) else send(ex, 200, "image/png", Images.png(img))
            }
            if (service.endsWith("ResourceService.svc", true) && endpoint.equals("GetImage", true)) {
                // The app writes the query as key+value without '=' ("id5&type2&"); both forms are read.
                val id = Regex("(?:^|&)id=?(\\d+)").find(query ?: "")?.groupValues?.get(1)?.toIntOrNull()
                val img = synchronized(lock) { id?.let { store.images[it] } }
                return if (img == null) send(ex, 404, "text/plain", "no such image".toByteArray()) else send(ex, 200, "image/png", Images.png(img))
            }
            val p = Params.of(body)
            val answer: JsonElement? = synchronized(lock) {
                when (service.lowercase()) {
                    "xturfrestservice.svc" -> racing.handle(endpoint, p)
                    "mobilecmsrestservice.svc" -> cms.handle(endpoint, p)
                    "notificationrestservice.svc" -> notifications.handle(endpoint, p)
                    "bettingrestservice.svc" -> betting.handle(endpoint, p)
                    else -> null
                }
            }
            if (answer == null) send(ex, 404, "text/plain", "unknown endpoint $path".toByteArray())
            else send(ex, 200, "application/json; charset=utf-8", Json.write(answer).toByteArray(Charsets.UTF_8))
        } catch (t: Throwable) {
            t.printStackTrace()
            try {
                send(ex, 500, "text/plain", (t.toString()).toByteArray())
            } catch (ignored: Exception) {
            }
        } finally {
            ex.close()
        }
    }

    /** UTF-8 when valid; the app's plain StringEntity bodies are ISO-8859-1. */
    private fun decode(bytes: ByteArray): String = try {
        Charsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT)
            .decode(ByteBuffer.wrap(bytes)).toString()
    } catch (e: CharacterCodingException) {
        String(bytes, Charsets.ISO_8859_1)
    }

    private fun send(ex: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        if (ex.requestMethod == "HEAD") {
            ex.sendResponseHeaders(status, -1)
        } else {
            ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        }
    }

    /** Routes every request of the HTTP server to this instance. */
    private fun bind() {
        try {
            http.removeContext("/")
        } catch (e: IllegalArgumentException) {
        }
        http.createContext("/") { handle(it) }
        System.getProperties()[ownerKey(port)] = this
    }

    /** Stops the server; a later [start] builds a fresh one from the seed. */
    fun stop() {
        synchronized(BackendServer::class.java) {
            val p = port
            running.remove(p)
            System.getProperties().remove(registryKey(p))
            System.getProperties().remove(ownerKey(p))
            http.stop(0)
        }
    }

    companion object {
        const val DEFAULT_PORT = 18765
        private val running = LinkedHashMap<Int, BackendServer>()
        private val threads = AtomicInteger()

        /** The port a setting names: system property backend.port, else 18765. */
        @JvmStatic
        fun configuredPort(): Int = System.getProperty("backend.port")?.trim()?.toIntOrNull() ?: DEFAULT_PORT

        private fun registryKey(port: Int) = "backendstub.httpserver.$port"
        private fun ownerKey(port: Int) = "backendstub.owner.$port"

        /**
         * Starts the server on 127.0.0.1:[port], or returns the one already running there. A server left running on
         * that port by another class loader (e.g. another Robolectric sandbox) is taken over, with a fresh seed state.
         */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = configuredPort()): BackendServer = synchronized(BackendServer::class.java) {
            val props = System.getProperties()
            running[port]?.let { existing ->
                if (props[registryKey(port)] === existing.http) {
                    // Another class loader may have taken the port over meanwhile: take it back.
                    if (props[ownerKey(port)] !== existing) existing.bind()
                    return existing
                }
                running.remove(port)
            }
            val seed = Store.locateSeed()
            val other = if (port != 0) props[registryKey(port)] as? HttpServer else null
            val http = other ?: try {
                HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).also {
                    it.executor = Executors.newCachedThreadPool { r ->
                        Thread(r, "backend-stand-in-${threads.incrementAndGet()}").apply { isDaemon = true }
                    }
                }
            } catch (e: BindException) {
                throw IllegalStateException("port $port on 127.0.0.1 is in use; set -Dbackend.port=<free port>", e)
            }
            val server = BackendServer(http, seed, Store.configuredToday())
            props[registryKey(server.port)] = http
            server.bind()
            if (other == null) http.start()
            running[server.port] = server
            server
        }

        /** The server started last in this class loader, if any. */
        @JvmStatic
        fun current(): BackendServer? = synchronized(BackendServer::class.java) { running.values.lastOrNull() }

        /** Runs the stand-in alone until the process is ended. */
        @JvmStatic
        fun main(args: Array<String>) {
            args.firstOrNull()?.toIntOrNull()?.let { System.setProperty("backend.port", it.toString()) }
            val server = start()
            Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
            println("Backend stand-in listening on ${server.baseUrl} (seed ${server.store.seedFile.path}, today ${server.store.today})")
            CountDownLatch(1).await()
        }
    }
}

/** Same as BackendServer.main: runs the stand-in alone (blocks). */
fun main() = BackendServer.main(emptyArray())
