/*
 * The entry screen and the target of tapped notifications. onCreate opens the database once per
 * process, creates notification channels on Android 8 and later, starts push registration, then
 * handles its starting intent; onNewIntent handles later intents the same way.
 */
package hu.peltafen.onkormanyzatom.view.main

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import hu.peltafen.onkormanyzatom.data.database.Database
import hu.peltafen.onkormanyzatom.data.push.MessagingManager
import hu.peltafen.onkormanyzatom.view.article_detail.ArticleDetailActivity

class MainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Database is a process-wide object that outlives this activity, so a recreated activity
        // must not replace its helper.
        if (!Database.isInitialized()) {
            Database.initDatabase(this)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MessagingManager.createNotificationChannels(this)
        }
        MessagingManager.registration(this)
        handleNotification(intent)
    }

    // The push service's intent is SINGLE_TOP: a running MainActivity gets it here.
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleNotification(intent)
    }

    /** Acts on the extras FirebaseMessagingService puts on a tapped notification. */
    private fun handleNotification(intent: Intent) {
        if (intent.getBooleanExtra("deleteNotifications", false)) {
            NotificationManagerCompat.from(this).cancelAll()
        }
        val id = intent.getStringExtra("id")
        // Only article messages that carry an id open the detail screen; any other intent at most
        // clears the notifications.
        if (intent.getStringExtra("type") == MessagingManager.MESSAGE_ARTICLES && id != null) {
            startActivity(Intent(this, ArticleDetailActivity::class.java).putExtra("id", id))
        }
    }
}
