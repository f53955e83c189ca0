// Stands in for the app's REST API: social page, syndics and their files (SocialService,
// DocumentsService.downloadSyndicDocument), the document library and its files (DocumentsService)
// and the contacts (ContactService). Files come back as bytes with a Content-Disposition filename.
package fr.renvebex.mysynchrone.apistub

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import fr.renvebex.mysynchrone.model.contact.ConsultingTeam
import fr.renvebex.mysynchrone.model.contact.Contact
import fr.renvebex.mysynchrone.model.contact.Interlocutors
import fr.renvebex.mysynchrone.model.document.ElectronicDocumentManagement
import fr.renvebex.mysynchrone.model.social.SocialDocument
import fr.renvebex.mysynchrone.model.social.Syndic

/** Passes [e] through the app's model class [type], so only the names the app reads go out. */
private fun <T> viaModel(e: JsonElement, type: Class<T>): JsonElement = gson.toJsonTree(gson.fromJson(e, type))

private fun <T> listViaModel(key: String, type: Class<T>) =
    JsonArray().apply { st.content.getAsJsonArray(key).forEach { add(viaModel(it, type)) } }

private fun Req.requireRole(vararg roles: String) {
    if (roles.none { me.has(it) }) fail(403, "Votre profil ne donne pas accès à cette liste.", "role")
}

internal fun contentRoutes(r: Router) {
    r.get("/api/social") {
        val doc = st.content.getAsJsonObject("social").deepCopy()
        doc.add("syndic", st.content.getAsJsonArray("syndics"))
        json(viaModel(doc, SocialDocument::class.java))
    }
    r.get("/api/social/{path}") { req ->
        (st.filesByName[req.path("path")] ?: fail(404, "Document introuvable.", "path")).response()
    }
    r.get("/api/syndic/file/{id}") { req ->
        (st.syndicFiles[req.pathInt("id")] ?: fail(404, "Document introuvable.", "id")).response()
    }
    r.get("/api/syndic/{id}") { req ->
        val id = req.pathInt("id")
        val syndic = st.content.getAsJsonArray("syndics").map { it.asJsonObject }.firstOrNull { it.int("id") == id }
            ?: fail(404, "Syndicat introuvable.", "id")
        json(viaModel(syndic, Syndic::class.java))
    }
    r.get("/api/document") { json(viaModel(st.content.getAsJsonObject("documents"), ElectronicDocumentManagement::class.java)) }
    r.get("/api/document/{ref}") { req ->
        val ref = req.path("ref")
        val file = ref.toIntOrNull()?.let { st.documentFiles[it] } ?: st.filesByName[ref]
        (file ?: fail(404, "Document introuvable.", "ref")).response()
    }

    r.get("/api/contact/contact") { req ->
        req.requireRole("ROLE_INTERNAL_CONTACTS", "ROLE_CONSULTING_TEAM", "ROLE_MY_CONTACTS")
        json(listViaModel("contacts", Contact::class.java))
    }
    r.get("/api/contact/consulting-team") { _ ->
        // Every user: the birthday job fetches it too.
        json(listViaModel("consulting_team", ConsultingTeam::class.java))
    }
    r.get("/api/contact/my-contact") { req ->
        req.requireRole("ROLE_MY_CONTACTS")
        json(listViaModel("interlocutors", Interlocutors::class.java))
    }
}
