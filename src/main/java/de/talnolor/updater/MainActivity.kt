package de.talnolor.updater

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import de.talnolor.android.R

/**
 * Stand-in for the offline timetable updater (its app part and the offline timetable engine are not
 * in this build): the update manager opens it, and it says that no plan data can be fetched; the
 * button closes it.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.haf_nav_title_updater)
        val message = TextView(this).apply { id = android.R.id.message; setText(R.string.haf_updater_no_plan_data) }
        val close = Button(this).apply {
            id = android.R.id.button1
            setText(android.R.string.ok)
            setOnClickListener { finish() }
        }
        setContentView(LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; addView(message); addView(close) })
    }
}
