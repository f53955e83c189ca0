// Stand-in for CalendarView 1.x (com.kizitonwose.calendarview), which no registry here serves:
// only the members this app calls.
package com.kizitonwose.calendarview.model

import org.threeten.bp.LocalDate

/** One cell of a month grid: [date], and [owner] telling whether it is an in/out date. */
data class CalendarDay(val date: LocalDate, val owner: DayOwner)
