// Stands in for the app's REST API: the timesheet routes (TimeSheetService, EventService,
// ModifyEventService, MonthlyMoodService): month sheets (read, submit, client CRA files), days and
// half-days, events (declare, modify, delete, boundaries, absence history), event and overtime
// codes, overtimes and the monthly mood.
package fr.renvebex.mysynchrone.apistub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import fr.renvebex.mysynchrone.model.timesheet.BoundariesEvent
import fr.renvebex.mysynchrone.model.timesheet.EventDeleteResponse
import fr.renvebex.mysynchrone.model.timesheet.MonthlyMood
import fr.renvebex.mysynchrone.model.timesheet.crafiles.CraFileInfo
import fr.renvebex.mysynchrone.model.timesheet.crafiles.SubmitCraFile
import java.time.LocalDate
import java.time.LocalTime
import java.time.YearMonth
import java.util.Base64

private val CRA_FILE_TYPES = setOf("txt", "ppt", "pptx", "png", "jpg", "jpeg", "doc", "docx", "csv", "xlsx", "xls",
    "odt", "ods", "odp", "odi", "pdf")
private const val CRA_FILE_MAX = 5 * 1024 * 1024

private fun moment(value: String?, field: String): String =
    if (value == "am" || value == "pm") value!! else fail(400, "Moment invalide : $value (am ou pm attendu).", field)

/** The month sheet named by ?month=<id>, readable by its owner and the owner's manager. */
private fun Req.monthSheet(): MonthRec {
    val id = query["month"]?.toIntOrNull() ?: fail(400, "Le paramètre month (identifiant du mois) est obligatoire.", "month")
    val m = st.monthById(id) ?: fail(404, "Mois introuvable : $id", "month")
    checkOwnerOrManager(st.userById(m.userId))
    query["user"]?.let { if (it != st.userById(m.userId).matricule) fail(400, "Ce mois n'appartient pas à $it.", "user") }
    return m
}

private fun Req.checkOwnerOrManager(owner: UserRec) {
    if (owner.id != me.id && !st.isManagerOf(me, owner)) fail(403, "Vous n'avez pas accès à ces données.", "user")
}

private fun Req.ownEvent(): EventRec {
    val e = st.events.firstOrNull { it.id == pathInt("id") } ?: fail(404, "Évènement introuvable.", "id")
    if (e.userId != me.id) fail(403, "Cet évènement ne vous appartient pas.", "id")
    return e
}

private fun monthLabel(ym: YearMonth) = "%02d/%d".format(ym.monthValue, ym.year)

/** Declares (old == null) or modifies an event, with the server's checks. */
private fun saveEvent(me: UserRec, old: EventRec?, b: JsonObject): EventRec {
    val code = st.code(b.int("event_code") ?: old?.codeId ?: fail(400, "Le type d'évènement est obligatoire.", "event_code"))
        ?: fail(400, "Type d'évènement inconnu.", "event_code")
    val start = b.str("start_at")?.let { parseApiDay(it, "start_at") } ?: old?.start ?: fail(400, "La date de début est obligatoire.", "start_at")
    val end = b.str("end_at")?.let { parseApiDay(it, "end_at") } ?: old?.end ?: fail(400, "La date de fin est obligatoire.", "end_at")
    val sm = moment(b.str("start_moment") ?: old?.startMoment ?: "am", "start_moment")
    val em = moment(b.str("end_moment") ?: old?.endMoment ?: "pm", "end_moment")
    val first = slot(start, sm)
    val last = slot(end, em)
    if (old != null && !st.eventEditable(old)) fail(400, "Cet évènement n'est plus modifiable.", "id")
    if (last < first) fail(400, "La fin de l'évènement est avant son début.", "end_at")
    if (!st.codeAvailable(me, code, start, end)) fail(400, "Ce type d'évènement n'est pas ouvert sur cette période.", "event_code")
    if (me.type == "contractor" && code.isAbsence) fail(400, "Les sous-traitants ne déclarent pas d'absence.", "event_code")
    st.lockedMonth(me, start, end)?.let {
        fail(400, "Le CRA de ${monthLabel(it.ym)} a déjà été envoyé : il n'est plus modifiable.", "start_at")
    }
    st.eventsOf(me.id).firstOrNull { it !== old && it.overlaps(first, last) }?.let {
        fail(400, "Cette période chevauche un évènement existant (du ${it.start} ${it.startMoment} au ${it.end} ${it.endMoment}).", "start_at")
    }
    val days = st.countDays(first, last)
    val oldRemainder = if (old != null && st.code(old.codeId)?.shortCode == "CPR") st.daysCount(old) else 0f
    if (code.shortCode == "CPR" && days > (me.remainder ?: 0f) + oldRemainder) {
        fail(400, "Votre solde de reliquat est insuffisant.", "event_code")
    }
    if (oldRemainder > 0f) me.remainder = (me.remainder ?: 0f) + oldRemainder
    if (code.shortCode == "CPR") me.remainder = (me.remainder ?: 0f) - days
    val remote = (b.bool("remote_working") ?: old?.remote ?: false) && code.remote
    val state = if (code.isAbsence) "submitted" else "draft"
    val now = nowParis()
    if (old == null) {
        return EventRec(st.nextId(), me.id, code.id, start, sm, end, em, state, remote, now, now).also { st.events += it }
    }
    return old.apply {
        codeId = code.id; this.start = start; startMoment = sm; this.end = end; endMoment = em; this.state = state
        this.remote = remote; updatedAt = now; validated1At = null; validated1By = null
    }
}

private fun saveOvertime(me: UserRec, b: JsonObject): OvertimeRec {
    val codeId = b.int("code") ?: fail(400, "Le code d'astreinte ou d'intervention est obligatoire.", "code")
    val code = st.overtimeCodes.firstOrNull { it.id == codeId && it.userId == me.id }
        ?: fail(400, "Code d'astreinte ou d'intervention inconnu.", "code")
    val start = parseApiDay(b.str("start_at"), "start_at")
    val end = parseApiDay(b.str("end_at"), "end_at")
    if (end.isBefore(start)) fail(400, "La fin est avant le début.", "end_at")
    if (code.start.isAfter(end) || code.end.isBefore(start)) fail(400, "Ce code n'est pas valable sur cette période.", "code")
    val type = b.str("type") ?: when {
        code.constraint == true -> "constraint"
        code.hour == true -> "hour"
        else -> "ticket"
    }
    val allowed = when (type) {
        "constraint" -> code.constraint
        "hour" -> code.hour
        "ticket" -> code.ticket
        else -> false
    }
    if (allowed != true) fail(400, "Ce code n'accepte pas le type « $type ».", "type")
    st.lockedMonth(me, start, end)?.let { fail(400, "Le CRA de ${monthLabel(it.ym)} a déjà été envoyé.", "start_at") }
    val days = b.getAsJsonArray("days")?.map { e ->
        val d = e.asJsonObject
        val date = parseApiDay(d.str("date"), "days.date")
        if (date.isBefore(start) || date.isAfter(end)) fail(400, "Le jour $date est hors de la période.", "days.date")
        val hours = d.getAsJsonArray("hours")?.map { h ->
            val o = h.asJsonObject
            fun time(k: String) = try {
                LocalTime.parse(o.str(k)!!.trim().padStart(5, '0'))
            } catch (x: Exception) {
                fail(400, "Heure invalide : ${o.str(k)}", "days.hours.$k")
            }
            val from = time("start")
            val until = time("end")
            if (from == until) fail(400, "Une plage horaire du $date commence et finit à la même heure.", "days.hours")
            Pair(from, until)
        }
        OvertimeDayRec(date, d.dbl("tickets")?.toFloat(), hours)
    } ?: emptyList()
    val count = b.int("constraint_count")
    when (type) {
        "constraint" -> if ((count ?: 0) < 1) fail(400, "Indiquez le nombre d'astreintes.", "constraint_count")
        "hour" -> if (days.isEmpty() || days.any { it.hours.isNullOrEmpty() }) {
            fail(400, "Indiquez les heures d'intervention de chaque jour.", "days.hours")
        }
        "ticket" -> if (days.isEmpty() || days.any { (it.tickets ?: 0f) <= 0f }) {
            fail(400, "Indiquez le nombre de tickets de chaque jour.", "days.tickets")
        }
    }
    val now = nowParis()
    return OvertimeRec(st.nextId(), me.id, code.id, type, start, end, if (type == "constraint") count else null,
        days, b.str("comment") ?: "", "draft", now, now).also { st.overtimes += it }
}

private fun eventList(list: List<EventRec>, max: Int) = JsonArray().apply {
    list.take(max).forEach { add(gson.toJsonTree(st.eventModel(it))) }
}

internal fun timesheetRoutes(r: Router) {
    // ----- month sheets -----
    r.get("/api/timesheet/month/{month}/{year}") { req ->
        val owner = req.query["user"]?.let { st.visibleUser(req.me, it) } ?: req.me
        json(st.monthJson(st.month(owner, req.yearMonth())))
    }
    r.post("/api/timesheet/month/{month}/{year}") { req ->
        val me = req.me
        if (me.has("ROLE_NOT_CRA")) fail(403, "Vous n'avez pas de CRA à envoyer.", "user")
        val m = st.month(me, req.yearMonth())
        if (m.submitted) fail(400, "Le CRA de ${monthLabel(m.ym)} a déjà été envoyé.", "month")
        val b = req.json()
        val noPrestation = b.bool("no_prestation") ?: false
        if (noPrestation && me.type != "contractor") {
            fail(400, "Seuls les sous-traitants peuvent déclarer un mois sans activité.", "no_prestation")
        }
        m.comment = b.str("comment") ?: ""
        m.noPrestation = noPrestation
        if (!noPrestation) st.autofill(m, me)
        st.submit(m, me, nowParis())
        json(st.monthJson(m))
    }
    r.get("/api/timesheet/month/file/download/{token}", auth = false) { req ->
        val m = st.monthById(st.downloads[req.path("token")] ?: fail(404, "Lien de téléchargement invalide.", "token"))!!
        val u = st.userById(m.userId)
        val lines = mutableListOf("CRA de ${u.fullName} - ${monthLabel(m.ym)}", "État : ${m.state}", "Commentaire : ${m.comment}")
        st.eventsIn(m).forEach { e ->
            lines += "${e.start} ${e.startMoment} - ${e.end} ${e.endMoment} : ${st.code(e.codeId)?.description} (${st.daysCount(e)} j)"
        }
        fileResp("CRA_${u.lastname}_${m.year}_%02d.pdf".format(m.month), pdf(lines), "application/pdf")
    }
    r.patch("/api/timesheet/month/{month}/{year}/files") { req ->
        val me = req.me
        if (!me.has("ROLE_MY_CONTACTS")) fail(403, "Le dépôt du CRA client n'est pas ouvert pour votre compte.", "user")
        val m = st.month(me, req.yearMonth())
        if (!m.submitted) fail(400, "Envoyez d'abord votre CRA du mois avant d'y joindre le CRA client.", "month")
        val b = req.json()
        if (b.bool("certified") != true) fail(400, "Vous devez certifier l'exactitude des fichiers envoyés.", "certified")
        val entries = b.getAsJsonArray("new_files")?.map { it.asJsonObject.getAsJsonObject("file")?.str("file") }.orEmpty()
        if (entries.isEmpty()) fail(400, "Aucun fichier à envoyer.", "new_files")
        if (m.files.size + entries.size > 3) fail(400, "Trois fichiers au plus par mois.", "new_files")
        val files = entries.map { entry ->
            val sep = entry?.indexOf("||") ?: -1
            if (entry == null || sep < 0) fail(400, "Fichier attendu sous la forme index_nom||base64.", "new_files")
            val name = entry.substring(0, sep).substringAfter('_')
            val ext = name.substringAfterLast('.', "").lowercase()
            if (ext.isNotEmpty() && ext !in CRA_FILE_TYPES) fail(400, "Type de fichier refusé : $name", "new_files")
            val bytes = try {
                Base64.getMimeDecoder().decode(entry.substring(sep + 2))
            } catch (e: IllegalArgumentException) {
                fail(400, "Le contenu de $name n'est pas du base64 valide.", "new_files")
            }
            if (bytes.isEmpty()) fail(400, "Le fichier $name est vide.", "new_files")
            if (bytes.size > CRA_FILE_MAX) fail(400, "Le fichier $name dépasse 5 Mo.", "new_files")
            name to bytes
        }
        val now = nowParis()
        files.forEach { (name, bytes) -> m.files += CraFileRec(st.nextId(), name, bytes, now) }
        m.updatedAt = now
        json(gson.toJsonTree(SubmitCraFile(special = b.bool("special") ?: false, certified = true,
            comment = b.str("comment"), files = arrayListOf())).asJsonObject.apply {
            add("files", gson.toJsonTree(m.files.map { CraFileInfo(id = it.id, name = it.name, base64 = "", isUploaded = true) }))
        })
    }
    r.delete("/api/timesheet/month/file/{fileId}") { req ->
        val id = req.pathInt("fileId")
        val m = st.months.firstOrNull { m -> m.userId == req.me.id && m.files.any { it.id == id } }
            ?: fail(404, "Fichier introuvable.", "fileId")
        m.files.removeAll { it.id == id }
        m.updatedAt = nowParis()
        Resp(204, ByteArray(0))
    }

    // ----- days and half-days of a month sheet (?month=<month id>) -----
    r.get("/api/timesheet/day") { req -> json(st.days(req.monthSheet()).take(req.max())) }
    r.get("/api/timesheet/day/{id}") { req ->
        val id = req.pathInt("id")
        val day = st.monthById(id / 100)?.let { m -> req.checkOwnerOrManager(st.userById(m.userId)); st.days(m) }
            ?.firstOrNull { it.id == id } ?: fail(404, "Jour introuvable.", "id")
        json(day)
    }
    r.get("/api/timesheet/halfday") { req -> json(st.halfDays(req.monthSheet()).take(req.max())) }
    r.get("/api/timesheet/halfday/{id}") { req ->
        val id = req.pathInt("id")
        val half = st.monthById(id / 100)?.let { m -> req.checkOwnerOrManager(st.userById(m.userId)); st.halfDays(m) }
            ?.firstOrNull { it.id == id } ?: fail(404, "Demi-journée introuvable.", "id")
        json(half)
    }

    // ----- events -----
    r.get("/api/timesheet/event") { req ->
        val list = if (req.query["month"] != null) st.eventsIn(req.monthSheet())
        else st.eventsOf((req.query["user"]?.let { st.visibleUser(req.me, it) } ?: req.me).id)
        json(eventList(list, req.max()))
    }
    r.get("/api/timesheet/event/history/absence/{year}") { req ->
        val year = req.pathInt("year")
        val from = slot(LocalDate.of(year, 1, 1), "am")
        val to = slot(LocalDate.of(year, 12, 31), "pm")
        json(eventList(st.eventsOf(req.me.id, true).filter { st.code(it.codeId)?.isAbsence == true && it.overlaps(from, to) }, req.max()))
    }
    r.get("/api/timesheet/event/check-boundaries/{ref}") { req ->
        val ref = req.path("ref")
        val mine = st.eventsOf(req.me.id)
        val range = ref.toIntOrNull()?.let { id ->
            val e = mine.firstOrNull { it.id == id } ?: fail(404, "Évènement introuvable.", "id")
            e.first to e.last
        } ?: parseApiDay(ref, "date").let { slot(it, "am") to slot(it, "pm") }
        val previous = mine.lastOrNull { it.last < range.first }
        val next = mine.firstOrNull { it.first > range.second }
        json(BoundariesEvent(next = next?.let { st.eventModel(it) }, previous = previous?.let { st.eventModel(it) }))
    }
    r.get("/api/timesheet/event/{id}") { req ->
        val e = st.events.firstOrNull { it.id == req.pathInt("id") } ?: fail(404, "Évènement introuvable.", "id")
        req.checkOwnerOrManager(st.userById(e.userId))
        json(st.eventModel(e))
    }
    r.post("/api/timesheet/event") { req -> json(st.eventModel(saveEvent(req.me, null, req.json())), 201) }
    r.patch("/api/timesheet/event/{id}") { req -> json(st.eventModel(saveEvent(req.me, req.ownEvent(), req.json()))) }
    r.delete("/api/timesheet/event/{id}") { req ->
        val e = req.ownEvent()
        if (!st.eventEditable(e)) fail(400, "Cet évènement n'est plus modifiable.", "id")
        if (st.code(e.codeId)?.shortCode == "CPR") req.me.remainder = (req.me.remainder ?: 0f) + st.daysCount(e)
        st.events.remove(e)
        json(EventDeleteResponse(code = 200, message = "L'évènement a été supprimé."))
    }

    // ----- codes -----
    r.get("/api/timesheet/event-code") { req -> json(st.eventCodes.take(req.max()).map { st.codeModel(it) }) }
    r.get("/api/timesheet/event-code/{start_at}/{end_at}") { req ->
        val a = parseApiDay(req.path("start_at"), "start_at")
        val b = parseApiDay(req.path("end_at"), "end_at")
        val me = req.me
        json(st.eventCodes.filter { st.codeAvailable(me, it, a, b) && !(me.type == "contractor" && it.isAbsence) }
            .take(req.max()).map { st.codeModel(it) })
    }
    r.get("/api/timesheet/overtime-code") { req ->
        json(st.overtimeCodes.filter { it.userId == req.me.id || st.isManagerOf(req.me, st.userById(it.userId)) }
            .take(req.max()).map { st.overtimeCodeModel(it) })
    }
    r.get("/api/timesheet/overtime-code/{start_at}/{end_at}") { req ->
        val a = parseApiDay(req.path("start_at"), "start_at")
        val b = parseApiDay(req.path("end_at"), "end_at")
        json(st.overtimeCodes.filter { it.userId == req.me.id && !it.start.isAfter(b) && !it.end.isBefore(a) }
            .take(req.max()).map { st.overtimeCodeModel(it) })
    }

    // ----- overtimes -----
    r.get("/api/timesheet/overtime") { req ->
        json(st.overtimes.filter { it.userId == req.me.id }.sortedBy { it.start }.take(req.max()).map { st.overtimeModel(it) })
    }
    r.get("/api/timesheet/overtime/{id}") { req ->
        val o = st.overtimes.firstOrNull { it.id == req.pathInt("id") } ?: fail(404, "Astreinte introuvable.", "id")
        req.checkOwnerOrManager(st.userById(o.userId))
        json(listOf(st.overtimeModel(o)))
    }
    r.get("/api/timesheet/overtime/{month}/{year}") { req ->
        json(st.overtimesIn(st.month(req.me, req.yearMonth())).sortedBy { it.start }.take(req.max()).map { st.overtimeModel(it) })
    }
    r.post("/api/timesheet/overtime") { req -> json(st.overtimeModel(saveOvertime(req.me, req.json())), 201) }
    r.delete("/api/timesheet/overtime/{id}") { req ->
        val o = st.overtimes.firstOrNull { it.id == req.pathInt("id") } ?: fail(404, "Astreinte introuvable.", "id")
        if (o.userId != req.me.id) fail(403, "Cette astreinte ne vous appartient pas.", "id")
        if (st.overtimeModel(o).locked) fail(400, "Cette astreinte n'est plus modifiable.", "id")
        st.overtimes.remove(o)
        json(EventDeleteResponse(code = 200, message = "L'astreinte a été supprimée."))
    }

    // ----- monthly mood (POST /api/timesheet/) -----
    r.post("/api/timesheet") { req ->
        val b = req.json()
        val (manager, project, working) = listOf("manager_rating", "project_rating", "working_rating").map { k ->
            b.dbl(k)?.takeIf { it in 0.0..5.0 } ?: fail(400, "La note $k doit être comprise entre 0 et 5.", k)
        }
        val ym = if (b.int("month") != null && b.int("year") != null) YearMonth.of(b.int("year")!!, b.int("month")!!)
        else YearMonth.now(PARIS)
        st.moods.removeAll { it.userId == req.me.id && it.ym == ym }
        val mood = MoodRec(st.nextId(), req.me.id, ym, manager, project, working, nowParis())
        st.moods += mood
        json(MonthlyMood(id = mood.id, managerRating = manager, projectRating = project, workingRating = working), 201)
    }
}
