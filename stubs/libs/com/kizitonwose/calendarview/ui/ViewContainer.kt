// Stand-in for CalendarView 1.x (com.kizitonwose.calendarview), which no registry here serves:
// only the members this app calls.
package com.kizitonwose.calendarview.ui

import android.view.View

/** Holds the views of one day cell or one month header; subclasses look their children up. */
open class ViewContainer(val view: View)
