package fr.renvebex.mysynchrone.model.repository

import fr.renvebex.mysynchrone.model.timesheet.MonthlyMood

object MonthlyMoodRepository : Repository {

	private const val TAG = "MonthlyMoodRepository"

	/**
	 * Empty body: calling this sends nothing and posts no result.
	 */
	fun sentMonthlyMood(monthlyMood: MonthlyMood) {
	}
}
