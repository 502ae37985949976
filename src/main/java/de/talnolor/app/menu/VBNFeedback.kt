/*
 * Defines the feedback menu action as a web page, built from a URL key, a title and an icon, with
 * the tag vbn.feedback.
 */
package de.talnolor.app.menu

import de.talnolor.app.menu.navigationactions.WebPage

object VBNFeedback : WebPage(
        "VBN_URL_SERVICES",
        de.talnolor.android.R.string.haf_vbn_nav_title_feedback,
        de.talnolor.android.R.drawable.haf_vbn_menu_feedback,
        tag = "vbn.feedback",
)
