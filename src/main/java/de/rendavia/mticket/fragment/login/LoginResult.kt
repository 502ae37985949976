package de.rendavia.mticket.fragment.login

enum class LoginResult {

    /**
     * Authentication resulted in successful login.
     */
    LOGIN_SUCCESS,

    /**
     * User is unregistered. After Login (authentication and password check) successfully a new User should be created.
     *
     * Do note that the user is NOT registered or verified at this point of time.
     * */
    LOGIN_UNREGISTERED;

    companion object {

        /**
         * Both sides must use these constants. A renamed key means the result is not delivered.
         */
        const val LOGIN_RESULT_BUNDLE_KEY = "LOGIN_RESULT_BUNDLE_KEY"
        const val LOGIN_RESULT_REQUEST_KEY = "LOGIN_RESULT_REQUEST_KEY"

    }
}
