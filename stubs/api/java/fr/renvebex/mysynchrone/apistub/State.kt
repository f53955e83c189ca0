// Stands in for the app's REST API: the in-memory data of the stand-in server, loaded from the
// seed file api-seed.json (class path resource "/api-seed.json"), the French working calendar, and
// the builders that turn the data into the app's own model classes (so JSON names follow their
// @SerializedName). Seed dates may be relative to today: "TODAY", "TODAY-29y", "TODAY+10d",
// "M0:3" (3rd working day of the current month), "M-1:L" (last working day of last month).
package fr.renvebex.mysynchrone.apistub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import fr.renvebex.mysynchrone.model.admin.AdminUser
import fr.renvebex.mysynchrone.model.admin.CRAMonthActionAuthor
import fr.renvebex.mysynchrone.model.admin.CraMonthAction
import fr.renvebex.mysynchrone.model.timesheet.Day
import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.timesheet.HalfDay
import fr.renvebex.mysynchrone.model.timesheet.Month
import fr.renvebex.mysynchrone.model.timesheet.Overtime
import fr.renvebex.mysynchrone.model.timesheet.OvertimeCode
import fr.renvebex.mysynchrone.model.timesheet.OvertimeDay
import fr.renvebex.mysynchrone.model.timesheet.OvertimeHour
import fr.renvebex.mysynchrone.model.timesheet.crafiles.CraFileInfo
import fr.renvebex.mysynchrone.model.user.User
import java.text.Normalizer
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

val PARIS: ZoneId = ZoneId.of("Europe/Paris")
private val API_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")

/** The API's date form, e.g. "2024-05-06T00:00:00+02:00" (what the app parses with ssXXX). */
fun iso(d: LocalDate): String = d.atStartOfDay(PARIS).format(API_FORMAT)
fun iso(t: ZonedDateTime): String = t.withZoneSameInstant(PARIS).withNano(0).format(API_FORMAT)
fun nowParis(): ZonedDateTime = ZonedDateTime.now(PARIS).withNano(0)

/** The calendar day of "yyyy-MM-dd" or of an API date-time. */
fun parseApiDay(s: String?, field: String): LocalDate = try {
    LocalDate.parse(s!!.trim().substring(0, 10))
} catch (e: Exception) {
    fail(400, "Date invalide : $s", field)
}

/** French public holidays, weekends and working days. */
object Cal {
    private val cache = HashMap<Int, Set<LocalDate>>()
    fun easter(y: Int): LocalDate {
        val a = y % 19; val b = y / 100; val c = y % 100; val d = b / 4; val e = b % 4
        val f = (b + 8) / 25; val g = (b - f + 1) / 3; val h = (19 * a + b - d - g + 15) % 30
        val i = c / 4; val k = c % 4; val l = (32 + 2 * e + 2 * i - h - k) % 7; val m = (a + 11 * h + 22 * l) / 451
        return LocalDate.of(y, (h + l - 7 * m + 114) / 31, (h + l - 7 * m + 114) % 31 + 1)
    }
    fun pentecostMonday(y: Int): LocalDate = easter(y).plusDays(50)
    fun holidays(y: Int): Set<LocalDate> = synchronized(cache) {
        cache.getOrPut(y) {
            val e = easter(y)
            setOf(LocalDate.of(y, 1, 1), e.plusDays(1), LocalDate.of(y, 5, 1), LocalDate.of(y, 5, 8), e.plusDays(39),
                e.plusDays(50), LocalDate.of(y, 7, 14), LocalDate.of(y, 8, 15), LocalDate.of(y, 11, 1),
                LocalDate.of(y, 11, 11), LocalDate.of(y, 12, 25))
        }
    }
    /** A half-day's "working_state": "weekend", "public_holiday" or "worked". */
    fun state(d: LocalDate): String = when {
        d.dayOfWeek == DayOfWeek.SATURDAY || d.dayOfWeek == DayOfWeek.SUNDAY -> "weekend"
        d in holidays(d.year) -> "public_holiday"
        else -> "worked"
    }
    /** Counted in days_count and filled on submission: worked days and Pentecost Monday (solidarity day). */
    fun counted(d: LocalDate) = state(d) == "worked" || d == pentecostMonday(d.year)
    fun nthWorkingDay(ym: YearMonth, n: Int?): LocalDate {
        val days = (1..ym.lengthOfMonth()).map { ym.atDay(it) }.filter { state(it) == "worked" }
        return if (n == null) days.last() else days[(n - 1).coerceIn(0, days.size - 1)]
    }
}

/** Half-day slots: day * 2 (+1 for the afternoon), so ranges and overlaps are plain comparisons. */
fun slot(d: LocalDate, moment: String): Long = d.toEpochDay() * 2 + if (moment == "pm") 1 else 0
fun slotDate(s: Long): LocalDate = LocalDate.ofEpochDay(Math.floorDiv(s, 2L))
fun slotMoment(s: Long): String = if (Math.floorMod(s, 2L) == 1L) "pm" else "am"

val ABSENCE_TYPES = setOf("absence", "sickness", "maternity")

class UserRec(
    val id: Int, val username: String, var password: String, val firstname: String, val lastname: String,
    val matricule: String, var email: String, var personalEmail: String?, val type: String, val roles: List<String>,
    /** The manager's username. */
    val manager: String?, var cp: Float, var rtt: Float, var sickChildrenDays: Float, var beforeJune: Float,
    var remainder: Float?, var remainderRtt: Float?, var displayRemainderCounter: Boolean,
    var passwordExpireAt: LocalDate?, val seniority: LocalDate, val startAt: LocalDate?, val endAt: LocalDate?,
    /** Code (EventCode.code) of the main activity, used to fill a month on submission. */
    val mainActivity: String?, var active: Boolean,
) {
    val fullName get() = "$firstname $lastname"
    fun has(role: String) = role in roles
}

class EventCodeRec(
    val id: Int, val type: String, val code: String, val shortCode: String, val description: String, val color: String,
    val priority: Int, val start: LocalDate, val end: LocalDate, val editable: Boolean, val remote: Boolean,
    /** Usernames it is open to; null = everyone. */
    val users: List<String>?,
) {
    val isAbsence get() = type in ABSENCE_TYPES
}

class OvertimeCodeRec(
    val id: Int, val code: String, val description: String, val affectation: String, val category: String,
    val subCategory: String, val constraint: Boolean?, val hour: Boolean?, val ticket: Boolean?, val userId: Int,
    val start: LocalDate, val end: LocalDate,
)

class EventRec(
    val id: Int, val userId: Int, var codeId: Int, var start: LocalDate, var startMoment: String, var end: LocalDate,
    var endMoment: String, var state: String, var remote: Boolean, val createdAt: ZonedDateTime,
    var updatedAt: ZonedDateTime, var validated1At: ZonedDateTime? = null, var validated1By: String? = null,
    var comment: String? = null, val auto: Boolean = false,
) {
    val first get() = slot(start, startMoment)
    val last get() = slot(end, endMoment)
    fun overlaps(a: Long, b: Long) = first <= b && a <= last
}

class OvertimeDayRec(val date: LocalDate, val tickets: Float?, val hours: List<Pair<LocalTime, LocalTime>>?)

class OvertimeRec(
    val id: Int, val userId: Int, val codeId: Int, val type: String, val start: LocalDate, val end: LocalDate,
    val constraintCount: Int?, val days: List<OvertimeDayRec>, val comment: String, var state: String,
    val createdAt: ZonedDateTime, var updatedAt: ZonedDateTime,
)

class CraFileRec(val id: Int, val name: String, val bytes: ByteArray, val createdAt: ZonedDateTime)

class MonthRec(val id: Int, val userId: Int, val year: Int, val month: Int) {
    /** "draft", "submitted" or "validated1". */
    var state = "draft"
    var submittedAt: ZonedDateTime? = null
    var comment = ""
    var noPrestation = false
    var updatedAt: ZonedDateTime = nowParis()
    val files = mutableListOf<CraFileRec>()
    val submitted get() = state != "draft"
    val ym: YearMonth get() = YearMonth.of(year, month)
    val firstSlot get() = slot(ym.atDay(1), "am")
    val lastSlot get() = slot(ym.atEndOfMonth(), "pm")
}

class MonthActionRec(val id: Int, val monthId: Int, val action: String, val authorId: Int, val comment: String?, val createdAt: ZonedDateTime)
class MoodRec(val id: Int, val userId: Int, val ym: YearMonth, val manager: Double, val project: Double, val working: Double, val createdAt: ZonedDateTime)
class DeviceRec(val userId: Int, val token: String, val name: String, val os: String)
/** A downloadable document; its bytes are a small PDF made from its label. */
class StoredFile(val name: String, val label: String, val mime: String) {
    fun response() = fileResp(name, pdf(listOf(label, "Document MySynchrone", name)), mime)
}

class State(seed: JsonObject, val today: LocalDate) {
    val users = LinkedHashMap<String, UserRec>()
    val eventCodes = mutableListOf<EventCodeRec>()
    val overtimeCodes = mutableListOf<OvertimeCodeRec>()
    val months = mutableListOf<MonthRec>()
    val events = mutableListOf<EventRec>()
    val overtimes = mutableListOf<OvertimeRec>()
    val monthActions = mutableListOf<MonthActionRec>()
    val moods = mutableListOf<MoodRec>()
    val devices = mutableListOf<DeviceRec>()
    /** token -> username, for the issued reset, access and refresh tokens; download token -> month id. */
    val resetTokens = LinkedHashMap<String, String>()
    val accessTokens = HashMap<String, String>()
    val refreshTokens = HashMap<String, String>()
    val downloads = HashMap<String, Int>()
    private var seq = 1000
    fun nextId() = ++seq

    // Content served as stored (after relative dates are resolved), checked against the app's models.
    val content: JsonObject = resolveTree(seed) as JsonObject
    val filesByName = HashMap<String, StoredFile>()
    val documentFiles = HashMap<Int, StoredFile>()
    val syndicFiles = HashMap<Int, StoredFile>()

    init {
        seed.getAsJsonArray("users").forEachIndexed { i, e ->
            val o = e.asJsonObject
            val u = UserRec(o.int("id") ?: (i + 1), o.str("username")!!, o.str("password")!!, o.str("firstname")!!,
                o.str("lastname")!!, o.str("matricule")!!, o.str("email") ?: "", o.str("personal_email"),
                o.str("type") ?: "consultant", o.getAsJsonArray("roles")?.map { it.asString } ?: emptyList(),
                o.str("manager"), o.flt("cp") ?: 0f, o.flt("rtt") ?: 0f, o.flt("sick_children_days") ?: 0f,
                o.flt("before_june") ?: 0f, o.flt("remainder"), o.flt("rtt_remainder"),
                o.bool("display_remainder_counter") ?: false, o.str("password_expire_at")?.let { resolveDate(it) },
                resolveDate(o.str("seniority_at") ?: "2020-01-01"), o.str("start_at")?.let { resolveDate(it) },
                o.str("end_at")?.let { resolveDate(it) }, o.str("main_activity"), o.bool("active") ?: true)
            users[u.username] = u
        }
        seed.getAsJsonArray("event_codes").forEach { e ->
            val o = e.asJsonObject
            eventCodes += EventCodeRec(o.int("id")!!, o.str("type")!!, o.str("code")!!, o.str("short_code") ?: o.str("code")!!,
                o.str("description")!!, o.str("color") ?: "#25B9D6", o.int("priority") ?: 0,
                resolveDate(o.str("start_at") ?: "2000-01-01"), resolveDate(o.str("end_at") ?: "2099-12-31"),
                o.bool("editable") ?: true, o.bool("eligible_to_remote") ?: false,
                o.getAsJsonArray("users")?.map { it.asString })
        }
        seed.getAsJsonArray("overtime_codes").forEach { e ->
            val o = e.asJsonObject
            overtimeCodes += OvertimeCodeRec(o.int("id")!!, o.str("code")!!, o.str("description")!!, o.str("affectation")!!,
                o.str("category")!!, o.str("sub_category") ?: "", o.bool("constraint"), o.bool("hour"), o.bool("ticket"),
                users.getValue(o.str("user")!!).id, resolveDate(o.str("start_at") ?: "2000-01-01"),
                resolveDate(o.str("end_at") ?: "2099-12-31"))
        }
        /** Seeded items were entered a week before they start (at the latest yesterday). */
        fun created(start: LocalDate) = minOf(nowParis().minusDays(1), start.minusDays(7).atTime(9, 0).atZone(PARIS))
        seed.getAsJsonArray("events").forEach { e ->
            val o = e.asJsonObject
            val u = users.getValue(o.str("user")!!)
            val start = resolveDate(o.str("start")!!)
            val at = created(start)
            val ev = EventRec(nextId(), u.id, eventCodes.first { it.code == o.str("code") }.id, start,
                o.str("start_moment") ?: "am", resolveDate(o.str("end")!!), o.str("end_moment") ?: "pm",
                o.str("state") ?: "draft", o.bool("remote") ?: false, at, at, comment = o.str("comment"))
            if (ev.state == "validated1") {
                ev.validated1At = at.plusHours(20); ev.validated1By = u.manager?.let { users[it]?.fullName }
            }
            events += ev
        }
        seed.getAsJsonArray("overtimes").forEach { e ->
            val o = e.asJsonObject
            val u = users.getValue(o.str("user")!!)
            val start = resolveDate(o.str("start")!!)
            overtimes += OvertimeRec(nextId(), u.id, o.int("code")!!, o.str("type")!!, start,
                resolveDate(o.str("end")!!), o.int("constraint_count"), emptyList(), o.str("comment") ?: "",
                o.str("state") ?: "draft", created(start), created(start))
        }
        seed.getAsJsonArray("months").forEach { e ->
            val o = e.asJsonObject
            val u = users.getValue(o.str("user")!!)
            val m = month(u, YearMonth.from(today).plusMonths(o.int("month")!!.toLong()))
            val at = if (m.ym == YearMonth.from(today)) nowParis().minusDays(1) else m.ym.atEndOfMonth().atTime(18, 0).atZone(PARIS)
            m.comment = o.str("comment") ?: ""
            m.noPrestation = o.bool("no_prestation") ?: false
            if (!m.noPrestation) autofill(m, u)
            submit(m, u, at)
            if (o.str("state") == "validated1") {
                val manager = users.getValue(u.manager!!)
                validateMonth(m, manager, at.plusDays(1), "RAS")
            }
        }
        indexFiles(content)
    }

    // ----- look-ups -----

    fun userById(id: Int) = users.values.first { it.id == id }
    fun userByMatricule(m: String) = users.values.firstOrNull { it.matricule == m }
    fun code(id: Int) = eventCodes.firstOrNull { it.id == id }
    fun team(manager: UserRec) = users.values.filter { it.manager == manager.username && it.active }
    fun isManagerOf(me: UserRec, u: UserRec) = me.has("ROLE_MANAGER") && u.manager == me.username
    /** [me] or a member of [me]'s team, else 403. */
    fun visibleUser(me: UserRec, matricule: String): UserRec {
        val u = userByMatricule(matricule) ?: fail(404, "Collaborateur inconnu : $matricule", "user")
        if (u.id != me.id && !isManagerOf(me, u)) fail(403, "Ce collaborateur ne fait pas partie de votre équipe.", "user")
        return u
    }
    fun existingMonth(u: UserRec, ym: YearMonth) = months.firstOrNull { it.userId == u.id && it.ym == ym }
    /** The month sheet of [u], made on first use. */
    fun month(u: UserRec, ym: YearMonth): MonthRec =
        existingMonth(u, ym) ?: MonthRec(nextId(), u.id, ym.year, ym.monthValue).also { months += it }
    fun monthById(id: Int) = months.firstOrNull { it.id == id }
    fun eventsOf(userId: Int, withRefused: Boolean = false) =
        events.filter { it.userId == userId && (withRefused || it.state != "refused") }.sortedBy { it.first }
    fun eventsIn(m: MonthRec) = eventsOf(m.userId).filter { it.overlaps(m.firstSlot, m.lastSlot) }
    fun overtimesIn(m: MonthRec) = overtimes.filter {
        it.userId == m.userId && !it.start.isAfter(m.ym.atEndOfMonth()) && !it.end.isBefore(m.ym.atDay(1))
    }
    fun countDays(first: Long, last: Long): Float = (first..last).count { Cal.counted(slotDate(it)) } * 0.5f
    fun daysCount(e: EventRec) = countDays(e.first, e.last)
    fun monthsBetween(a: LocalDate, b: LocalDate): List<YearMonth> =
        generateSequence(YearMonth.from(a)) { it.plusMonths(1) }.takeWhile { !it.isAfter(YearMonth.from(b)) }.toList()
    /** A submitted month of [u] between [a] and [b], if any (its events and overtimes are frozen). */
    fun lockedMonth(u: UserRec, a: LocalDate, b: LocalDate) =
        monthsBetween(a, b).mapNotNull { existingMonth(u, it) }.firstOrNull { it.submitted }
    fun eventEditable(e: EventRec) = e.state !in setOf("validated1", "validated2", "refused") &&
        lockedMonth(userById(e.userId), e.start, e.end) == null
    fun codeAvailable(u: UserRec, c: EventCodeRec, a: LocalDate, b: LocalDate) =
        (c.users == null || u.username in c.users) && !c.start.isAfter(b) && !c.end.isBefore(a)

    // ----- month life -----

    /** Fills each run of uncovered worked half-days of [m] with the user's main activity. */
    fun autofill(m: MonthRec, u: UserRec) {
        val main = eventCodes.firstOrNull { it.code == u.mainActivity } ?: return
        val taken = eventsIn(m)
        var runStart: Long? = null
        val now = nowParis()
        for (s in m.firstSlot..m.lastSlot + 1) {
            val free = s <= m.lastSlot && Cal.counted(slotDate(s)) && taken.none { it.overlaps(s, s) } &&
                !slotDate(s).isBefore(u.seniority) && (u.endAt == null || !slotDate(s).isAfter(u.endAt))
            if (free && runStart == null) runStart = s
            if (!free && runStart != null) {
                events += EventRec(nextId(), u.id, main.id, slotDate(runStart), slotMoment(runStart), slotDate(s - 1),
                    slotMoment(s - 1), "draft", false, now, now, auto = true)
                runStart = null
            }
        }
    }

    fun submit(m: MonthRec, u: UserRec, at: ZonedDateTime) {
        m.state = "submitted"; m.submittedAt = at; m.updatedAt = at
        eventsIn(m).filter { it.state == "draft" }.forEach { it.state = "submitted"; it.updatedAt = at }
        overtimesIn(m).filter { it.state == "draft" }.forEach { it.state = "submitted"; it.updatedAt = at }
        monthActions += MonthActionRec(nextId(), m.id, "submitted", u.id, m.comment.ifEmpty { null }, at)
    }

    fun validateMonth(m: MonthRec, manager: UserRec, at: ZonedDateTime, comment: String?) {
        m.state = "validated1"; m.updatedAt = at
        eventsIn(m).filter { it.state == "submitted" && code(it.codeId)?.isAbsence != true }.forEach {
            it.state = "validated1"; it.validated1At = at; it.validated1By = manager.fullName; it.updatedAt = at
        }
        overtimesIn(m).filter { it.state == "submitted" }.forEach { it.state = "validated1"; it.updatedAt = at }
        monthActions += MonthActionRec(nextId(), m.id, "validated1", manager.id, comment, at)
    }

    fun sendBack(m: MonthRec, manager: UserRec, at: ZonedDateTime, comment: String?) {
        m.state = "draft"; m.submittedAt = null; m.updatedAt = at
        eventsIn(m).filter { it.state == "submitted" && code(it.codeId)?.isAbsence != true }.forEach { it.state = "draft"; it.updatedAt = at }
        overtimesIn(m).filter { it.state == "submitted" }.forEach { it.state = "draft"; it.updatedAt = at }
        monthActions += MonthActionRec(nextId(), m.id, "non_submitted", manager.id, comment, at)
    }

    // ----- builders: the app's own model classes -----

    fun userJson(u: UserRec): JsonObject = gson.toJsonTree(User(firstname = u.firstname, id = u.id,
        matricule = u.matricule, lastname = u.lastname, manager = u.manager?.let { users[it]?.matricule } ?: "",
        roles = u.roles, username = u.username, cp = u.cp, rtt = u.rtt, sickChildrenDays = u.sickChildrenDays,
        beforeJune = u.beforeJune, passwordExpireAt = u.passwordExpireAt?.let(::iso), remainder = u.remainder,
        remainderRtt = u.remainderRtt, displayRemainderCounter = u.displayRemainderCounter,
        seniority = iso(u.seniority), startAt = u.startAt?.let(::iso), endAt = u.endAt?.let(::iso), type = u.type,
    )).asJsonObject.apply {
        addProperty("email", u.email)
        addProperty("personal_email", u.personalEmail)
        addProperty("is_active", u.active)
        addProperty("manager_name", u.manager?.let { users[it]?.fullName })
    }

    fun adminUser(u: UserRec) = AdminUser(id = u.id, username = u.username, matricule = u.matricule, isActive = u.active,
        is_manager = u.has("ROLE_MANAGER"), firstname = u.firstname, lastname = u.lastname, type = u.type)

    fun codeModel(c: EventCodeRec) = EventCode(id = c.id, type = c.type, code = c.code, description = c.description,
        color = c.color, priority = c.priority, startAt = iso(c.start), endAt = iso(c.end), shortCode = c.shortCode,
        editable = c.editable, eligibleToRemote = c.remote)

    fun eventModel(e: EventRec): Event {
        val editable = eventEditable(e)
        return Event(id = e.id, event_code = e.codeId, autoGenerated = e.auto, state = e.state, startAt = iso(e.start),
            endAt = iso(e.end), startMoment = e.startMoment, endMoment = e.endMoment, locked = !editable,
            days_count = daysCount(e), remoteWorking = e.remote, code = e.codeId,
            validated1At = e.validated1At?.let(::iso), validated1ByName = e.validated1By, createdAt = iso(e.createdAt),
            editable = editable)
    }

    /** What the manager's absence screens read: the event, its code as an object, dates and user. */
    fun adminAbsenceJson(e: EventRec): JsonObject = gson.toJsonTree(eventModel(e)).asJsonObject.apply {
        val u = userById(e.userId)
        add("event_code", gson.toJsonTree(codeModel(code(e.codeId)!!)))
        addProperty("updated_at", iso(e.updatedAt))
        addProperty("comment", e.comment)
        add("user", JsonObject().apply {
            addProperty("id", u.id); addProperty("username", u.username); addProperty("matricule", u.matricule)
            addProperty("firstname", u.firstname); addProperty("lastname", u.lastname); addProperty("type", u.type)
        })
    }

    fun overtimeCodeModel(c: OvertimeCodeRec) = OvertimeCode(id = c.id, code = c.code, description = c.description,
        affectation = c.affectation, startAt = iso(c.start), endAt = iso(c.end), category = c.category,
        subCategory = c.subCategory, constraint = c.constraint, hour = c.hour, ticket = c.ticket, user = c.userId)

    fun overtimeModel(o: OvertimeRec): Overtime {
        var total = 0L
        o.days.forEach { d -> d.hours?.forEach { total += minutes(it.first, it.second) } }
        val locked = o.state != "draft" || lockedMonth(userById(o.userId), o.start, o.end) != null
        return Overtime(id = o.id, code = o.codeId, user = o.userId, state = o.state, locked = locked, type = o.type,
            startAt = iso(o.start), endAt = iso(o.end), constraintCount = o.constraintCount,
            hourCount = Math.round(total / 60.0).toInt(), ticket_count = o.days.sumOf { (it.tickets ?: 0f).toDouble() }.toInt(),
            days = o.days.map { d ->
                OvertimeDay(date = d.date.toString(), tickets = d.tickets, hours = d.hours?.let { hs ->
                    ArrayList(hs.map { OvertimeHour(start = hm(it.first), end = hm(it.second), duration = minutes(it.first, it.second) / 60f) })
                })
            }, createdAt = iso(o.createdAt), updatedAt = iso(o.updatedAt), comment = o.comment)
    }

    /** The half-days of [m] that hold an event, and the weekend and public-holiday ones; free working ones are not listed. */
    fun halfDays(m: MonthRec): List<HalfDay> {
        val evs = eventsIn(m)
        return (m.firstSlot..m.lastSlot).map { s ->
            val d = slotDate(s)
            HalfDay(id = halfDayId(m, d, slotMoment(s)), event = evs.firstOrNull { it.overlaps(s, s) }?.id ?: 0,
                moment = slotMoment(s), workingState = Cal.state(d), dateAt = iso(d))
        }.filter { it.event != 0 || it.workingState != "worked" }
    }

    /** The days of [m]; "am"/"pm" name the half-day when an event covers it, else null (free). */
    fun days(m: MonthRec): List<Day> {
        val evs = eventsIn(m)
        fun taken(d: LocalDate, moment: String) =
            halfDayId(m, d, moment).takeIf { evs.any { it.overlaps(slot(d, moment), slot(d, moment)) } }
        return (1..m.ym.lengthOfMonth()).map { n ->
            val d = m.ym.atDay(n)
            Day(id = m.id * 100 + 64 + n, dateAt = iso(d), monthlySheet = m.id, am = taken(d, "am"),
                pm = taken(d, "pm"), worked = Cal.state(d) == "worked", workingState = Cal.state(d))
        }
    }

    fun monthModel(m: MonthRec): Month {
        val u = userById(m.userId)
        val evs = eventsIn(m)
        return Month(id = m.id, submitted = m.submitted, submittable = !m.submitted && !u.has("ROLE_NOT_CRA"),
            locked = m.state == "validated1", editable = !m.submitted, autofillable = !m.submitted &&
                eventCodes.any { it.code == u.mainActivity }, absence_validated = evs.none {
                code(it.codeId)?.isAbsence == true && it.state == "submitted"
            }, mainActivity = eventCodes.firstOrNull { it.code == u.mainActivity }?.id ?: 0, month = m.month,
            year = m.year, days = days(m), halfDays = halfDays(m), events = evs.map { eventModel(it) },
            overtimes = overtimesIn(m).map { overtimeModel(it) }, submittedAt = m.submittedAt?.let(::iso),
            comment = m.comment, noPrestation = m.noPrestation, specialTime = false,
            files = ArrayList(m.files.map { CraFileInfo(id = it.id, name = it.name, base64 = "", isUploaded = true) }),
            updatedAt = iso(m.updatedAt))
    }

    fun monthJson(m: MonthRec): JsonObject = gson.toJsonTree(monthModel(m)).asJsonObject.apply {
        addProperty("state", m.state)
        addProperty("user", m.userId)
    }

    fun monthActionModel(a: MonthActionRec): CraMonthAction {
        val u = userById(a.authorId)
        return CraMonthAction(id = a.id, action = a.action, author = CRAMonthActionAuthor(id = u.id.toString(),
            firstname = u.firstname, lastname = u.lastname), comment = a.comment, month = a.monthId,
            createdAt = iso(a.createdAt))
    }

    // ----- seed helpers -----

    fun resolveDate(s: String): LocalDate {
        rel.matchEntire(s)?.let { m ->
            if (m.groupValues[1].isEmpty()) return today
            val n = m.groupValues[1].toLong()
            return when (m.groupValues[2]) { "d" -> today.plusDays(n); "m" -> today.plusMonths(n); else -> today.plusYears(n) }
        }
        monthDay.matchEntire(s)?.let { m ->
            return Cal.nthWorkingDay(YearMonth.from(today).plusMonths(m.groupValues[1].toLong()), m.groupValues[2].toIntOrNull())
        }
        return LocalDate.parse(s)
    }

    private fun resolveTree(e: JsonElement): JsonElement = when {
        e.isJsonObject -> JsonObject().also { o -> e.asJsonObject.entrySet().forEach { (k, v) -> o.add(k, resolveTree(v)) } }
        e.isJsonArray -> JsonArray().also { a -> e.asJsonArray.forEach { a.add(resolveTree(it)) } }
        e.isJsonPrimitive && e.asJsonPrimitive.isString && (rel.matches(e.asString) || monthDay.matches(e.asString) ||
            plainDay.matches(e.asString)) -> JsonPrimitive(iso(resolveDate(e.asString)))
        else -> e
    }

    /** Registers every document a "url" of the content points to (social, document and syndic files). */
    private fun indexFiles(e: JsonElement) {
        if (e.isJsonArray) e.asJsonArray.forEach { indexFiles(it) }
        if (!e.isJsonObject) return
        val o = e.asJsonObject
        o.entrySet().forEach { indexFiles(it.value) }
        val url = o.str("url") ?: return
        val last = url.substringAfterLast('/')
        val label = o.str("label") ?: o.str("title") ?: last
        val mime = o.str("mime_type") ?: "application/pdf"
        val named = if (last.toIntOrNull() == null) last else slug(label) + ".pdf"
        when {
            url.startsWith("/api/social/") -> filesByName[last] = StoredFile(named, label, mime)
            url.contains("/api/syndic/file/") -> last.toIntOrNull()?.let { syndicFiles[it] = StoredFile(named, label, mime) }
            url.contains("/api/document/") -> last.toIntOrNull()?.let { documentFiles[it] = StoredFile(named, label, mime) }
                ?: run { filesByName[last] = StoredFile(named, label, mime) }
        }
    }

    companion object {
        private val rel = Regex("""TODAY(?:([+-]\d+)([dmy]))?""")
        private val monthDay = Regex("""M([+-]?\d+):(\d+|L)""")
        private val plainDay = Regex("""\d{4}-\d{2}-\d{2}""")

        fun load(today: LocalDate = LocalDate.now(PARIS)): State {
            val text = State::class.java.getResourceAsStream("/api-seed.json")?.use { it.readBytes().toString(Charsets.UTF_8) }
                ?: error("api-seed.json is not on the class path")
            return State(JsonParser.parseString(text).asJsonObject, today)
        }
        fun halfDayId(m: MonthRec, d: LocalDate, moment: String) = m.id * 100 + (d.dayOfMonth - 1) * 2 + if (moment == "pm") 1 else 0
        fun minutes(a: LocalTime, b: LocalTime): Long = Duration.between(a, b).toMinutes().let { if (it <= 0) it + 24 * 60 else it }
        fun hm(t: LocalTime): String = "%02d:%02d".format(t.hour, t.minute)
        fun slug(s: String): String = Normalizer.normalize(s, Normalizer.Form.NFD).replace(Regex("\\p{M}+"), "")
            .lowercase().replace(Regex("[^a-z0-9]+"), "-").trim('-').padEnd(3, 'x')
    }
}

internal fun JsonObject.flt(key: String): Float? = str(key)?.toFloatOrNull()

/** A one-page PDF holding [lines] (Helvetica), for the downloadable documents. */
fun pdf(lines: List<String>): ByteArray {
    fun esc(s: String) = s.map { if (it.code in 32..255) it else '?' }.joinToString("")
        .replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
    val text = "BT /F1 14 Tf 18 TL 60 760 Td " + lines.joinToString(" T* ") { "(${esc(it)}) Tj" } + " ET"
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length ${text.length} >>\nstream\n$text\nendstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
    )
    val sb = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, o -> sb.length.also { sb.append("${i + 1} 0 obj\n$o\nendobj\n") } }
    val xref = sb.length
    sb.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { sb.append("%010d 00000 n \n".format(it)) }
    sb.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return sb.toString().toByteArray(Charsets.ISO_8859_1)
}
