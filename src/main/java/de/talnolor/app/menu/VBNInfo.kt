/*
 * Defines a web-page menu action with the imprint title, a URL taken from a string resource, the
 * key imprint and the tag vbn.info.
 */
package de.talnolor.app.menu

import de.talnolor.app.menu.navigationactions.WebPage

object VBNInfo : WebPage(
        url = de.talnolor.android.R.string.haf_vbn_info_url,
        title = de.talnolor.android.R.string.haf_nav_title_imprint,
        icon = de.talnolor.android.R.drawable.haf_menu_impressum,
        key = "imprint",
        tag = "vbn.info",
)
