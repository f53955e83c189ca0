package fr.renvebex.mysynchrone.network.service

import fr.renvebex.mysynchrone.model.document.ElectronicDocumentManagement

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface containing every calls relative to the
 * documents of an employee.
 */
interface DocumentsService {
    /**
     * List the documents of an employee.
     * @param max The maximum number of returned results.
     * @return A [Call]&lt;[ElectronicDocumentManagement]&gt; containing the
     * documents of the employee.
     */
    @GET("/api/document/")
    fun getDocument(@Query(value = "maxResults") max: Int = 100):
            Call<ElectronicDocumentManagement>

    /**
     * Download the welcome book of the employee.
     * @param path The Welcome document path.
     * @return A [Call]&lt;[ResponseBody]&gt; containing the document.
     */
    @GET("/api/document/{path}")
    fun downloadWelcomeBook(@Path("path") path: String): Call<ResponseBody>

    /**
     * Download a document by its name.
     * @param name The document name.
     * @return A [Call]&lt;[ResponseBody]&gt; containing the document.
     */
    @GET("/api/document/{name}")
    fun downloadDocumentByName(@Path("name") name: String): Call<ResponseBody>


    /**
     * Download a Syndic document.
     * @param id The Syndic document id.
     * @return A [Call]&lt;[ResponseBody]&gt; containing the document.
     */
    @GET("/api/syndic/file/{id}")
    fun downloadSyndicDocument(@Path("id") id: Int): Call<ResponseBody>

    /**
     * Download a Document in the document management section.
     * @param id The electronic Document id.
     * @return A [Call]&lt;[ResponseBody]&gt; containing the document.
     */
    @GET("/api/document/{id}")
    fun downloadDocument(@Path("id") id: Int): Call<ResponseBody>

}
