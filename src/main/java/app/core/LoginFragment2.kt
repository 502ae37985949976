package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import de.talnolor.android.R

/**
 * Signs in to the app account (cloud) with a name and a password: the button checks the fields and
 * signs in off the UI thread (ActionClickListener3, LoginRunnable), which reports the outcome.
 */
class LoginFragment2 : ScreenFragment() {
    @JvmField var contentView: View? = null
    lateinit var usernameInput: EditText
    lateinit var passwordInput: EditText
    var usernameLayout: TextInputLayout? = null
    var passwordLayout: TextInputLayout? = null
    @JvmField var loadingDialog: LoadingDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.haf_screen_login, container, false)
        setTitle(view.context.getString(R.string.haf_nav_title_login))
        contentView = view
        usernameInput = view.findViewById(R.id.input_login_username)
        passwordInput = view.findViewById(R.id.input_login_password)
        usernameLayout = view.findViewById(R.id.layout_login_username)
        passwordLayout = view.findViewById(R.id.layout_login_password)
        view.findViewById<View>(R.id.button_login).setOnClickListener(ActionClickListener3(this, 1))
        return view
    }
}
