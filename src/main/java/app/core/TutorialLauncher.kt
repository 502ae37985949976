package app.core

import de.talnolor.app.menu.navigationactions.Tutorial

/** The options-menu entry that shows the tutorial again. */
class TutorialLauncher(private val activity: BaseNavigationActivity, private val kind: Int) : Runnable {
    override fun run() {
        Tutorial.execute(activity)
    }
}
