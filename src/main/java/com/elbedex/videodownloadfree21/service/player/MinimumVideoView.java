/*
 * Compact video view that inflates its own layout, hosts a PlayerView and shows a loading bar with
 * buffer icon, a play button, or none of them. Its close and play buttons act on the shared
 * PlayerHolder.controller, not on the player passed to setPlayer. The play button therefore
 * resumes playback only while that static field holds a controller. setPlayer sets the indicators
 * once, when it is called; nothing here updates them later as the player's state changes.
 */
package com.elbedex.videodownloadfree21.service.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.view.d2_2;
import androidx.media3.ui.PlayerView;

public class MinimumVideoView extends RelativeLayout implements View.OnClickListener {

    public PlayerView playerView;
    public ProgressBar loadingBar;
    public ImageView closeButton;
    public ImageView bufferIcon;
    public ImageView playButton;

    /**
     * All three constructors end in initViews, so the child fields are set however the view is
     * created.
     */
    public MinimumVideoView(Context context) {
        super(context);
        initViews(context);
    }

    public MinimumVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MinimumVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root and attach set to true adds the layout's children to
        // this view, which is why the findViewById calls on this view that follow can find them.
        layoutInflater.inflate(2131558791, this, true);
        playerView = (PlayerView) findViewById(2131363062);
        loadingBar = (ProgressBar) findViewById(2131363047);
        closeButton = (ImageView) findViewById(2131362557);
        closeButton.setOnClickListener(new MinimumVideoView$PlayerActionClickListener());
        bufferIcon = (ImageView) findViewById(2131362550);

        playButton = (ImageView) findViewById(2131362566);
        // Resumes playback and hides the play button
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PlayerController controller = PlayerHolder.controller;
                if (controller != null) {
                    try {
                        controller.play();
                    } catch (Exception e) {
                        d2_2.c(e);
                    }
                }
                // The button is hidden even when no controller exists, so a tap with nothing to
                // resume still removes it.
                playButton.setVisibility(GONE);
            }
        });
    }

    @Override
    public final void onClick(View v) {
        
    }

    /**
     * A null player is passed on to the PlayerView but leaves the three indicators unchanged. For
     * a paused player with canDisplayPlay false, only the play button shows; with true, the
     * loading bar and buffer icon show instead. A playing player hides all three.
     */
    public void setPlayer(androidx.media3.exoplayer.n_2 player, boolean canDisplayPlay) {
        playerView.setPlayer(player);
        if (player != null) {
            if (!((androidx.media3.common.c_2) player).isPlaying()) {
                if (canDisplayPlay) {
                    loadingBar.setVisibility(VISIBLE);
                    bufferIcon.setVisibility(VISIBLE);
                    playButton.setVisibility(GONE);
                } else {
                    playButton.setVisibility(VISIBLE);
                    loadingBar.setVisibility(GONE);
                    bufferIcon.setVisibility(GONE);
                }
            } else {
                loadingBar.setVisibility(GONE);
                bufferIcon.setVisibility(GONE);
                playButton.setVisibility(GONE);
            }
        }

    }

    public void setUseController(boolean flag) {
        playerView.setUseController(flag);
    }
}
