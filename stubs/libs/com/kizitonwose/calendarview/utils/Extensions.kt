// Stand-in for CalendarView 1.x (com.kizitonwose.calendarview), which no registry here serves:
// only the members this app calls.
package com.kizitonwose.calendarview.utils

import org.threeten.bp.YearMonth

/** The month after this one (from Java: ExtensionsKt.getNext(yearMonth)). */
val YearMonth.next: YearMonth get() = plusMonths(1)

/** The month before this one (from Java: ExtensionsKt.getPrevious(yearMonth)). */
val YearMonth.previous: YearMonth get() = minusMonths(1)
