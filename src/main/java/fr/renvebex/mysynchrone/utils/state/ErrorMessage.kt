/*
 * Data class for the API's error body; errors defaults to an empty list when the constructor is
 * given none.
 */
package fr.renvebex.mysynchrone.utils.state

/**
 * The API's error body: {"code": 400, "message": "...", "errors": [{"cause": "...", "message": "..."}]}.
 */
data class ErrorMessage(val code: Int, val message: String?, val errors: List<ErrorItem> = emptyList()) {

    /**
     * Either field may be null.
     */
    data class ErrorItem(val cause: String?, val message: String?)
}
