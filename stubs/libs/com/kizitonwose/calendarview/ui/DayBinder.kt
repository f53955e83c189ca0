// Stand-in for CalendarView 1.x (com.kizitonwose.calendarview), which no registry here serves:
// only the members this app calls.
package com.kizitonwose.calendarview.ui

import android.view.View
import com.kizitonwose.calendarview.model.CalendarDay

/** Makes a container for each inflated day view once, then fills it for every day shown in it. */
interface DayBinder<T : ViewContainer> {
    fun create(view: View): T
    fun bind(container: T, day: CalendarDay)
}
