/*
 * Fills each month header's weekday legend with short French day names in upper case, in light
 * blue for Saturday and Sunday and in blue for the other days. The singleton computes the weekday
 * list once with daysOfWeekFromLocale and shares it across all headers.
 */
package fr.renvebex.mysynchrone.binder.timesheet

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.ui.timesheet.container.MonthViewContainer
import fr.renvebex.mysynchrone.utils.daysOfWeekFromLocale
import fr.renvebex.mysynchrone.utils.setTextColorRes
import java.util.Locale
import org.threeten.bp.format.TextStyle

object MonthHeaderBinder: MonthHeaderFooterBinder<MonthViewContainer> {

    private val daysOfWeek = daysOfWeekFromLocale()

    override fun create(view: View): MonthViewContainer {
        return MonthViewContainer(view)
    }

    override fun bind(container: MonthViewContainer, month: CalendarMonth) {
        // The tag marks a legend as filled, so rebinding the same container skips the work; it
        // holds the first month that was bound to it.
        if (container.legendLayout.tag == null) {
            container.legendLayout.tag = month.yearMonth
            // Children are cast to TextView and matched by index to daysOfWeek, so the legend must
            // hold only text views, and no more of them than there are days.
            container.legendLayout.children.map { it as TextView }
                .forEachIndexed { index, tv ->
                    tv.text = daysOfWeek[index].getDisplayName(TextStyle.SHORT, Locale.FRENCH).toUpperCase(
                        Locale.FRENCH)
                    // The check matches the upper-cased French short forms, such as "sam."
                    // becoming "SAM.", so it depends on the Locale.FRENCH formatting above.
                    if(tv.text == "SAM." || tv.text == "DIM.") {
                        tv.setTextColorRes(R.color.sy_clearblue)
                    }else{
                        tv.setTextColorRes(R.color.sy_blue)
                    }
                    tv.textSize = 12f
                }
                .also { month.yearMonth  }
        }
    }
}
