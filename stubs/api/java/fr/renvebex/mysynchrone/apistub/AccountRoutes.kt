// Stands in for the app's REST API: login and token refresh (LoginService, TokenService,
// MyAccountService.login), users (UserService), the Android version (VersionService), forgotten and
// reset password, my account (MyAccountService), FCM device registration (FcmService) and news
// (NewsService, ArticlesService).
package fr.renvebex.mysynchrone.apistub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import fr.renvebex.mysynchrone.model.news.Article
import fr.renvebex.mysynchrone.model.news.HomePageNews
import fr.renvebex.mysynchrone.model.notifications.FcmDevice
import fr.renvebex.mysynchrone.model.parameters.Password

internal val st: State get() = ApiStub.state

/** "2.03.00.1" for 2030001, the form LoginActivity shows. */
fun versionName(code: Int) = "%d.%02d.%02d.%d".format(code / 1_000_000, code / 10_000 % 100, code / 100 % 100, code % 100)

/** The new password of a {"password":{"first","second"}} body, checked with the app's own rules. */
private fun newPassword(body: JsonObject, u: UserRec): String {
    val p = body.getAsJsonObject("password") ?: fail(400, "Le champ password {first, second} est obligatoire.", "password")
    val first = p.str("first") ?: ""
    val second = p.str("second") ?: ""
    when (Password(first, second).isValid(u.lastname, u.firstname)) {
        1 -> fail(400, "Les deux mots de passe ne correspondent pas.", "password.second")
        2 -> fail(400, "Le mot de passe doit contenir au moins 8 caractères.", "password.first")
        3 -> fail(400, "Le mot de passe doit contenir 3 types de caractères parmi : minuscules, majuscules, chiffres, caractères spéciaux.", "password.first")
        4 -> fail(400, "Le mot de passe ne doit pas contenir 3 lettres consécutives de votre nom.", "password.first")
        5 -> fail(400, "Le mot de passe ne doit pas contenir 3 lettres consécutives de votre prénom.", "password.first")
    }
    return first
}

private fun setPassword(u: UserRec, password: String) {
    u.password = password
    u.passwordExpireAt = st.today.plusYears(1)
}

private fun articles(req: Req, highlightOnly: Boolean): JsonArray = JsonArray().apply {
    st.content.getAsJsonArray("articles").map { it.asJsonObject }
        .filter { !highlightOnly || it.bool("highlight") == true }
        .take(req.max())
        .forEach { add(gson.toJsonTree(gson.fromJson(it, Article::class.java))) }
}

internal fun accountRoutes(r: Router) {
    r.post("/api/login_check", auth = false) { req ->
        val b = req.json()
        val username = b.str("username")
        val password = b.str("password")
        if (username.isNullOrEmpty() || password.isNullOrEmpty()) {
            fail(400, "L'identifiant et le mot de passe sont obligatoires.", "username")
        }
        val u = st.users[username]
        if (u == null || u.password != password || !u.active) fail(401, "Identifiants invalides.", "credentials")
        json(ApiStub.tokenPair(u))
    }
    r.post("/api/token/refresh", auth = false) { req ->
        val token = req.json().str("refresh_token") ?: fail(401, "JWT Refresh Token Not Found", "refresh_token")
        val username = st.refreshTokens[token] ?: fail(401, "JWT Refresh Token Not Found", "refresh_token")
        val u = st.users.getValue(username)
        if (!u.active) fail(401, "Compte désactivé.", "refresh_token")
        json(ApiStub.tokenPair(u))
    }

    r.get("/api/user/me") { req -> json(st.userJson(req.me)) }
    r.get("/api/user") { req ->
        val users = req.query["manager"]?.let { m ->
            st.team(st.userByMatricule(m) ?: fail(404, "Manager inconnu : $m", "manager"))
        } ?: st.users.values.filter { it.active }
        json(JsonArray().apply { users.take(req.max()).forEach { add(st.userJson(it)) } })
    }
    r.get("/api/user/{id}") { req ->
        val u = st.users.values.firstOrNull { it.id == req.pathInt("id") } ?: fail(404, "Utilisateur introuvable.", "id")
        json(st.userJson(u))
    }

    r.get("/api/public/android-version", auth = false) {
        json(JsonObject().apply {
            addProperty("version", ApiStub.androidVersion)
            addProperty("version_name", versionName(ApiStub.androidVersion))
        })
    }

    r.post("/forgot-password", auth = false) { req ->
        val username = req.json().str("username")
        if (username.isNullOrBlank()) fail(400, "Saisissez votre identifiant.", "username")
        val u = st.users[username.trim()] ?: fail(404, "Aucun compte ne correspond à cet identifiant.", "username")
        // No e-mail goes out here, despite the reply's wording: the reset token is only stored,
        // and tests read it back through ApiStub.resetToken.
        st.resetTokens[randomToken()] = u.username
        message("Un e-mail pour réinitialiser votre mot de passe vous a été envoyé.")
    }
    r.post("/reset-password/{token}", auth = false) { req ->
        val token = req.path("token")
        val username = st.resetTokens[token] ?: fail(404, "Ce lien de réinitialisation est invalide ou a déjà servi.", "token")
        val u = st.users.getValue(username)
        setPassword(u, newPassword(req.json(), u))
        st.resetTokens.remove(token)
        message("Votre mot de passe a été modifié.")
    }

    r.patch("/api/account/change-password") { req ->
        setPassword(req.me, newPassword(req.json(), req.me))
        message("Votre mot de passe a été modifié.")
    }
    r.patch("/api/account/change-personal-email") { req ->
        val email = req.json().str("personal_email")?.trim()
        if (email == null || !Regex("""[^@\s]+@[^@\s]+\.[^@\s]+""").matches(email)) {
            fail(400, "Adresse e-mail invalide.", "personal_email")
        }
        req.me.personalEmail = email
        json(st.userJson(req.me))
    }

    r.post("/api/device") { req ->
        val b = req.json()
        val token = b.str("token")
        if (token.isNullOrBlank()) fail(400, "Le jeton de l'appareil est obligatoire.", "token")
        val device = DeviceRec(req.me.id, token, b.str("name") ?: "", b.str("os") ?: "android")
        st.devices.removeAll { it.token == token }
        st.devices += device
        json(FcmDevice(token = device.token, name = device.name, os = device.os), 201)
    }

    r.get("/api/internal-news") { req ->
        val news = gson.fromJson(st.content.getAsJsonObject("internal_news"), HomePageNews::class.java)
        val url = if (news.url.startsWith("/")) req.baseUrl + news.url else news.url
        json(HomePageNews(title = news.title, url = url, image_url = news.image_url))
    }
    r.get("/api/news") { req -> json(articles(req, false)) }
    r.get("/api/news/highlight") { req -> json(articles(req, true)) }
    r.get("/api/news/{id}") { req ->
        val id = req.pathInt("id")
        val a = st.content.getAsJsonArray("articles").map { it.asJsonObject }.firstOrNull { it.int("id") == id }
            ?: fail(404, "Article introuvable.", "id")
        json(gson.fromJson(a, Article::class.java))
    }
}
