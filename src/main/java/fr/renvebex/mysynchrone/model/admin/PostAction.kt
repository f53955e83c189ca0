/*
 * Plain mutable record of an event number, comment, update time text and action.
 */
package fr.renvebex.mysynchrone.model.admin

data class PostAction(
    var event: Int,
    var comment: String,
    var updatedAt: String,
    var action: String
)
