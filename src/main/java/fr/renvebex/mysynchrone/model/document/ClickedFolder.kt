/*
 * Pairs a Folder with its clicked flag, its list position and a recycler height.
 */
package fr.renvebex.mysynchrone.model.document

data class ClickedFolder(
    val folder: Folder,
    var isClicked: Boolean,
    val position: Int,
    val recyclerHeight:Int
)
