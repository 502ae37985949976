/*
 * Shows the POI screen by placing a PoiFragment in its title_fragment container.
 */
package com.siemens.sdk.flow.poi.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.ActivityPoiBinding

/**
 * Hosts the points of interest (list and map).
 */
class PoiActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityPoiBinding.inflate(layoutInflater).root)
        // Only on a fresh start, so a restored fragment survives recreation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.title_fragment, PoiFragment()).commit()
        }
    }
}
