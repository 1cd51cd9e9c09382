package hu.peltafen.onkormanyzatom.data.preferences

/** Which kinds of push message the user wants, one topic each. */
class NotificationSettings(
    val email: Boolean,
    val news: Boolean,
    val questionnaires: Boolean,
    val events: Boolean,
    val problems: Boolean
)
