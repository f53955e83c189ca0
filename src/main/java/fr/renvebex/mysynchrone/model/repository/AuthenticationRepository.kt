package fr.renvebex.mysynchrone.model.repository

import fr.renvebex.mysynchrone.database.dao.AuthenticationDao
import fr.renvebex.mysynchrone.model.login.Authentication

import kotlin.concurrent.thread

object AuthenticationRepository: Repository {
	/**
	 * Stores an Authentication to the device database
	 *
	 * @param authenticationDao
	 * @param authentication
	 */
	@Throws(InterruptedException::class)
	fun store(authenticationDao: AuthenticationDao, authentication: Authentication) {
		// The insert runs off the caller's thread, but join() makes this call block until the
		// insert finishes.
		object : Thread() {
			override fun run() {
				authenticationDao.insert(authentication)
			}
		}.apply {
			start() // To open the thread
			join() // Wait for the insertion to finish before returning
		}
	}

	/**
	 * Fire-and-forget: this returns before the deletion has finished.
	 */
	fun eraseData(authenticationDao: AuthenticationDao) {
		thread {
			authenticationDao.suppressAll()
		}
	}
}
