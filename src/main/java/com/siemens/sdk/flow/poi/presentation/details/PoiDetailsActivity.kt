/*
 * Shows one POI by placing a PoiDetailsFragment, which reads the "poi" extra from this activity's
 * intent.
 */
package com.siemens.sdk.flow.poi.presentation.details

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.ActivityPoiDetailsBinding

/**
 * Hosts a POI's details; the extra "poi" holds it.
 */
class PoiDetailsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityPoiDetailsBinding.inflate(layoutInflater).root)
        // Only on a fresh start, so a restored fragment is not replaced after recreation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.title_fragment, PoiDetailsFragment()).commit()
        }
    }
}
