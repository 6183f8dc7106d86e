// Stand-in for the ytplayer YouTube view (YoutubePlayerView): plays nothing; it records the id of the video it was asked to load.
package com.jaedongchicken.ytplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YoutubePlayerView extends FrameLayout {
    private String videoId;

    public YoutubePlayerView(Context context) {
        super(context);
    }

    public YoutubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadVideo(String videoId) {
        this.videoId = videoId;
    }

    /** The id last passed to loadVideo, or null. */
    public String getVideoId() {
        return videoId;
    }
}
