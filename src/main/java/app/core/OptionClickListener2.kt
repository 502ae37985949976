/*
 * Click listener with two modes chosen by the constructor. The button mode opens a WebViewFragment
 * for url, titled with the button's text and pushed through the given fragment's navigation. The
 * option mode passes the option group's url and this url to the option UI's navigation extension,
 * if there is one. target and payload are typed Any and cast back in onClick.
 */
package app.core

import android.os.Bundle
import android.view.View
import android.widget.Button

import de.talnolor.data.request.options.ui.OptionUiGroup

class OptionClickListener2 : View.OnClickListener {
    private val url: String
    private val target: Any
    private val payload: Any
    /**
     * Set to 0 by the button constructor and 1 by the option constructor. onClick treats any value
     * other than 0 as the option mode, and its casts rely on the matching constructor.
     */
    private val kind: Int

    constructor(url: String, target: Button, payload: BaseScreenFragment) {
        kind = 0
        this.url = url
        this.target = target
        this.payload = payload
    }

    constructor(target: BaseOptionUi, payload: OptionUiGroup, url: String) {
        kind = 1
        this.target = target
        this.payload = payload
        this.url = url
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val button = target as Button
                val fragment = payload as BaseScreenFragment

                val args = Bundle()
                args.putString("de.talnolor.framework.WebViewScreen.URL", url)
                args.putString("de.talnolor.framework.WebViewScreen.TITLE", button.text.toString())
                val screen = WebViewFragment()
                screen.arguments = args
                FragmentNavigation.of(fragment).push(screen, 7)

            }

            else -> {
                val optionUi = target as BaseOptionUi
                val definition = payload as OptionUiGroup
                val fragmentExtension: BaseOptionUi.NavigationExtension? = optionUi.navigationExtension
                fragmentExtension?.openUrl(definition.url, url)

            }
        }
    }
}
