package app.core

/** The kinds of push channels the user can manage in the push centre. */
enum class PushManageNotificationType {
    REGION
}
