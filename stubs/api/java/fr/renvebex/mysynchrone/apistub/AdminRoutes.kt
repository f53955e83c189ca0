// Stands in for the app's REST API: the manager routes (AdminService and what the team planning
// calls): collaborators with submitted CRAs or absences, absence and CRA actions, a CRA's action
// history, the team, the current period and the CRA download link.
package fr.renvebex.mysynchrone.apistub

import com.google.gson.JsonArray
import fr.renvebex.mysynchrone.model.admin.CurrentPeriod
import fr.renvebex.mysynchrone.model.admin.DownloadUrl
import java.time.YearMonth

private fun Req.requireManager(): UserRec {
    if (!me.has("ROLE_MANAGER")) fail(403, "Accès réservé aux managers.", "user")
    return me
}

/** The manager named by ?manager=<matricule>: must be the caller. */
private fun Req.managerParam(): UserRec {
    val manager = requireManager()
    query["manager"]?.let { if (it != manager.matricule) fail(403, "Vous ne pouvez consulter que votre équipe.", "manager") }
    return manager
}

/** "2024-5" or "2024-05". */
private fun period(value: String?): YearMonth = try {
    val (y, m) = value!!.split('-').map { it.trim().toInt() }
    YearMonth.of(y, m)
} catch (e: Exception) {
    fail(400, "Période invalide : $value (AAAA-MM attendu).", "period")
}

private fun Req.list(name: String, default: String) =
    (query[name] ?: default).split(',').map { it.trim() }.filter { it.isNotEmpty() }

private fun absencesOf(u: UserRec, states: List<String>) =
    st.eventsOf(u.id, true).filter { st.code(it.codeId)?.isAbsence == true && it.state in states }

internal fun adminRoutes(r: Router) {
    r.get("/api/timesheet/period/current") {
        val p = ApiStub.currentPeriod ?: YearMonth.now(PARIS)
        json(CurrentPeriod(year = p.year, month = p.monthValue))
    }
    r.get("/api/validation/month/user") { req ->
        val manager = req.managerParam()
        val ym = period(req.query["period"])
        val states = req.list("states", "submitted")
        val types = req.list("types", "all")
        val users = st.team(manager).filter { "all" in types || it.type in types }
            .filter { (st.existingMonth(it, ym)?.state ?: "draft") in states }
        json(JsonArray().apply { users.take(req.max()).forEach { add(st.userJson(it)) } })
    }
    r.get("/api/validation/event/absence/user") { req ->
        val states = req.list("states", "submitted")
        json(st.team(req.managerParam()).filter { absencesOf(it, states).isNotEmpty() }.take(req.max()).map { st.adminUser(it) })
    }
    r.get("/api/validation/event/absence") { req ->
        val manager = req.requireManager()
        val states = req.list("states", "submitted")
        val users = req.list("matricules", "").map { st.visibleUser(manager, it) }
        json(JsonArray().apply {
            users.flatMap { absencesOf(it, states) }.sortedBy { it.first }.take(req.max()).forEach { add(st.adminAbsenceJson(it)) }
        })
    }
    r.get("/api/validation/planning") { req ->
        period(req.query["period"])
        json(JsonArray().apply { st.team(req.requireManager()).forEach { add(st.userJson(it)) } })
    }
    r.post("/api/validation/event-action") { req ->
        val manager = req.requireManager()
        val b = req.json()
        val action = b.str("action")
        if (action != "validated1" && action != "refused") fail(400, "Action inconnue : $action", "action")
        val e = st.events.firstOrNull { it.id == b.int("event") } ?: fail(404, "Absence introuvable.", "event")
        val owner = st.userById(e.userId)
        if (!st.isManagerOf(manager, owner)) fail(403, "Cette absence ne relève pas de votre équipe.", "event")
        if (st.code(e.codeId)?.isAbsence != true) fail(400, "Cet évènement n'est pas une absence.", "event")
        if (e.state != "submitted") fail(400, "Cette absence a déjà été traitée.", "event")
        val now = nowParis()
        e.state = action!!
        e.comment = b.str("comment")
        e.updatedAt = now
        if (action == "validated1") {
            e.validated1At = now
            e.validated1By = manager.fullName
        } else if (st.code(e.codeId)?.shortCode == "CPR") {
            owner.remainder = (owner.remainder ?: 0f) + st.daysCount(e)
        }
        json(st.adminAbsenceJson(e))
    }
    r.post("/api/validation/month-action") { req ->
        val manager = req.requireManager()
        val b = req.json()
        val action = b.str("action")
        if (action != "validated1" && action != "non_submitted") fail(400, "Action inconnue : $action", "action")
        val m = st.monthById(b.int("month") ?: fail(400, "Le mois est obligatoire.", "month"))
            ?: fail(404, "CRA introuvable.", "month")
        if (!st.isManagerOf(manager, st.userById(m.userId))) fail(403, "Ce CRA ne relève pas de votre équipe.", "month")
        when (m.state) {
            "draft" -> fail(400, "Ce CRA n'a pas été envoyé.", "month")
            "validated1" -> fail(400, "Ce CRA a déjà été validé.", "month")
        }
        val comment = b.str("comment")?.takeIf { it.isNotBlank() }
        if (action == "validated1") st.validateMonth(m, manager, nowParis(), comment)
        else st.sendBack(m, manager, nowParis(), comment)
        json(st.monthActionModel(st.monthActions.last()))
    }
    r.get("/api/validation/month-action/{monthId}") { req ->
        val m = st.monthById(req.pathInt("monthId")) ?: fail(404, "CRA introuvable.", "monthId")
        val owner = st.userById(m.userId)
        if (owner.id != req.me.id && !st.isManagerOf(req.me, owner)) fail(403, "Ce CRA ne relève pas de votre équipe.", "monthId")
        json(st.monthActions.filter { it.monthId == m.id }.sortedBy { it.createdAt }.map { st.monthActionModel(it) })
    }
    r.get("/api/timesheet/month/file/{year}/{month}/request-download") { req ->
        val owner = st.visibleUser(req.me, req.query["user"] ?: req.me.matricule)
        val m = st.month(owner, req.yearMonth())
        if (!m.submitted) fail(400, "Ce CRA n'a pas encore été envoyé.", "month")
        val token = randomToken()
        st.downloads[token] = m.id
        json(DownloadUrl(url = "${req.baseUrl}/api/timesheet/month/file/download/$token"))
    }
}
