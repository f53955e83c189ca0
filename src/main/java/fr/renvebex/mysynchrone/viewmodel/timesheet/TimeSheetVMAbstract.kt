/*
 * Extends the event manager base view model with a user repository that subclasses can use.
 */
package fr.renvebex.mysynchrone.viewmodel.timesheet

import fr.renvebex.mysynchrone.model.repository.UserRepository

abstract class TimeSheetVMAbstract : EventManagerVMAbstract() {
    protected val userRepository: UserRepository = UserRepository
}
