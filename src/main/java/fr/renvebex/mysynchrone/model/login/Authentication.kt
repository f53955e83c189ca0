/*
 * Holds access and refresh tokens; dates come from decoding the access token as a JWT on every
 * call.
 */
package fr.renvebex.mysynchrone.model.login

import com.auth0.android.jwt.JWT

import java.sql.Timestamp
import java.util.Date

data class Authentication(
    var id: Int = 1,
    var token: String,
    val refreshToken: String
) {
    fun isExpired(): Boolean {
        // before() is strict, so an expiry equal to now is not yet expired.
        val today = Timestamp(System.currentTimeMillis())
        val date = this.getExpirationDate()

        // A token without an expiration date never expires
        return date?.before(today) ?: false
    }

    private fun getExpirationDate(): Date? {
        val jwt = JWT(token);
        return jwt.expiresAt
    }

    fun getIssuedAtDate(): Date? {
        val jwt = JWT(token);
        return jwt.issuedAt
    }
}
