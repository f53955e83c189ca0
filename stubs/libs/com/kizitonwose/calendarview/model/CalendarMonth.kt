// Stand-in for CalendarView 1.x (com.kizitonwose.calendarview), which no registry here serves:
// only the members this app calls.
package com.kizitonwose.calendarview.model

import org.threeten.bp.DayOfWeek
import org.threeten.bp.YearMonth

/** One month of the calendar: [weekDays] holds its weeks, seven days each, in/out dates included. */
data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>) {
    val year: Int get() = yearMonth.year

    companion object {
        /**
         * Six full weeks starting on [firstDayOfWeek], so every month has 42 cells: the days before
         * the 1st belong to the previous month, the days after the last one to the next month.
         */
        internal fun of(yearMonth: YearMonth, firstDayOfWeek: DayOfWeek): CalendarMonth {
            val first = yearMonth.atDay(1)
            val lead = (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
            val start = first.minusDays(lead.toLong())
            // Always six weeks, unlike CalendarView, whose default out-date style stops at the
            // last week holding a day of the month.
            val weeks = (0 until 6).map { week ->
                (0 until 7).map { i ->
                    val date = start.plusDays((week * 7 + i).toLong())
                    val dateMonth = YearMonth.from(date)
                    val owner = when {
                        dateMonth.isBefore(yearMonth) -> DayOwner.PREVIOUS_MONTH
                        dateMonth.isAfter(yearMonth) -> DayOwner.NEXT_MONTH
                        else -> DayOwner.THIS_MONTH
                    }
                    CalendarDay(date, owner)
                }
            }
            return CalendarMonth(yearMonth, weeks)
        }
    }
}
