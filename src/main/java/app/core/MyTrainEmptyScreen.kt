package app.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.talnolor.android.R

/**
 * "My train" while no journey is followed: a hint that a journey's details offer to take
 * it as one's train.
 */
class MyTrainEmptyScreen : MenuActionFragment() {
    init {
        setTitle(R.string.haf_nav_title_mytrain)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.haf_screen_my_train_empty, container, false)
}
