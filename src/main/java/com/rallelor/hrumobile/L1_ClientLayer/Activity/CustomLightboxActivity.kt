package com.rallelor.hrumobile.L1_ClientLayer.Activity

import android.app.Activity
import android.os.Bundle
import com.rallelor.hrumobile.databinding.ActivityYoutubeLightboxBinding

/**
 * Plays a race's video, whose YouTube id comes in the extra "KEY_VIDEO_ID", in the player view.
 */
class CustomLightboxActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityYoutubeLightboxBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.youtubePlayerView.loadVideo(intent.getStringExtra("KEY_VIDEO_ID"))
    }
}
