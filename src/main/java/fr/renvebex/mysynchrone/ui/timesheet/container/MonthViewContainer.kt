/*
 * Holds a month header view for the calendar and finds its legend layout once, when the container
 * is created.
 */
package fr.renvebex.mysynchrone.ui.timesheet.container

import android.view.View
import android.widget.LinearLayout

import com.kizitonwose.calendarview.ui.ViewContainer

import fr.renvebex.mysynchrone.R

class MonthViewContainer(view: View) : ViewContainer(view) {
    val legendLayout: LinearLayout
    init {
        legendLayout = view.findViewById(R.id.legendLayout)
    }

}
