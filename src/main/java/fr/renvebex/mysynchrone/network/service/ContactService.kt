package fr.renvebex.mysynchrone.network.service

import fr.renvebex.mysynchrone.model.contact.ConsultingTeam
import fr.renvebex.mysynchrone.model.contact.Contact
import fr.renvebex.mysynchrone.model.contact.Interlocutors

import retrofit2.Call
import retrofit2.http.GET

/**
 * Each call takes no arguments, so the server resolves the contacts from the authenticated user.
 */
interface ContactService {
    /**
     * Get my interlocutors function.
     * @return A [Call]&lt; List&lt;Interlocutors&gt; &gt;
     */
    @GET("/api/contact/my-contact")
    fun getInterlocutors(): Call<List<Interlocutors>>

    /**
     * Get the consulting team function.
     * @return A [Call]&lt; List&lt;ConsultingTeam&gt; &gt;
     */
    @GET("/api/contact/consulting-team")
    fun getCosultingTeam(): Call<List<ConsultingTeam>>

    /**
     * Get the contact function.
     * @return A [Call]&lt; List&lt;Contact&gt; &gt;
     */
    @GET("/api/contact/contact")
    fun getContacts(): Call<List<Contact>>
}
