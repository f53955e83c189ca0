/*
 * Plain contact record; source defaults to empty when not given.
 */
package fr.renvebex.mysynchrone.model.social

data class Contact(
    val email : String,
    val name : String,
    val phone : String,
    val source : String = ""
)
