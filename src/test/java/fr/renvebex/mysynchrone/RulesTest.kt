/*
 * Calls the rules directly, with no screen. It checks the code Password.isValid returns for each
 * kind of bad password, whether a stub-issued token counts as expired, and the computed date for
 * two years.
 */
package fr.renvebex.mysynchrone

import fr.renvebex.mysynchrone.apistub.ApiStub
import fr.renvebex.mysynchrone.model.login.Authentication
import fr.renvebex.mysynchrone.model.parameters.Password
import fr.renvebex.mysynchrone.utils.DateUtilitiesService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the jobs rest on: password strength, token expiry, Pentecost Monday. */
class RulesTest : AppTest() {

    @Test
    fun passwordIsValidGivesEachErrorCodeInOrder() {
        // Each case breaks one rule and passes the ones checked before it, which fixes the check
        // order. Code 1 is a mismatched confirmation, 2 too short, 3 no capital or symbol, 4 part
        // of the last name, 5 part of the first name, and 0 valid.
        assertEquals(1, Password("Abcdef1!", "Abcdef1?").isValid("Durand", "Camille"))
        assertEquals(2, Password("Ab1!", "Ab1!").isValid("Durand", "Camille"))
        assertEquals(3, Password("abcdefgh1", "abcdefgh1").isValid("Durand", "Camille"))
        assertEquals(4, Password("Xdurxx1!", "Xdurxx1!").isValid("Durand", "Camille"))
        assertEquals(5, Password("Xcamxx1!", "Xcamxx1!").isValid("Durand", "Camille"))
        assertEquals(0, Password("Soleil42!", "Soleil42!").isValid("Durand", "Camille"))
    }

    @Test
    fun tokenIsExpiredOnlyOnceItsExpIsPast() {
        // A lifetime of -60 issues a token whose exp is already in the past, while 600 gives one
        // still valid.
        assertTrue(Authentication(1, ApiStub.issueToken("consultant", -60), "r").isExpired())
        assertFalse(Authentication(1, ApiStub.issueToken("consultant", 600), "r").isExpired())
    }

    @Test
    fun pentecostMondayFollowsEaster() {
        // The date comes back as an ISO string, and the two years land in different months.
        assertEquals("2024-05-20", DateUtilitiesService.getPentecoteDateFromYear(2024))
        assertEquals("2025-06-09", DateUtilitiesService.getPentecoteDateFromYear(2025))
    }
}
