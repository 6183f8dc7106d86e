/*
 * Centres an osmdroid map on the fixed venue coordinates and pins a marker there, titled with the
 * heading text from the same layout.
 */
package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.os.Bundle
import com.rallelor.hrumobile.databinding.ActivityGeolocateBinding
import org.osmdroid.config.Configuration
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker

/**
 * Shows where the racecourse is on the map, under the screens' usual header.
 */
class GeolocateActivity : ActivityBase() {
    override fun onCreate(pSavedInstanceState: Bundle?) {
        super.onCreate(pSavedInstanceState)
        // osmdroid sends this value as the user agent of its tile requests, so it is set before
        // the map view is inflated.
        Configuration.getInstance().userAgentValue = packageName
        val binding = ActivityGeolocateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val map = binding.mapViewGrande
        val venue = GeoPoint(VENUE_LATITUDE, VENUE_LONGITUDE)
        map.controller.setZoom(16.0)
        map.controller.setCenter(venue)
        val marker = Marker(map)
        marker.position = venue
        // The marker's popup reuses the heading already shown on the screen rather than a separate
        // string.
        marker.title = binding.geolocateTitle.text.toString()
        map.overlays.add(marker)
    }

    companion object {
        const val VENUE_LATITUDE = -34.90
        const val VENUE_LONGITUDE = -56.16
    }
}
