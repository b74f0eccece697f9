/*
 * Plays one video whose address arrives as the "url" string extra of the starting Intent. The
 * static launch method stores that extra and starts the activity through the navigator.
 * onViewCreated then finds the player view, attaches a listener and hands it the parsed address; a
 * playback error shows a failure message, while preparation and completion do nothing.
 */
package com.quanenor.photosp;

import ai.whisper.uisp.activity.BasicActivity;
import ai.whisper.uisp.view.AlivcVideoPlayView;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.aliyun.player.bean.ErrorInfo;
import com.tormeria.ActivityNavigator;
import com.tormeria.ErrorHandler;
import com.tormeria.ServiceLocator;

public class GPVideoPlayerActivity extends BasicActivity {
    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, GPVideoPlayerActivity.class);
        // This key must match the one read back in onViewCreated.
        intent.putExtra("url", url);
        ActivityNavigator.getInstance().startActivity(context, intent);
    }

    public AlivcVideoPlayView videoView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gpvideoplayer;
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);
        videoView = (AlivcVideoPlayView) findViewById(R.id.gpVideo);
        videoView.setListener(new AlivcVideoPlayView.PlayListener() {
            @Override
            public void onPrepared() {

            }

            @Override
            public void onPlayError(ErrorInfo errorInfo) {
                // The ErrorInfo details are dropped; the user only sees the generic
                // playback-failed string.
                ServiceLocator.getInstance(ErrorHandler.class).show(R.string.Playback_failed);
            }

            @Override
            public void onPlayCompletion() {
            }
        });
        // The activity must be started with the "url" extra, because Uri.parse does not accept the
        // null that getStringExtra returns when it is absent.
        videoView.setSource(Uri.parse(getIntent().getStringExtra("url")));
    }
}
