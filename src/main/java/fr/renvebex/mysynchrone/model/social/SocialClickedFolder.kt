/*
 * Holds a Folder with a mutable clicked flag, its position and recyclerHeight.
 */
package fr.renvebex.mysynchrone.model.social

data class SocialClickedFolder(
    val folder: fr.renvebex.mysynchrone.model.social.Folder,
    var isClicked: Boolean,
    val position: Int,
    val recyclerHeight: Int,
)
