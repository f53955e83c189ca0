/*
 * Groups three mutable string lists of names, types and matricules.
 */
package fr.renvebex.mysynchrone.model.admin

import java.util.ArrayList

data class ManagedContainer(
    val names: ArrayList<String>,
    val types: ArrayList<String>,
    val matricules: ArrayList<String>
)
