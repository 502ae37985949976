package de.rendavia.mticket.fragment.login

enum class LoginType {

    /**
     * Login process initiated by user.
     */
    LOGIN,

    /**
     * Login process initiated by purchase attempt.
     */
    PURCHASE,

    /**
     * User has previously attempted a purchase without being registered and triggered the whole
     * purchase via user login. Do note that even though the user was registered in the login, as it was a preceded
     * purchase attempt, the app should not switch over to the ACTION_PURCHASE_REGISTER as expected, but
     * should continue with the purchase deliberately.
     */
    PURCHASE_FORCE_REGISTERED,

    /**
     * Purchase already initiated by user and was only halted due to purchase being interrupted by a need for checkin, update or consent etc...
     *
     * Do note that this state should only be used in Activity Result to continue purchasing without creating a new ShoppingCartResponse
     * by calling ACTION_START_PURCHASE, as it is already set up by the previous purchase flow
     */
    PURCHASE_CONFIRMATION,

    /**
     * User is about to change their password or whatever you have set up under [Fragments.PASSWORD_CONFIRMATION_ARGS_ACTION_KEY]
     */
    PASSWORD_CONFIRMATION;

    companion object {

        /**
         * The sending and receiving screens must share these keys to pass a LoginType.
         */
        const val LOGIN_TYPE_BUNDLE_KEY = "LOGIN_TYPE_BUNDLE_KEY"
        const val LOGIN_TYPE_REQUEST_KEY = "LOGIN_TYPE_REQUEST_KEY"

    }
}
