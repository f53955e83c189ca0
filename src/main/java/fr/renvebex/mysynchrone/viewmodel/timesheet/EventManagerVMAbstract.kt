/*
 * Gives every timesheet view model the same CodeEventRepository and TimesheetRepository objects,
 * so they share the state those repositories hold.
 */
package fr.renvebex.mysynchrone.viewmodel.timesheet

import androidx.lifecycle.ViewModel

import fr.renvebex.mysynchrone.model.repository.CodeEventRepository
import fr.renvebex.mysynchrone.model.repository.TimesheetRepository

abstract class EventManagerVMAbstract : ViewModel() {
    protected val codeEventRepository: CodeEventRepository = CodeEventRepository
    protected val timesheetRepository: TimesheetRepository = TimesheetRepository
}
