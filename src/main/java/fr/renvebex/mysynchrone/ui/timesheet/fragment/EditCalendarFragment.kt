package fr.renvebex.mysynchrone.ui.timesheet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import fr.renvebex.mysynchrone.databinding.FragmentEditCalendarBinding

// The default lets the system recreate the fragment; titleRes is only read from fragments with a toolbar.
class EditCalendarFragment(override val titleRes: Int? = null) : BaseCalendarFragment() {
    private lateinit var binding: FragmentEditCalendarBinding

    /**
     * The binding is stored as soon as it is inflated, so onViewCreated can rely on it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = FragmentEditCalendarBinding.inflate(layoutInflater).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes this layout's calendar to the base class, which needs it once the view exists.
        setCalendarView(binding.editCalendar.calendarView)
    }
}
