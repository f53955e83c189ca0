/*
 * Binds a list of absence history entries to expandable rows. onBindViewHolder fills in the dates,
 * the half-day labels, the status icon and the creation and validation lines, then collapses the
 * details panel. The chevron switches between openDetails and closeDetails. Both animate the
 * panel's height through slideView and rotate the chevron in timed steps posted to a Handler. The
 * detailsIsOpen and detailsSize fields on the holder carry the panel's state between those calls.
 */
package fr.renvebex.mysynchrone.ui.timesheet.adapter

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.animation.AnimatorSet
import android.animation.ValueAnimator

import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.mysynchrone.R
import fr.renvebex.mysynchrone.databinding.ItemAbsencesHistoryBinding
import fr.renvebex.mysynchrone.model.timesheet.AbsenceHistory
import fr.renvebex.mysynchrone.utils.apiDateFormatForAbsences
import fr.renvebex.mysynchrone.utils.makeGone
import fr.renvebex.mysynchrone.utils.makeVisible

class AbsencesHistoryAdapter(
    private var absencesHistoryItems: ArrayList<AbsenceHistory>,
    val context: Context
) : RecyclerView.Adapter<AbsencesHistoryAdapter.AbsenceHistoryViewHolder>() {

    /**
     * Holds only the row inflated most recently; each holder keeps its own views, so
     * onBindViewHolder never reads this field.
     */
    private lateinit var binding: ItemAbsencesHistoryBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbsenceHistoryViewHolder {
        binding = ItemAbsencesHistoryBinding.inflate(LayoutInflater.from(context), parent, false)
        return AbsenceHistoryViewHolder(binding)
    }

    override fun getItemCount() = absencesHistoryItems.size

    override fun onBindViewHolder(holder: AbsenceHistoryViewHolder, position: Int) {
        val item = absencesHistoryItems[position]
        holder.startDate.text = apiDateFormatForAbsences(item.startDate)
        holder.total.text = context.getString(R.string.absence_total_placeholder, item.time)
        holder.type.text = item.type

        // The states "validated1" and "validated2" show the true dot and "refused" shows a cross;
        // "submitted" and any other non-empty state show the false dot. An empty state hides the
        // icon.
        if (item.state.isNotEmpty()) {
            holder.dot.setImageResource(
                when (item.state) {
                    "validated1" -> R.drawable.dot_history_absence_status_true
                    "validated2" -> R.drawable.dot_history_absence_status_true
                    "submitted" -> R.drawable.dot_history_absence_status_false
                    "refused" -> R.drawable.ic_cancel_cross
                    else -> R.drawable.dot_history_absence_status_false
                }
            )
        } else holder.dot.visibility = View.INVISIBLE

        // For a range over several days, a moment label appears only for a partial first or last
        // day. For example, start "pm" and end "pm" shows the afternoon label at the start and
        // hides the end label, because the last day runs to its end.
        if (item.endDate != item.startDate) {
            holder.endDate.text = apiDateFormatForAbsences(item.endDate)
            holder.endDate.makeVisible()

            if (item.startHour != "am") {
                holder.startHour.text = startDisplay(item.startHour)
                holder.startHour.makeVisible()
            } else holder.startHour.makeGone()

            if (item.endHour != "pm") {
                holder.endHour.text = endDisplay(item.endHour)
                holder.endHour.makeVisible()
            } else holder.endHour.makeGone()
        } else {
            // On a single day, equal moments mean a half day labelled morning for "am" and
            // afternoon otherwise. Different moments, such as "am" to "pm", mean a whole day, so
            // no moment or end date is shown.
            if (item.startHour == item.endHour) {
                if (item.startHour == "am") holder.startHour.text =
                    context.getString(R.string.morning)
                else holder.startHour.text = context.getString(R.string.afternoon)

                holder.endDate.makeGone()
                holder.endHour.makeGone()
                holder.startHour.makeVisible()
            } else {
                holder.endHour.makeGone()
                holder.startHour.makeGone()
                holder.endDate.makeGone()
            }
        }

        holder.createdAt.text = context.getString(
            R.string.absence_created_at_text_holder,
            apiDateFormatForAbsences(item.createdAt)
        )

        // Views hidden here are set back to VISIBLE when the item has the value, so a recycled
        // holder shows them again.
        if (item.validated1At.isNullOrEmpty()) holder.validated1At.visibility = View.GONE
        else {
            holder.validated1At.visibility = View.VISIBLE
            holder.validated1At.text =
                context.getString(
                    R.string.absence_validated1_at_text_holder,
                    apiDateFormatForAbsences(item.validated1At!!)
                )
        }

        if (item.validated1ByName.isNullOrEmpty()) holder.validated1By.visibility = View.GONE
        else {
            holder.validated1By.visibility = View.VISIBLE
            holder.validated1By.text =
                context.getString(
                    R.string.absence_validated1_by_text_holder,
                    item.validated1ByName
                )
        }

        // Rebinding a recycled holder always starts collapsed: closeDetails slides the panel from
        // its current height to 0, then GONE hides it at once instead of waiting for the delayed
        // hide.
        closeDetails(holder)
        holder.details.visibility = View.GONE

        holder.chevron.setOnClickListener {
            if (holder.detailsIsOpen) closeDetails(holder)
            else openDetails(holder)
        }
    }

    /**
     * Both helpers map "am" to the morning text and any other value to the afternoon text.
     */
    private fun startDisplay(hour: String): String =
        if (hour == "am") context.getString(R.string.morning)
        else context.getString(R.string.afternoon)

    private fun endDisplay(hour: String): String =
        if (hour == "am") context.getString(R.string.morning)
        else context.getString(R.string.afternoon)

    /**
     * The chevron overshoots to -120 degrees over 200 ms, then settles at -90 over 100 ms. The
     * GONE step is posted for 490 ms, while the height slide lasts 500 ms.
     */
    private fun closeDetails(holder: AbsenceHistoryViewHolder) {
        // The slide starts from the panel's current height; openDetails measures its content anew.
        holder.detailsSize = holder.details.height
        slideView(holder.details, holder.detailsSize, 0)
        holder.detailsIsOpen = false

        holder.chevron.animate().rotation(-120f).duration = 200

        // A Handler built with no argument posts to the calling thread's looper, which here is the
        // UI thread that runs binding and clicks.
        val handler = Handler()
        handler.postDelayed({
            holder.chevron.animate().rotation(-90f).duration = 100
        }, 200)
        handler.postDelayed({
            holder.details.visibility = View.GONE
        }, 200 + 200 + 90)
    }

    /**
     * The mirror of closeDetails: the chevron overshoots to 30 degrees, then returns to 0. The
     * panel is made VISIBLE 50 ms after its height starts growing from 0.
     */
    private fun openDetails(holder: AbsenceHistoryViewHolder) {
        // The panel opens to the height of its content, at the width it has between its start
        // margin and the total.
        val width = holder.total.left - (holder.details.layoutParams as ViewGroup.MarginLayoutParams).marginStart
        // An exact width with an unspecified height gives the height the content needs when it
        // wraps at that width. For example, total.left 600 minus marginStart 40 measures at 560
        // px.
        holder.details.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        holder.detailsSize = holder.details.measuredHeight
        slideView(holder.details, 0, holder.detailsSize)
        holder.detailsIsOpen = true

        holder.chevron.animate().rotation(30f).duration = 200

        val handler = Handler()
        handler.postDelayed({
            holder.chevron.animate().rotation(0f).duration = 100
        }, 200)

        handler.postDelayed({
            holder.details.visibility = View.VISIBLE
        }, 50)
    }

    /**
     * Steps layoutParams.height from currentHeight to newHeight over 500 ms on an
     * accelerate-decelerate curve, calling requestLayout on each frame. The view keeps the fixed
     * final height afterwards, so a closed panel stays at 0 until it is opened again.
     */
    private fun slideView(
        view: View,
        currentHeight: Int,
        newHeight: Int
    ) {
        val valueAnimator = ValueAnimator.ofInt(currentHeight, newHeight).setDuration(500)

        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            val layoutParams: ViewGroup.LayoutParams = view.layoutParams
            layoutParams.height = value
            view.requestLayout()
        }

        val animatorSet = AnimatorSet()
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.play(valueAnimator)
        animatorSet.start()
    }

    class AbsenceHistoryViewHolder(binding: ItemAbsencesHistoryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Chooses which animation the chevron click runs. detailsSize holds the height last read
         * on close or measured on open.
         */
        var detailsIsOpen = false
        var detailsSize: Int = 0
        val startDate = binding.dates
        val endDate = binding.endDates
        val startHour = binding.absenceStartMoment
        val endHour = binding.absenceEndMoment
        val total = binding.total
        val type = binding.absenceTypeRv
        val dot = binding.absenceDot
        val chevron = binding.absenceChevron
        val details = binding.details
        val createdAt = binding.absenceCreatedAt
        val validated1At = binding.absenceValidated1At
        val validated1By = binding.absenceValidated1By
    }
}
