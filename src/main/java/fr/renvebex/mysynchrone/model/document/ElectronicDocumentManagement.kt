/*
 * Gson root model that bundles the organization chart, the welcome book and the list of document
 * sections.
 */
package fr.renvebex.mysynchrone.model.document

import com.google.gson.annotations.SerializedName

data class ElectronicDocumentManagement(
    @SerializedName("organization_chart")
    val organizationChart: OrganizationChart,
    @SerializedName("welcome_book")
    val welcomeBook: WelcomeBook,
    @SerializedName("documents")
    val documents: ArrayList<Document>
)
