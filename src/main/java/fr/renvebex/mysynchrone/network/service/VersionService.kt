/*
 * Declares one Retrofit GET that fetches the current Android version record from a public
 * endpoint.
 */
package fr.renvebex.mysynchrone.network.service

import fr.renvebex.mysynchrone.model.version.Version
import retrofit2.Call
import retrofit2.http.GET

interface VersionService {

    @GET("/api/public/android-version")
    fun getCurrentVersion(): Call<Version>
}
