/*
 * Stand-in for the YouTube Android Player API, which no registry serves. It holds only what
 * TestingActivity and its layouts use. Its player plays nothing: it keeps the style that it was set
 * to and the id of the video that it was asked to load, so that what the screen asked can be seen.
 */
package com.google.android.youtube.player

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class YouTubeBaseActivity : Activity()

class YouTubeInitializationResult

class YouTubePlayer {
    enum class PlayerStyle { MINIMAL, CHROMELESS, DEFAULT }

    interface Provider

    interface OnInitializedListener {
        fun onInitializationSuccess(provider: Provider?, player: YouTubePlayer?, wasRestored: Boolean)
        fun onInitializationFailure(provider: Provider?, result: YouTubeInitializationResult?)
    }

    var style: PlayerStyle? = null
        private set
    var videoId: String? = null
        private set

    fun setPlayerStyle(style: PlayerStyle) {
        this.style = style
    }

    fun loadVideo(videoId: String) {
        this.videoId = videoId
    }
}

class YouTubePlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), YouTubePlayer.Provider {

    /** Hands the listener a new player at once; the key is not checked. */
    fun initialize(developerKey: String, listener: YouTubePlayer.OnInitializedListener) {
        listener.onInitializationSuccess(this, YouTubePlayer(), false)
    }
}
