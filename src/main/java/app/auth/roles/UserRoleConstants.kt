package app.auth.roles

/**
 * How the current user is signed in. UserPreferencesStore keeps the last value set.
 */
object UserRoleConstants {

    enum class UserRole {
        /** Nobody is signed in. */
        NONE,
        /** A guest session: the app has an account for the device but the user never signed in. */
        GUEST,
        /** A registered user signed in with credentials. */
        USER
    }
}
