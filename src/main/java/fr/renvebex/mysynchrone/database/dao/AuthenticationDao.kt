/*
 * Writes and clears the stored login tokens through the shared SQLiteOpenHelper, mapping an
 * Authentication onto the table and column names in its companion, which AppDatabase also uses to
 * create the table.
 */
package fr.renvebex.mysynchrone.database.dao

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import fr.renvebex.mysynchrone.model.login.Authentication

/**
 * Reads and writes the [Authentication] table. Calls touch the disk, so run them off the main
 * thread.
 */
class AuthenticationDao(private val helper: SQLiteOpenHelper) {

    /**
     * Stores the authentication; a row with the same id is replaced.
     */
    fun insert(authentication: Authentication) {
        val values = ContentValues().apply {
            put(COLUMN_ID, authentication.id)
            put(COLUMN_TOKEN, authentication.token)
            put(COLUMN_REFRESH_TOKEN, authentication.refreshToken)
        }
        // CONFLICT_REPLACE makes a second insert with the same id overwrite that row instead of
        // failing on the primary key; the returned row id is ignored.
        helper.writableDatabase.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    /**
     * Deletes every stored authentication.
     */
    fun suppressAll() {
        // A null where clause removes every row; the deleted count is not used.
        helper.writableDatabase.delete(TABLE, null, null)
    }

    companion object {
        const val TABLE = "authentication"
        const val COLUMN_ID = "id"
        const val COLUMN_TOKEN = "token"
        const val COLUMN_REFRESH_TOKEN = "refresh_token"
    }
}
