package fr.renvebex.mysynchrone.ui.admin.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.mysynchrone.databinding.TeamMonthDayBinding
import fr.renvebex.mysynchrone.model.timesheet.Day
import fr.renvebex.mysynchrone.model.timesheet.Event
import fr.renvebex.mysynchrone.model.timesheet.EventCode
import fr.renvebex.mysynchrone.model.timesheet.HalfDay
import fr.renvebex.mysynchrone.utils.makeGone
import fr.renvebex.mysynchrone.utils.makeVisible
import fr.renvebex.mysynchrone.utils.simpleDateFormatDependingOnVersion
import java.util.Collections

/**
 * Creer pour l'affichage de la vue mensuelle de l'equipe
 */
class TeamMonthAdapter(
    val days: ArrayList<Day>,
    val monthEvents: ArrayList<Event>,
    val eventCodes: ArrayList<EventCode>,
    val halfDays: ArrayList<HalfDay>,
    val context: Context
) : RecyclerView.Adapter<TeamMonthAdapter.TeamMonthItemViewHolder>() {

    /**
     * This holds only the most recently inflated binding. Each holder keeps its own views.
     */
    private lateinit var binding: TeamMonthDayBinding

    /**
     * Affichage de chaque element
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeamMonthItemViewHolder {
        binding = TeamMonthDayBinding.inflate(LayoutInflater.from(context), parent, false)
        return TeamMonthItemViewHolder(binding)
    }

    /**
     * Va effectuer une action pour chaque element
     */
    override fun onBindViewHolder(holder: TeamMonthItemViewHolder, position: Int) {

        // Recycling is off, so every row gets a fresh holder. The binding code only ever makes
        // border and background views visible or gone and never resets them, so a reused holder
        // would keep another day's state.
        holder.setIsRecyclable(false)

        // Every half-day in the month is scanned for each bound row. A day with no matching
        // half-day keeps the layout's default look.
        for(halfDay in halfDays){

            if(halfDay.dateAt == days[position].dateAt){

                if(halfDay.moment == "am"){

                    setMorningView(holder,halfDay)

                }

                if(halfDay.moment == "pm"){

                    setAfternoonView(holder,halfDay)

                }


            }

        }

    }

    /**
     * Va afficher les informations de l'apres-midi
     */
    private fun setAfternoonView(holder: TeamMonthItemViewHolder, halfDay: HalfDay) {

        val eventCode = getEventCodeOfCurrentHalfDay(halfDay)

        // Sickness and maternity codes show a background instead of a coloured border. A null
        // event code falls through to the coloured branch.
        if(eventCode?.type == "sickness" || eventCode?.type=="maternity"){

            holder.underSicknessBg.makeVisible()

            unSetBottomDayBorders(holder)

        }else{

            // Color.parseColor throws on a malformed string, so a bad colour in an event code will
            // crash binding.
            setBottomDayColor(halfDay,Color.parseColor(getColorOfEventOfHalfDay(halfDay)),holder)

        }
    }

    /**
     * Va afficher les informations du matin
     */
    private fun setMorningView(holder: TeamMonthItemViewHolder, halfDay: HalfDay) {

        val eventCode = getEventCodeOfCurrentHalfDay(halfDay)

        if(eventCode?.type == "sickness" || eventCode?.type=="maternity"){

            holder.upperSicknessBg.makeVisible()

            unSetTopDayBorders(holder)

        }else{

            setTopDayColor(halfDay,Color.parseColor(getColorOfEventOfHalfDay(halfDay)),holder)

        }

    }

    /**
     * Va definir le mode d'affichage de la partie basse de la demi-journee
     */
    private fun setBottomDayColor(halfDay: HalfDay, colorCode: Int, holder: TeamMonthItemViewHolder) {

        val event = getEventFromHalfday(halfDay)

        if (event != null) {
            // Both validation levels render the same way. Submitted, unknown and missing states
            // all draw plain coloured borders.
            when(event.state){
                "submitted" ->setBottomUnDottedHalfDayColor(colorCode,holder)
                "validated1" ->setBottomValidated2DayColor(colorCode,holder)
                "validated2" ->setBottomValidated2DayColor(colorCode,holder)
                else -> setBottomUnDottedHalfDayColor(colorCode,holder)
            }
        } else {
            setBottomUnDottedHalfDayColor(colorCode,holder)
        }

    }

    /**
     * Va definir le mode d'affichage de la partie basse de la demi-journee si elle est validee
     */
    private fun setBottomValidated2DayColor(
        colorCode: Int,
        holder: TeamMonthItemViewHolder
    ) {

        // Only the exact colour #A51160 uses the validated background. Any other colour, including
        // the default #163039, uses the activity variant.
        if(colorCode == Color.parseColor("#A51160")){
            holder.underValidatedBg.makeVisible()
        }else{
            holder.underValidatedActivityBg.makeVisible()
        }

        unSetBottomDayBorders(holder)

    }

    /**
     * Va definir le mode d'affichage de la partie haute de la demi-journee
     */
    private fun setTopDayColor(halfDay: HalfDay, colorCode: Int, holder: TeamMonthItemViewHolder) {

        val event = getEventFromHalfday(halfDay)

        if (event != null) {

            when(event.state){
                "submitted" ->setTopUnDottedHalfDayColor(colorCode,holder)
                "validated1" ->setTopValidated2DayColor(colorCode,holder)
                "validated2" ->setTopValidated2DayColor(colorCode,holder)
                else -> setTopUnDottedHalfDayColor(colorCode,holder)
            }



        } else {


            setTopUnDottedHalfDayColor(colorCode,holder)


        }

    }

    /**
     * Va retourner l'evenement de la demi_journee
     */
    private fun getEventFromHalfday(halfDay: HalfDay): Event? {
        // The list is sorted in place before every lookup, which reorders monthEvents itself. Only
        // the first event whose id matches is returned.
        for(event in sortDateList(monthEvents)){

            if(halfDay.event == event.id){

                return event

            }

        }

        return null

    }

    /**
     * Va mettre la partie haute de la demi-journee en mode validation
     */
    private fun setTopValidated2DayColor(
        colorCode: Int,
        holder: TeamMonthItemViewHolder
    ) {

        if(colorCode == Color.parseColor("#A51160")){
            holder.upperValidatedBg.makeVisible()
        }else{
            holder.upperValidatedActivityBg.makeVisible()
        }

        unSetTopDayBorders(holder)

    }

    /**
     * Va faire disparaitre les bords gauche et haut de la demi-journee
     */
    private fun unSetTopDayBorders(holder: TeamMonthItemViewHolder) {

        holder.topView.makeGone()
        holder.leftView.makeGone()

    }

    /**
     * Va definir le mode d'affichage de la partie haute de la demi-journee si elle est soumise
     */
    private fun setTopUnDottedHalfDayColor(
        colorCode: Int,
        holder: TeamMonthItemViewHolder
    ) {

        holder.topView.makeVisible()
        holder.leftView.makeVisible()

        holder.topView.setBackgroundColor(colorCode)
        holder.leftView.setBackgroundColor(colorCode)

    }

    /**
     * Va definir le mode d'affichage de la partie basse de la demi-journee si elle est soumise
     */
    private fun setBottomUnDottedHalfDayColor(
        colorCode: Int,
        holder: TeamMonthItemViewHolder
    ) {

        holder.bottomView.makeVisible()

        holder.bottomView.setBackgroundColor(colorCode)

        holder.rightView.makeVisible()
        holder.rightView.setBackgroundColor(colorCode)

    }

    /**
     * Va retourner la couleur du rectangle a afficher selon le code absence de la demi-journee
     */
    private fun getColorOfEventOfHalfDay(halfDay: HalfDay): String {
        var color = "#163039"


        // An id of -1 forces the default colour without looking at the events. The same default is
        // used when no event matches.
        if (halfDay.id == -1) {

            color = "#163039"

        } else {

            for (event in sortDateList(monthEvents)) {
                if (halfDay.event == event.id) {
                    color = getEventCodeColor(event)
                    break
                }
            }
        }

        return color

    }

    /**
     * Va retourner la couleur de l'evenement selon son code absence
     */
    private fun getEventCodeColor(event: Event): String {
        var color = "#163039"
        // Only the first code with a matching id is looked at. If it is not of type "absence", the
        // search stops and the default colour is returned, even if a later code with the same id
        // is an absence.
        for (eventCode in eventCodes) {
            if (eventCode.id == event.event_code) {
                if (eventCode.type == "absence") {
                    return eventCode.color
                }else{
                    break
                }

            }
        }

        return color

    }

    /**
     * Va faire disparaitre les bords droits et bas de la demi-journee
     */
    private fun unSetBottomDayBorders(holder: TeamMonthItemViewHolder) {

        holder.bottomView.makeGone()
        holder.rightView.makeGone()

    }

    /**
     * Va retourner l'objet "eventCode" de la demi-journee
     */
    private fun getEventCodeOfCurrentHalfDay(
        halfDay: HalfDay
    ) :EventCode? {

        // This returns the code of the first matching event that has a known code. An event with
        // an unknown code does not end the search.
        for(event in sortDateList(monthEvents)){

            if(halfDay.event == event.id){

                for(eventCode in eventCodes){

                    if(eventCode.id == event.event_code){

                        return eventCode

                    }

                }

            }

        }

        return null

    }

    /*
    Fonction servant a trier une liste d'evenements selon leur date de debut
     */
    private fun sortDateList(
        eventList: ArrayList<Event>): ArrayList<Event> {
        // This is a bubble sort on startAt that stops early after a pass with no swaps. For
        // example, [B, A, C] becomes [A, B, C] after one swap, and the next pass makes none, so it
        // stops. Equal dates keep their order. A startAt that cannot be parsed throws.
        var isSorted = true
        for (i in eventList.size - 1 downTo 0) {
            isSorted = true
            for (j in 0 until i) {
                if (simpleDateFormatDependingOnVersion.parse(eventList[j].startAt)
                        .after(simpleDateFormatDependingOnVersion.parse(eventList[j + 1].startAt))
                ) {
                    Collections.swap(eventList, j, j + 1)
                    isSorted = false
                }
            }
            if (isSorted) {
                break
            }
        }

        return eventList
    }

    /**
     * There is one row per entry in days, so position indexes days directly.
     */
    override fun getItemCount(): Int {

        return days.size

    }

    inner class TeamMonthItemViewHolder(binding: TeamMonthDayBinding) :
        RecyclerView.ViewHolder(binding.root) {

        val topView: View = binding.tpTopView

        val bottomView: View = binding.tpBottomView

        val rightView: View = binding.tpRightView

        val leftView: View = binding.tpLeftView

        val upperSicknessBg: View = binding.tpUpperSicknessBg

        val underSicknessBg: View = binding.tpUnderSicknessBg

        val upperValidatedBg: View = binding.tpUpperValidatedBg

        val underValidatedBg: View = binding.tpUnderValidatedBg

        val upperValidatedActivityBg: View = binding.tpUpperActivityValidatedBg

        val underValidatedActivityBg: View = binding.tpUnderActivityValidatedBg

    }

}
