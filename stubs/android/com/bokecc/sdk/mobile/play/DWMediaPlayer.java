// Stands in for the CC (bokecc) video SDK's DWMediaPlayer.
package com.bokecc.sdk.mobile.play;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * A plain MediaPlayer whose video id resolves to {server}/media/{videoId} on the backend stand-in,
 * {server} being the system property fei_cheng.server (the app's server setting) or a placeholder.
 */
public class DWMediaPlayer extends MediaPlayer {
    public static final int HIGH_DEFINITION = 20;

    /** Kept as handed in; nothing checks them. */
    public String userId, apiKey, verificationCode;

    /** Sets the data source for the video id; call prepareAsync() next. */
    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode)
            throws IOException {
        this.userId = userId;
        this.apiKey = apiKey;
        this.verificationCode = verificationCode;
        setDataSource(System.getProperty("fei_cheng.server", "https://media.example") + "/media/" + videoId);
    }
}
