/*
 * Wraps a loaded value with its Status. The factories fill the fields so that only ERROR carries a
 * message and an optional ErrorMessage, and only SUCCESS and WAS_SUCCESSFUL carry data.
 */
package fr.renvebex.mysynchrone.utils.state

/**
 * A value loaded from the API, with its [status] and, on error, the API's [errorMessage].
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?, val errorMessage: ErrorMessage? = null) {

    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> wasSuccessful(data: T?): Resource<T> = Resource(Status.WAS_SUCCESSFUL, data, null)

        fun <T> loading(): Resource<T> = Resource(Status.LOADING, null, null)

        fun <T> error(msg: String, data: ErrorMessage?): Resource<T> =
            Resource(Status.ERROR, null, msg, data)
    }
}
