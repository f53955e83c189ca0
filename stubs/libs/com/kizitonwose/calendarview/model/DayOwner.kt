// Stand-in for CalendarView 1.x (com.kizitonwose.calendarview), which no registry here serves:
// only the members this app calls.
package com.kizitonwose.calendarview.model

/** Which month a cell of a month grid belongs to: the shown month, or the one before or after it. */
enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }
