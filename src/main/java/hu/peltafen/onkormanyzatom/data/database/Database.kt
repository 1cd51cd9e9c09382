package hu.peltafen.onkormanyzatom.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The app's SQLite database. It holds one user row, created with the table, that UserDBHelper reads
 * and writes.
 */
object Database {

    internal lateinit var helper: SQLiteOpenHelper

    fun initDatabase(context: Context) {
        helper = object : SQLiteOpenHelper(context.applicationContext, "onkormanyzatom.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE user (id INTEGER PRIMARY KEY, token TEXT, push_token TEXT)")
                db.execSQL("INSERT INTO user (id) VALUES (1)")
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
    }

    fun isInitialized() = ::helper.isInitialized
}
