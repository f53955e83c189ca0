/*
 * Fills a RecyclerView list of timesheet rows, where each DayContent is drawn either as a half day
 * or as an overtime entry. For a half day, onBindViewHolder picks the text, the edit icon, the
 * remote-working icon and the colour strip. It checks, in order, for autofill, for a missing entry
 * and for the working state, then looks the half day's event up in events and that event's code up
 * in eventCodes. For an overtime, the title comes from overtimesCodes and the detail text from
 * overtimeExtraText. The lists are read only at bind time, and a tap hands the row's DayContent to
 * onItemClick.
 */
package fr.renvebex.mysynchrone.ui.timesheet.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.mysynchrone.databinding.DayContentItemBinding
import fr.renvebex.mysynchrone.model.timesheet.DayContent
import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.timesheet.HalfDay
import fr.renvebex.mysynchrone.model.timesheet.Month
import fr.renvebex.mysynchrone.model.timesheet.Overtime
import fr.renvebex.mysynchrone.model.timesheet.OvertimeCode
import fr.renvebex.mysynchrone.utils.formatDateForLiteralPrintingWithoutYear
import fr.renvebex.mysynchrone.utils.makeGone
import fr.renvebex.mysynchrone.utils.makeVisible
import fr.renvebex.mysynchrone.utils.overtimeExtraText

/**
 * eventCode, when set, is the code shown for half days with no saved entry; month.specialTime
 * changes how weekend half days read.
 */
class DayContentAdapter(
    private var dayContents: ArrayList<DayContent>,
    private var eventCodes: ArrayList<EventCode>,
    private var events: ArrayList<Event>,
    private var overtimesCodes: ArrayList<OvertimeCode>,
    val context: Context,
    val eventCode: EventCode?,
    val month: Month
) : RecyclerView.Adapter<DayContentAdapter.DayContentViewHolder>() {
    /**
     * Reassigned on every onCreateViewHolder call; each holder keeps its own views, so this field
     * only refers to the most recently inflated row.
     */
    private lateinit var binding: DayContentItemBinding

    /**
     * Set by the owner after construction; while it is null, taps on rows do nothing.
     */
    var onItemClick: ((DayContent) -> Unit)? = null

    inner class DayContentViewHolder(itemBinding: DayContentItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        /**
         * Shows the date for a half day and the overtime title for an overtime.
         */
        var eventContent: TextView = itemBinding.dateContent
        var eventMoment: TextView = itemBinding.dayMoment
        var eventDescription: TextView = itemBinding.description
        var eventColor: FrameLayout = itemBinding.eventColorType
        var editImageView: ImageView = itemBinding.calendarEditImg
        var remoteWorkingIcon: ImageView = itemBinding.calendarRemoteWorkingIcon

        init {
            itemBinding.root.setOnClickListener {
                // The item is looked up by the holder's current position at tap time, so a
                // recycled holder reports the row it shows now.
                onItemClick?.invoke(dayContents[adapterPosition])
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DayContentViewHolder {
        // Inflates with the adapter's context; attachToRoot is false because RecyclerView attaches
        // the row itself.
        val layoutInflater = LayoutInflater.from(context)
        binding = DayContentItemBinding.inflate(layoutInflater, parent, false)
        return DayContentViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dayContents.size
    }

    /**
     * Resets clickability and the remote-working icon first because holders are reused, then
     * branches on which of halfDay or overtime is set; if neither is set, only those resets apply.
     */
    override fun onBindViewHolder(holder: DayContentViewHolder, position: Int) {
        // get the current item
        val currentDayContent = dayContents[position]
        // A recycled row starts clickable and without the remote working icon.
        holder.itemView.isClickable = true
        holder.remoteWorkingIcon.makeGone()
        // dayContent could be an overtime or an halfDay
        if (currentDayContent.halfDay != null) {
            // get the half day
            val halfDay = currentDayContent.halfDay!!
            // check if event is autofillable
            if (isAutofillableAndDefault(halfDay)) {
                // set text for autofill
                holder.eventDescription.text =
                    eventCode!!.description + " (autogénéré)"
                // The eventCode!! above cannot fail, since isAutofillableAndDefault is true only
                // when eventCode is non-null; a code described as "Formation" shows as "Formation
                // (autogénéré)".
                holder.editImageView.makeGone()
            } else {
                // check if half day has an event
                if (halfDay.id == -1) {
                    // set text to no event exist
                    holder.eventDescription.text = "Aucune activité saisie"
                    // Reached when id is -1 and no default eventCode was given, so the unsaved
                    // half day gets no placeholder.
                    holder.editImageView.makeGone()
                } else {
                    // check if working state is weekend
                    if (halfDay.workingState == "weekend") {
                        // check if month has special time
                        if (month.specialTime) {
                            // With month.specialTime, a weekend half day reads as if nothing had
                            // been entered rather than as a weekend.
                            holder.eventDescription.text =
                                "Aucune activité saisie"
                            holder.editImageView.makeGone()
                        } else {
                            // set text for weekend
                            holder.eventDescription.text = "Weekend"
                            holder.editImageView.makeGone()
                        }
                    } else {
                        // check if working state is public holiday
                        if (halfDay.workingState == "public_holiday") {
                            // set text for public holiday
                            holder.eventDescription.text = "Jour férié"
                            holder.editImageView.makeGone()
                            // The row starts as "Jour férié" and is replaced only when both the
                            // event and its code are found, since getEventDescription returns "Pas
                            // de description" when either lookup misses.
                            val description = getEventDescription(halfDay)
                            if (description != "Pas de description") {
                                holder.eventDescription.text = description
                            }
                        } else {
                            // else get event description
                            holder.eventDescription.text =
                                getEventDescription(halfDay)
                            // check if event can be edited
                            if (getEventEditable(halfDay)) {
                                // show grey edit icon
                                holder.editImageView.makeVisible()
                                // SRC_ATOP tints the icon's drawn pixels grey and keeps its shape;
                                // editable rows stay clickable through the reset at the top of the
                                // method.
                                holder.editImageView.setColorFilter(
                                    Color.parseColor("#7E7E7E"),
                                    PorterDuff.Mode.SRC_ATOP
                                )
                            } else {
                                // hide edit icon
                                holder.editImageView.makeGone()
                                // disable click on row
                                holder.itemView.isClickable = false
                            }
                            // check if remote working is allowed for event
                            if (getEventRemoteWorking(halfDay)) {
                                // show remote working icon
                                holder.remoteWorkingIcon.makeVisible()
                            } else {
                                // hide remote working icon
                                holder.remoteWorkingIcon.makeGone()
                            }
                        }
                    }
                }
            }
            // based on the moment "matin" & "après-midi"
            holder.eventMoment.makeVisible()
            // Only "am" and "pm" set a label here; the moment view is made visible again because
            // the overtime branch hides it on shared holders.
            when (halfDay.moment) {
                "am" -> holder.eventMoment.text = "Matin"
                "pm" -> holder.eventMoment.text = "Après-midi"
            }
            // set date content
            holder.eventContent.text =
                                formatDateForLiteralPrintingWithoutYear(halfDay.dateAt)
                                    .capitalize()
            // add color to event type
            if (isAutofillableAndDefault(halfDay)) {
                // Autofilled rows get a fixed grey strip whatever the type of eventCode.
                holder.eventColor.setBackgroundColor(Color.parseColor("#B2B2B2"))
            } else {
                // getEventColor returns only fixed hex strings, falling back to "#B5C1CC" when the
                // event or its code is not found.
                holder.eventColor.setBackgroundColor(Color.parseColor(getEventColor(halfDay)))
            }
        } else if (currentDayContent.overtime != null) {
            // get the overtime
            val overtime = currentDayContent.overtime!!
            // hide moment text view
            holder.eventMoment.makeGone()
            // add color
            holder.eventColor.setBackgroundColor(Color.parseColor("#fdbc32"))
            // set overtime title
            holder.eventContent.text = getOvertimeTitle(overtime)
            // set overtime details
            holder.eventDescription.text = overtimeExtraText(overtime, currentDayContent)
        }
    }

    /**
     * Linear scan of events for the id stored in halfDay.event, where the first match wins; an
     * event that is not found counts as not editable, which also makes the row unclickable.
     */
    private fun getEventEditable(currentHalfDay: HalfDay): Boolean {
        events.forEach {
            if (currentHalfDay.event == it.id) {
                return it.editable
            }
        }
        // default value
        return false
    }

    /**
     * Same lookup as getEventEditable; an event that is not found means the remote-working icon
     * stays hidden.
     */
    private fun getEventRemoteWorking(currentHalfDay: HalfDay): Boolean {
        events.forEach {
            if (currentHalfDay.event == it.id) {
                return it.remoteWorking
            }
        }
        // default value
        return false
    }

    /**
     * Matches overtime.code against OvertimeCode.id, not against its code field; a miss yields an
     * empty title.
     */
    private fun getOvertimeTitle(overtime: Overtime): String {
        overtimesCodes.forEach {
            if (it.id == overtime.code) {
                return it.description
            }
        }
        // default value
        return ""
    }

    /**
     * True only for an unsaved half day (id -1) when a default eventCode was passed; id -1 with
     * eventCode null gives false, so the row reads "Aucune activité saisie".
     */
    private fun isAutofillableAndDefault(currentHalfDay: HalfDay): Boolean {
        return eventCode != null && currentHalfDay.id == -1
    }

    /**
     * Maps a code type to a strip colour, for example "absence" gives "#A51160"; "hno" gets the
     * same colour the overtime rows use, and any type not listed falls to "#B5C1CC".
     */
    private fun getColorByAssociation(eventCode: EventCode): String {
        if (eventCode.type == "hno") {
            return "#FDBC32"
        } else if (eventCode.type == "absence") {
            return "#A51160"
        } else if (eventCode.type == "activity") {
            return "#25B9D6"
        }
        return "#B5C1CC"
    }

    /**
     * Two-step lookup from halfDay.event to Event.id, then from Event.event_code to EventCode.id;
     * it returns as soon as both match, so event 12 with event_code 3 returns the description of
     * code 3.
     */
    private fun getEventDescription(currentHalfDay: HalfDay): String {
        events.forEach { event ->
            if (currentHalfDay.event == event.id) {
                eventCodes.forEach { eventCode ->
                    if (event.event_code == eventCode.id) {
                        return eventCode.description
                    }
                }
            }
        }
        // onBindViewHolder compares against this exact text in the public holiday branch, so
        // changing it here changes that check.
        return "Pas de description"
    }

    /**
     * Same two-step lookup as getEventDescription, returning the colour for the code's type
     * instead.
     */
    private fun getEventColor(currentHalfDay: HalfDay): String {
        events.forEach { event ->
            if (currentHalfDay.event == event.id) {
                eventCodes.forEach { eventCode ->
                    if (event.event_code == eventCode.id) {
                        return getColorByAssociation(eventCode)
                    }
                }
            }
        }
        // Same colour as the default in getColorByAssociation, so an unmatched event looks like a
        // code of an unknown type.
        return "#B5C1CC"
    }
}
