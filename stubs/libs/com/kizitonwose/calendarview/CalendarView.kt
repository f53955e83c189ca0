// Stand-in for CalendarView 1.x (com.kizitonwose.calendarview), which no registry here serves:
// only the members this app calls. The day and month header layouts default to this app's own
// R.layout.calendar_day and R.layout.calendar_header (calendar.xml sets no calendar attributes and
// no code sets them), which is only right for a stand-in kept inside this project.
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import fr.renvebex.mysynchrone.R
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.YearMonth
import org.threeten.bp.temporal.ChronoUnit

/**
 * A horizontal, paged RecyclerView showing one month per page: the month header, then six weeks
 * of seven square day cells (42 cells, the days outside the month owned by the previous or next
 * month).
 */
class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** Layout inflated for each day cell. */
    var dayViewResource: Int = R.layout.calendar_day
        set(value) {
            if (field != value) { field = value; if (adapter != null) rebuildAdapter() }
        }

    /** Layout inflated above the weeks of each month; 0 for no header. */
    var monthHeaderResource: Int = R.layout.calendar_header
        set(value) {
            if (field != value) { field = value; if (adapter != null) rebuildAdapter() }
        }

    // dayBinder and monthScrollListener are also set through setDayBinder(...) and
    // setMonthScrollListener(...) from Kotlin (CraValidationFragment, FixMomentFragment): their
    // property setters get other JVM names so that those functions can exist beside them.
    var dayBinder: DayBinder<*>? = null
        @JvmName("assignDayBinder") set(value) { field = value; notifyCalendarChanged() }

    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) { field = value; notifyCalendarChanged() }

    /** Called with the shown month after setup and whenever a scroll settles on another month. */
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null
        @JvmName("assignMonthScrollListener") set(value) {
            field = value
            if (value != null) requestMonthNotify()
        }

    fun setDayBinder(binder: DayBinder<*>?) { dayBinder = binder }
    fun setMonthScrollListener(listener: ((CalendarMonth) -> Unit)?) { monthScrollListener = listener }

    private var months: List<CalendarMonth> = emptyList()
    /** Page asked for last; stands for the shown page until pages are laid out. */
    private var targetPosition = 0
    private var lastReportedMonth: YearMonth? = null
    private var notifyAfterLayout = false

    /**
     * Always horizontal and paged, whatever the layout attributes say, unlike CalendarView, which
     * reads orientation and scroll mode from them and defaults to vertical, continuous scrolling.
     */
    init {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(this)
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) notifyMonthScrolled()
            }
        })
    }

    /** Shows the months from [startMonth] to [endMonth], weeks starting on [firstDayOfWeek]. */
    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        months = generateSequence(startMonth) { it.plusMonths(1) }
            .takeWhile { !it.isAfter(endMonth) }
            .map { CalendarMonth.of(it, firstDayOfWeek) }
            .toList()
        targetPosition = 0
        lastReportedMonth = null
        rebuildAdapter()
    }

    /** Jumps to [month]; does nothing for a month outside the set-up range. */
    fun scrollToMonth(month: YearMonth) {
        val position = positionOf(month) ?: return
        targetPosition = position
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        requestMonthNotify()
    }

    /** Scrolls to [month] with an animation; the listener is called when the scroll settles. */
    fun smoothScrollToMonth(month: YearMonth) {
        val position = positionOf(month) ?: return
        if (childCount == 0) return scrollToMonth(month)
        targetPosition = position
        smoothScrollToPosition(position)
    }

    fun findFirstVisibleMonth(): CalendarMonth? = months.getOrNull(visiblePosition())

    /** Binds again the cells showing [date] (in its own month and as an in/out date). */
    fun notifyDateChanged(date: LocalDate) {
        val adapter = adapter ?: return
        val index = monthIndex(YearMonth.from(date))
        for (i in index - 1..index + 1) {
            val month = months.getOrNull(i) ?: continue
            if (month.weekDays.any { week -> week.any { it.date == date } }) adapter.notifyItemChanged(i, date)
        }
    }

    /** Binds every month and day again. */
    fun notifyCalendarChanged() {
        adapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
    }

    private fun monthIndex(month: YearMonth): Int =
        months.firstOrNull()?.let { ChronoUnit.MONTHS.between(it.yearMonth, month).toInt() } ?: -1

    private fun positionOf(month: YearMonth): Int? = monthIndex(month).takeIf { it in months.indices }

    private fun rebuildAdapter() {
        adapter = MonthAdapter()
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(targetPosition, 0)
        requestMonthNotify()
    }

    private fun visiblePosition(): Int {
        val lm = layoutManager as LinearLayoutManager
        if (childCount == 0) return targetPosition
        return lm.findFirstCompletelyVisibleItemPosition().takeIf { it != NO_POSITION }
            ?: lm.findFirstVisibleItemPosition().takeIf { it != NO_POSITION }
            ?: targetPosition
    }

    /** Reports the shown month once the next layout has placed the pages (or now if none is shown). */
    private fun requestMonthNotify() {
        notifyAfterLayout = true
        requestLayout()
        post { if (childCount == 0) notifyMonthScrolled() }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (notifyAfterLayout) {
            notifyAfterLayout = false
            // Posted: the listener may notify the adapter, which is not allowed during a layout.
            post { notifyMonthScrolled() }
        }
    }

    private fun notifyMonthScrolled() {
        val position = visiblePosition()
        val month = months.getOrNull(position) ?: return
        targetPosition = position
        val listener = monthScrollListener ?: return
        if (month.yearMonth != lastReportedMonth) {
            lastReportedMonth = month.yearMonth
            listener(month)
        }
    }

    private inner class MonthAdapter : Adapter<MonthHolder>() {
        override fun getItemCount() = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MonthHolder(parent.context)

        override fun onBindViewHolder(holder: MonthHolder, position: Int) = holder.bind(months[position], null)

        // notifyDateChanged passes the date as payload: only the cells of that date are bound again.
        override fun onBindViewHolder(holder: MonthHolder, position: Int, payloads: MutableList<Any>) {
            val dates = payloads.filterIsInstance<LocalDate>()
            val only = if (payloads.isNotEmpty() && dates.size == payloads.size) dates.toSet() else null
            holder.bind(months[position], only)
        }
    }

    private inner class MonthHolder(context: Context) : ViewHolder(LinearLayout(context)) {
        private val headerView: View?
        private val dayViews: List<View>
        private var headerContainer: ViewContainer? = null
        private var headerContainerBinder: Any? = null
        private var dayContainers: List<ViewContainer> = emptyList()
        private var dayContainersBinder: Any? = null

        init {
            val root = itemView as LinearLayout
            root.orientation = LinearLayout.VERTICAL
            root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            val inflater = LayoutInflater.from(context)
            headerView = monthHeaderResource.takeIf { it != 0 }?.let { res ->
                inflater.inflate(res, root, false).also { header ->
                    // A match_parent header would take the whole page height.
                    if (header.layoutParams.height == LayoutParams.MATCH_PARENT) {
                        header.layoutParams.height = LayoutParams.WRAP_CONTENT
                    }
                    root.addView(header)
                }
            }
            // Six week rows for every month, even where CalendarView's default out-date style
            // would show only four or five.
            dayViews = (0 until 6).flatMap {
                val week = WeekRow(context)
                root.addView(week, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                (0 until 7).map { inflater.inflate(dayViewResource, week, false).also(week::addView) }
            }
        }

        /** Binds the header and all days, or only the days whose date is in [onlyDates]. */
        @Suppress("UNCHECKED_CAST")
        fun bind(month: CalendarMonth, onlyDates: Set<LocalDate>?) {
            val headerBinder = monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?
            if (headerView != null && headerBinder != null && onlyDates == null) {
                if (headerContainerBinder !== headerBinder) {
                    headerContainer = headerBinder.create(headerView)
                    headerContainerBinder = headerBinder
                }
                headerBinder.bind(headerContainer!!, month)
            }
            val binder = dayBinder as DayBinder<ViewContainer>? ?: return
            if (dayContainersBinder !== binder) {
                dayContainers = dayViews.map { binder.create(it) }
                dayContainersBinder = binder
            }
            month.weekDays.flatten().forEachIndexed { i, day ->
                if (onlyDates == null || day.date in onlyDates) binder.bind(dayContainers[i], day)
            }
        }
    }

    /** Seven square cells side by side, each a seventh of the row's width. */
    private class WeekRow(context: Context) : ViewGroup(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val width = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                resources.displayMetrics.widthPixels
            } else {
                MeasureSpec.getSize(widthMeasureSpec)
            }
            val cell = width / 7
            val cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY)
            for (i in 0 until childCount) getChildAt(i).measure(cellSpec, cellSpec)
            setMeasuredDimension(width, cell)
        }

        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            val cell = (r - l) / 7
            for (i in 0 until childCount) getChildAt(i).layout(i * cell, 0, (i + 1) * cell, cell)
        }
    }
}
