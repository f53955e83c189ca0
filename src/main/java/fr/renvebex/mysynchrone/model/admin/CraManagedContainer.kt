package fr.renvebex.mysynchrone.model.admin

/**
 * Container for Collaborator Cras
 */
data class CraManagedContainer(
    val names: ArrayList<String>,
    val types: ArrayList<String>,
    val matricules: ArrayList<String>,
    val manager: String,
    val isRemoteWork: Boolean
)
