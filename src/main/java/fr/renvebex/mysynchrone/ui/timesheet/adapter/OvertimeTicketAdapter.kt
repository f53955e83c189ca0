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
     * The TextWatcher from an earlier bind is removed before a new one is added, so a recycled row
     * keeps a single watcher.
     */
    override fun onBindViewHolder(holder: TicketItemViewHolder, position: Int) {
        val day = datesStringList[position]
        holder.date.text = formatDateForLiteralPrinting(halfDayDateAt = day)
        (holder.textInput.tag as? TextWatcher)?.let { holder.textInput.removeTextChangedListener(it) }
        holder.textInput.setText("")
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // needed by the TextWatcher
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val number = p0.toString()
                // An empty field, or one that is not a whole number within Int range, counts as 0
                // tickets.
                val int = number.toIntOrNull() ?: 0
                // adapterPosition is read when the text changes, not captured at bind, so it
                // follows the row if items move; it can be NO_POSITION (-1) while the row is
                // detached.
                ticketListener.setNumberOfTickets(numberOfTickets = int, position = holder.adapterPosition)
            }

            override fun afterTextChanged(p0: Editable?) {
                // needed by the TextWatcher
            }
        }
        holder.textInput.addTextChangedListener(watcher)
        holder.textInput.tag = watcher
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
        formatter.timeZone = TimeZone.getTimeZone("Europe/Paris")
        val halfDayDate = formatter.parse(halfDayDateAt)
        val formatterPrint = SimpleDateFormat("EEEE dd MMMM ", Locale.FRANCE)
        // The parser and the printer both use Europe/Paris, so the printed day matches the input.
        formatterPrint.timeZone = TimeZone.getTimeZone("Europe/Paris")
        return formatterPrint.format(halfDayDate)
    }
}
