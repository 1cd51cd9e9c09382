/*
 * Exposes the token and push_token columns of the user row as properties. Each get runs a fresh
 * query and each set runs an update with no where clause, so Database.initDatabase must have run
 * first.
 */
package hu.peltafen.onkormanyzatom.data.database

import android.content.ContentValues

object UserDBHelper {

    /** The signed-in user's auth token; null when nobody is signed in. */
    var token: String?
        get() = read("token")
        set(value) = write("token", value)

    var pushToken: String?
        get() = read("push_token")
        set(value) = write("push_token", value)

    /**
     * Gives null both when the column holds null and when the table has no row.
     */
    private fun read(column: String): String? =
        Database.helper.readableDatabase.query("user", arrayOf(column), null, null, null, null, null).use {
            if (it.moveToFirst()) it.getString(0) else null
        }

    private fun write(column: String, value: String?) {
        Database.helper.writableDatabase.update("user", ContentValues().apply { put(column, value) }, null, null)
    }
}
