/*
 * Holds a priority beside a nullable File and a nullable Folder.
 */
package fr.renvebex.mysynchrone.model.document

data class FileAndFolder(
    val priority: Int,
    val file: File?,
    val folder: Folder?
)
