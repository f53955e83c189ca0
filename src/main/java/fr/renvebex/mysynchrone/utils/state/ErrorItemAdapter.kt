/*
 * Binds a fixed list of ErrorMessage.ErrorItem to rows, one row per item, setting the cause and
 * message as text. The list is taken at construction and is not replaced afterwards.
 */
package fr.renvebex.mysynchrone.utils.state

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import fr.renvebex.mysynchrone.databinding.ItemErrorRecyclerViewBinding

/**
 * Lists the errors of an [ErrorMessage]: one row per cause and message.
 */
class ErrorItemAdapter(private val errors: List<ErrorMessage.ErrorItem>, private val context: Context) :
    RecyclerView.Adapter<ErrorItemAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemErrorRecyclerViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inflates with the context given to the adapter rather than the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemErrorRecyclerViewBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * A null cause or message leaves its text empty.
         */
        holder.binding.errorCause.text = errors[position].cause
        holder.binding.errorMessage.text = errors[position].message
    }

    override fun getItemCount() = errors.size
}
