/*
 * Holds a date helper that works out a movable holiday from the year using integer arithmetic
 * only, then formats the result with ThreeTen's LocalDate.
 */
package fr.renvebex.mysynchrone.utils

import org.threeten.bp.LocalDate

/**
 * Date computations the calendar needs beyond the API's data.
 */
object DateUtilitiesService {

    /**
     * Pentecost Monday of the given year as "yyyy-MM-dd": Easter Sunday (anonymous Gregorian
     * algorithm) plus 50 days. For 2024 this gives "2024-05-20".
     */
    fun getPentecoteDateFromYear(year: Int): String {
        val a = year % 19
        val b = year / 100
        val c = year % 100
        val d = b / 4
        val e = b % 4
        val f = (b + 8) / 25
        val g = (b - f + 1) / 3
        val h = (19 * a + b - d - g + 15) % 30
        val i = c / 4
        val k = c % 4
        val l = (32 + 2 * e + 2 * i - h - k) % 7
        val m = (a + 11 * h + 22 * l) / 451
        // Example for year 2025: h is 23, l is 6 and m is 0, so h + l + 114 = 143 gives month 143
        // / 31 = 4 and day 143 % 31 + 1 = 20, to which 50 days are added.
        val month = (h + l - 7 * m + 114) / 31
        val day = (h + l - 7 * m + 114) % 31 + 1
        return LocalDate.of(year, month, day).plusDays(50).toString()
    }
}
