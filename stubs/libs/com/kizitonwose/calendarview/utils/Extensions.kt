// Stand-in for CalendarView 1.x (com.kizitonwose.calendarview), which no registry here serves:
// only the members this app calls.
package com.kizitonwose.calendarview.utils

import org.threeten.bp.YearMonth

/** The month after this one (from Java: ExtensionsKt.getNext(yearMonth)). */
val YearMonth.next: YearMonth get() = plusMonths(1)

/** The month before this one (from Java: ExtensionsKt.getPrevious(yearMonth)). */
val YearMonth.previous: YearMonth get() = minusMonths(1)

/** Same as [next], for Kotlin code that imports or calls it as the function getNext(). */
@JvmName("nextMonth")
fun YearMonth.getNext(): YearMonth = next

/** Same as [previous], for Kotlin code that imports or calls it as the function getPrevious(). */
@JvmName("previousMonth")
fun YearMonth.getPrevious(): YearMonth = previous
