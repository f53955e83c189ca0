/*
 * Keeps one SQLite helper per process that creates the authentication table and hands out the DAO
 * bound to it. getDatabase builds the helper lazily under a lock on the companion. The DAO
 * receives the helper itself, so the file is only opened, and onCreate only run, when the DAO
 * first asks for a writable database. Raising DATABASE_VERSION makes onUpgrade drop and recreate
 * the table.
 */
package fr.renvebex.mysynchrone.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import fr.renvebex.mysynchrone.database.dao.AuthenticationDao

/**
 * The app's local SQLite database: one table holding the stored
 * [fr.renvebex.mysynchrone.model.login.Authentication]. A single instance is shared by the whole
 * process.
 */
class AppDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * Built once with this helper, so every caller of authenticationDao shares the same DAO and
     * the database object the helper keeps open.
     */
    private val authenticationDao = AuthenticationDao(this)

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE ${AuthenticationDao.TABLE} (" +
                    "${AuthenticationDao.COLUMN_ID} INTEGER PRIMARY KEY, " +
                    "${AuthenticationDao.COLUMN_TOKEN} TEXT NOT NULL, " +
                    "${AuthenticationDao.COLUMN_REFRESH_TOKEN} TEXT NOT NULL)"
        )
    }

    /**
     * The table only caches tokens, so an upgrade drops it and starts again.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS ${AuthenticationDao.TABLE}")
        // Recreating right away leaves the same schema a fresh install gets, so the DAO's column
        // names stay valid; any stored tokens are lost.
        onCreate(db)
    }

    fun authenticationDao(): AuthenticationDao = authenticationDao

    companion object {
        private const val DATABASE_NAME = "mysynchrone.db"
        private const val DATABASE_VERSION = 1

        /**
         * Volatile so a thread that skips the lock still sees an instance fully built by another
         * thread.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * Opens the database on the application context the first time, then returns the same
         * instance.
         */
        fun getDatabase(context: Context): AppDatabase? {
            // Checked once without the lock and again inside it, so two threads racing on first
            // use build only one helper; the application context is kept so no activity is held
            // for the life of the process.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AppDatabase(context.applicationContext).also { INSTANCE = it }
            }
        }
    }
}
