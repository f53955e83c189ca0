// Stands in for the app's REST API (MySynchroneRetrofitInstance.baseUrl): the HTTP plumbing of the
// stand-in server (JDK com.sun.net.httpserver on 127.0.0.1), its routing, the JWT-shaped tokens,
// the bearer check and the JSON error body that the app parses (utils.state.ErrorMessage:
// {"code", "message", "errors": [{"cause", "message"}]}), plus the hooks tests use.
// Start it alone with `main` below (port from the first argument, default 8089).
package fr.renvebex.mysynchrone.apistub

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import fr.renvebex.mysynchrone.model.login.Login
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.YearMonth
import java.util.Base64
import java.util.Collections
import java.util.concurrent.Executors
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** A refused request: becomes [status] with the error body; [field] fills the item's "cause". */
class ApiError(val status: Int, message: String, val field: String = "") : RuntimeException(message)

fun fail(status: Int, message: String, field: String = ""): Nothing = throw ApiError(status, message, field)

internal val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

/** The error body: {"code":401,"message":"…","errors":[{"cause":"token","message":"…"}]}. */
fun errorBody(status: Int, message: String, field: String = ""): JsonObject = JsonObject().apply {
    addProperty("code", status)
    addProperty("message", message)
    add("errors", JsonArray().apply {
        add(JsonObject().apply { addProperty("cause", field); addProperty("message", message) })
    })
}

class Resp(
    val status: Int,
    val bytes: ByteArray,
    val contentType: String = "application/json; charset=utf-8",
    val headers: Map<String, String> = emptyMap(),
)

internal fun json(body: Any?, status: Int = 200): Resp =
    Resp(status, (if (body is JsonElement) body.toString() else gson.toJson(body)).toByteArray())

internal fun message(text: String, status: Int = 200) =
    json(JsonObject().apply { addProperty("code", status); addProperty("message", text) }, status)

internal fun fileResp(name: String, bytes: ByteArray, mime: String) =
    Resp(200, bytes, mime, mapOf("Content-Disposition" to "attachment; filename=\"$name\""))

internal fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.let {
    if (it.isJsonPrimitive) it.asString else it.toString()
}
internal fun JsonObject.int(key: String): Int? = str(key)?.toDoubleOrNull()?.toInt()
internal fun JsonObject.dbl(key: String): Double? = str(key)?.toDoubleOrNull()
internal fun JsonObject.bool(key: String): Boolean? = str(key)?.let { it == "true" || it == "1" }

class Req(
    val method: String,
    val segments: List<String>,
    val query: Map<String, String>,
    val body: String,
    private val headers: Headers,
) {
    val vars = HashMap<String, String>()
    lateinit var me: UserRec
    val baseUrl: String get() = "http://" + (headers.getFirst("Host") ?: "127.0.0.1:${ApiStub.port}")
    fun header(name: String): String? = headers.getFirst(name)
    fun path(name: String): String = vars.getValue(name)
    fun pathInt(name: String): Int = path(name).toIntOrNull() ?: fail(404, "Ressource introuvable : ${path(name)}", name)
    fun max(): Int = query["maxResults"]?.toIntOrNull()?.coerceAtLeast(0) ?: 100
    fun json(): JsonObject = if (body.isBlank()) JsonObject() else try {
        JsonParser.parseString(body).asJsonObject
    } catch (e: Exception) {
        fail(400, "Le corps de la requête doit être un objet JSON.", "body")
    }
    fun yearMonth(): YearMonth {
        val m = pathInt("month")
        if (m !in 1..12) fail(400, "Mois invalide : $m", "month")
        return YearMonth.of(pathInt("year"), m)
    }
}

class Route(val method: String, val pattern: List<String>, val auth: Boolean, val handler: (Req) -> Resp)

/** Routes in registration order; a literal segment must match, "{name}" takes any one segment. */
class Router {
    val routes = mutableListOf<Route>()
    private fun add(method: String, path: String, auth: Boolean, h: (Req) -> Resp) {
        routes += Route(method, path.split('/').filter { it.isNotEmpty() }, auth, h)
    }
    fun get(path: String, auth: Boolean = true, h: (Req) -> Resp) = add("GET", path, auth, h)
    fun post(path: String, auth: Boolean = true, h: (Req) -> Resp) = add("POST", path, auth, h)
    fun patch(path: String, auth: Boolean = true, h: (Req) -> Resp) = add("PATCH", path, auth, h)
    fun delete(path: String, auth: Boolean = true, h: (Req) -> Resp) = add("DELETE", path, auth, h)

    fun match(route: Route, segments: List<String>): Map<String, String>? {
        if (route.pattern.size != segments.size) return null
        val vars = HashMap<String, String>()
        route.pattern.forEachIndexed { i, p ->
            if (p.startsWith("{")) vars[p.trim('{', '}')] = segments[i] else if (p != segments[i]) return null
        }
        return vars
    }
}

/** JWT-shaped tokens (HS256): header.payload.signature, base64url; payload has username, iat, exp. */
object Jwt {
    private val secret = "mysynchrone-api-stand-in".toByteArray()
    private val enc = Base64.getUrlEncoder().withoutPadding()
    private fun mac(data: String): String = Mac.getInstance("HmacSHA256").run {
        init(SecretKeySpec(secret, "HmacSHA256"))
        enc.encodeToString(doFinal(data.toByteArray()))
    }
    fun sign(payload: JsonObject): String {
        val head = enc.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val body = enc.encodeToString(payload.toString().toByteArray())
        return "$head.$body.${mac("$head.$body")}"
    }
    /** The payload when the signature is right, else null. */
    fun verify(token: String): JsonObject? {
        val parts = token.split('.')
        if (parts.size != 3 || mac("${parts[0]}.${parts[1]}") != parts[2]) return null
        return try {
            JsonParser.parseString(String(Base64.getUrlDecoder().decode(parts[1]))).asJsonObject
        } catch (e: Exception) {
            null
        }
    }
}

private val random = SecureRandom()
internal fun randomToken(bytes: Int = 24): String =
    Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(bytes).also { random.nextBytes(it) })

/** The stand-in server and the hooks tests use. All state lives in [state], reloaded by [reset]. */
object ApiStub {
    /** Every route answers 503 (the app then opens MaintenanceActivity). */
    @Volatile var maintenance = false
    /** Requests whose path ends so are answered a second late (a slow network, for tests). */
    @Volatile var slowPath: String? = null
    /** The version code GET /api/public/android-version reports (the app is 2030001). */
    @Volatile var androidVersion = 2030001
    /** Lifetime of the access tokens issued from now on ("exp" = "iat" + this). */
    @Volatile var tokenLifetimeSeconds = 3600L
    /** The period GET api/timesheet/period/current reports; null = the current month. */
    @Volatile var currentPeriod: YearMonth? = null

    internal val lock = Any()
    private var server: HttpServer? = null
    @Volatile var port = 0
        private set
    val baseUrl: String get() = "http://127.0.0.1:$port"
    lateinit var state: State
        private set
    private val log = Collections.synchronizedList(mutableListOf<String>())
    /** "METHOD /path?query" of every request received since the last reset. */
    val requests: List<String> get() = synchronized(log) { log.toList() }

    private val router = Router().also {
        accountRoutes(it)
        timesheetRoutes(it)
        adminRoutes(it)
        contentRoutes(it)
    }

    /** Starts the server (once; a second call on the same port returns the running one). */
    @Synchronized
    fun start(port: Int = 8089): String {
        server?.let { if (port == this.port || port == 0) return baseUrl else stop() }
        synchronized(lock) { if (!::state.isInitialized) state = State.load() }
        val s = try {
            HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        } catch (e: java.net.BindException) {
            throw IllegalStateException("Port $port is taken: is a stand-in already running (another class loader or a standalone run)?", e)
        }
        s.executor = Executors.newCachedThreadPool { r -> Thread(r, "api-stand-in").apply { isDaemon = true } }
        s.createContext("/") { ex -> handle(ex) }
        s.start()
        server = s
        this.port = s.address.port
        return baseUrl
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    /** Reloads the seed state and puts the hooks back to their defaults. */
    fun reset() {
        synchronized(lock) {
            state = State.load()
            maintenance = false
            slowPath = null
            androidVersion = 2030001
            tokenLifetimeSeconds = 3600L
            currentPeriod = null
            log.clear()
        }
    }

    // ----- tokens (also hooks: a test can make an expired token with a negative lifetime) -----

    fun issueToken(username: String, lifetimeSeconds: Long = tokenLifetimeSeconds): String = synchronized(lock) {
        val user = state.users[username] ?: error("unknown user $username")
        val now = System.currentTimeMillis() / 1000
        val token = Jwt.sign(JsonObject().apply {
            addProperty("iat", now)
            addProperty("exp", now + lifetimeSeconds)
            add("roles", gson.toJsonTree(user.roles))
            addProperty("username", user.username)
            addProperty("jti", randomToken(8))
        })
        state.accessTokens[token] = username
        token
    }

    fun issueRefreshToken(username: String): String = synchronized(lock) {
        randomToken().also { state.refreshTokens[it] = username }
    }

    /** Forgets every access and refresh token of [username]: the next call gets 401 and refresh fails. */
    fun revokeSessions(username: String) {
        synchronized(lock) {
            state.accessTokens.values.removeAll { it == username }
            state.refreshTokens.values.removeAll { it == username }
        }
    }

    internal fun tokenPair(user: UserRec) = Login(token = issueToken(user.username), refreshToken = issueRefreshToken(user.username))

    // ----- read access to the stored state -----

    fun user(username: String): UserRec = synchronized(lock) { state.users.getValue(username) }
    fun deviceTokens(username: String): List<String> = synchronized(lock) {
        state.devices.filter { it.userId == user(username).id }.map { it.token }
    }
    /** The last reset token POST /forgot-password issued for [username] (null once used). */
    fun resetToken(username: String): String? = synchronized(lock) {
        state.resetTokens.entries.lastOrNull { it.value == username }?.key
    }
    fun moods(username: String): List<MoodRec> = synchronized(lock) { state.moods.filter { it.userId == user(username).id } }
    fun events(username: String): List<EventRec> = synchronized(lock) { state.eventsOf(user(username).id, true) }
    fun overtimes(username: String): List<OvertimeRec> = synchronized(lock) {
        state.overtimes.filter { it.userId == user(username).id }
    }
    /** "draft", "submitted" or "validated1" ("draft" for a month never touched). */
    fun monthState(username: String, ym: YearMonth = YearMonth.now(PARIS)): String = synchronized(lock) {
        state.existingMonth(user(username), ym)?.state ?: "draft"
    }
    fun month(username: String, ym: YearMonth = YearMonth.now(PARIS)): MonthRec = synchronized(lock) {
        state.month(user(username), ym)
    }
    fun monthActions(username: String, ym: YearMonth = YearMonth.now(PARIS)): List<MonthActionRec> = synchronized(lock) {
        val m = state.month(user(username), ym)
        state.monthActions.filter { it.monthId == m.id }
    }

    // ----- HTTP -----

    private fun handle(ex: HttpExchange) {
        val resp = try {
            val req = readRequest(ex)
            log += "${req.method} ${ex.requestURI.rawPath}" + (ex.requestURI.rawQuery?.let { "?$it" } ?: "")
            if (slowPath?.let { ex.requestURI.rawPath.endsWith(it) } == true) Thread.sleep(1000)
            synchronized(lock) { dispatch(req) }
        } catch (e: ApiError) {
            json(errorBody(e.status, e.message ?: "", e.field), e.status)
        } catch (e: Exception) {
            json(errorBody(500, "Erreur interne du serveur : $e"), 500)
        }
        try {
            ex.responseHeaders.add("Content-Type", resp.contentType)
            if (resp.status == 401) ex.responseHeaders.add("WWW-Authenticate", "Bearer")
            resp.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
            if (resp.bytes.isEmpty() || resp.status == 204) {
                ex.sendResponseHeaders(resp.status, -1)
            } else {
                ex.sendResponseHeaders(resp.status, resp.bytes.size.toLong())
                ex.responseBody.use { it.write(resp.bytes) }
            }
        } finally {
            ex.close()
        }
    }

    private fun decodeSegment(s: String) = URLDecoder.decode(s.replace("+", "%2B"), "UTF-8")

    private fun readRequest(ex: HttpExchange): Req {
        val uri = ex.requestURI
        val query = LinkedHashMap<String, String>()
        uri.rawQuery?.split('&')?.filter { it.isNotEmpty() }?.forEach {
            val k = URLDecoder.decode(it.substringBefore('='), "UTF-8")
            query[k] = URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val body = ex.requestBody.use { it.readBytes() }.toString(Charsets.UTF_8)
        val segments = uri.rawPath.split('/').filter { it.isNotEmpty() }.map(::decodeSegment)
        return Req(ex.requestMethod.uppercase(), segments, query, body, ex.requestHeaders)
    }

    private fun dispatch(req: Req): Resp {
        if (maintenance) fail(503, "MySynchrone est en maintenance, veuillez réessayer plus tard.", "maintenance")
        val matches = router.routes.mapNotNull { r -> router.match(r, req.segments)?.let { r to it } }
        if (matches.isEmpty()) fail(404, "Aucune route pour /${req.segments.joinToString("/")}", "path")
        // Routes are matched on the path first and on the method second, so a path registered
        // under another method gives 405 rather than 404. This 405 carries no Allow header, which
        // HTTP requires an origin server to send with that status.
        val (route, vars) = matches.firstOrNull { it.first.method == req.method }
            ?: fail(405, "Méthode ${req.method} non autorisée sur cette route.", "method")
        req.vars.putAll(vars)
        if (route.auth) req.me = authenticate(req)
        return route.handler(req)
    }

    private fun authenticate(req: Req): UserRec {
        val header = req.header("Authorization")
        if (header == null || !header.startsWith("Bearer ", ignoreCase = true)) fail(401, "JWT Token not found", "token")
        val token = header.substring(7).trim()
        val payload = Jwt.verify(token) ?: fail(401, "Invalid JWT Token", "token")
        val username = state.accessTokens[token] ?: fail(401, "Invalid JWT Token", "token")
        if ((payload.str("exp")?.toLongOrNull() ?: 0L) <= System.currentTimeMillis() / 1000) {
            fail(401, "Expired JWT Token", "token")
        }
        val user = state.users[username] ?: fail(401, "Invalid JWT Token", "token")
        if (!user.active) fail(401, "Compte désactivé.", "token")
        return user
    }
}

/** Runs the stand-in alone: `main [port]` (default 8089), until the process is stopped. */
fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toIntOrNull() ?: 8089
    val url = ApiStub.start(port)
    println("MySynchrone API stand-in on $url")
    synchronized(ApiStub.lock) {
        ApiStub.state.users.values.forEach { println("  ${it.username} / ${it.password}  (${it.type}, ${it.roles.joinToString()})") }
    }
    Thread.currentThread().join()
}
