package fr.renvebex.mysynchrone.ui.timesheet.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fr.renvebex.mysynchrone.databinding.ItemStringTicketOvertimeBinding

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone

/**
 * Shows one row per date string; each row's input reports a ticket count for that date back
 * through the listener.
 */
class OvertimeTicketAdapter (
    private var datesStringList: ArrayList<String>,
    ticketAdapterListener: TicketAdapterListener,
    val context: Context
) :
    RecyclerView.Adapter<TicketItemViewHolder>() {

    val ticketListener: TicketAdapterListener = ticketAdapterListener

    private lateinit var binding: ItemStringTicketOvertimeBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketItemViewHolder {
        // The binding field only holds the most recent inflation; each holder keeps its own views,
        // so nothing reads this field after creation.
        binding = ItemStringTicketOvertimeBinding.inflate(LayoutInflater.from(context), parent, false)
        return TicketItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return datesStringList.size
    }

    /**
     * A new TextWatcher is added on every bind, so a recycled row accumulates watchers from
     * earlier binds.
     */
    override fun onBindViewHolder(holder: TicketItemViewHolder, position: Int) {
        val day = datesStringList[position]
        holder.date.text = formatDateForLiteralPrinting(halfDayDateAt = day)
        holder.textInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // needed by the TextWatcher
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val number = p0.toString()
                // An empty field counts as 0 tickets; a non-numeric or out-of-range string makes
                // toInt throw.
                val int = if(number.isNotEmpty()) number.toInt() else 0
                // adapterPosition is read when the text changes, not captured at bind, so it
                // follows the row if items move; it can be NO_POSITION (-1) while the row is
                // detached.
                ticketListener.setNumberOfTickets(numberOfTickets = int, position = holder.adapterPosition)
            }

            override fun afterTextChanged(p0: Editable?) {
                // needed by the TextWatcher
            }
        })
    }

    interface TicketAdapterListener {
        fun setNumberOfTickets(
            numberOfTickets: Int,
            position: Int
        )
    }

    /**
     * Expects "yyyy-MM-dd", e.g. "2021-03-05" prints as "vendredi 05 mars " with a trailing space;
     * another format makes parse throw.
     */
    @SuppressLint("SimpleDateFormat")
    private fun formatDateForLiteralPrinting(halfDayDateAt : String) : String {
        // converting halfDay date from String to date to modify its format
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.FRANCE)
        val halfDayDate = formatter.parse(halfDayDateAt)
        val formatterPrint = SimpleDateFormat("EEEE dd MMMM ", Locale.FRANCE)
        // The parser uses the default zone while the printer uses Europe/Paris, so on a device in
        // another zone the printed day can shift.
        formatterPrint.timeZone = TimeZone.getTimeZone("Europe/Paris")
        return formatterPrint.format(halfDayDate)
    }
}
