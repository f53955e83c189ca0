/*
 * The four states a Resource can be in, each set by one Resource factory.
 */
package fr.renvebex.mysynchrone.utils.state

/**
 * State of a [Resource]: WAS_SUCCESSFUL follows a SUCCESS once it has been handled.
 */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
    WAS_SUCCESSFUL
}
