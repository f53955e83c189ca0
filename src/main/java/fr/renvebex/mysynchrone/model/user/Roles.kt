/*
 * Enumerates role constants as names only; User keeps its roles as plain strings.
 */
package fr.renvebex.mysynchrone.model.user

enum class Roles {
    ROLE_INTERNAL_CONTACTS,
    ROLE_MY_CONTACTS,
    ROLE_CONSULTING_TEAM,
    ROLE_MANAGER,
    ROLE_NOT_CRA
}
