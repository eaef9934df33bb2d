/*
 * Broadcast receiver that reacts to system screen and user events for a VideoPlayerPiP. The
 * constructor builds the filter. registerEvent and removeEvent attach and detach the receiver on
 * the stored context, and until setPlayer supplies a player every broadcast is ignored. Screen-off
 * enters PiP when the player is not already in it, and user-present clears the player's stopped
 * flag.
 */
package com.elbedex.videodownloadfree21.service.player.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.media3.extractor.text.ttml.a_2;

import com.elbedex.videodownloadfree21.service.player.VideoPlayerPiP;

public class HardwareReceiver extends BroadcastReceiver {
    public final Context context;
    public final IntentFilter filter;
    public VideoPlayerPiP player;

    public HardwareReceiver(Context context) {
        this.context=context;
        filter=new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_MEDIA_BUTTON);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_ANSWER);
        filter.addAction(Intent.ACTION_USER_PRESENT);
    }

    @Override
    public final void onReceive(final Context context, Intent intent) {
        try {
            String action=intent.getAction();
            if (player==null)return;
            // Close-system-dialogs with reason homekey or recentapps is recognised but changes
            // nothing, and registered actions other than screen-off and user-present leave the
            // player untouched.
            if(action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            {
                String reason=intent.getStringExtra("reason");
                if(reason!=null){
                    if(reason.equals("homekey"))
                    {
                        // home press: nothing to do
                    }else if(reason.equals("recentapps")){
                        // recent apps press: nothing to do
                    }
                }
            }else if(action.equals(Intent.ACTION_SCREEN_OFF)){
                if(!player.inPictureInPicture)player.enterPip();
            }else if(action.equals(Intent.ACTION_SCREEN_ON)){
                // screen on: nothing to do
            }else if(action.equals(Intent.ACTION_USER_PRESENT)){
                player.stopped=false;
            }
        }catch (Exception e){
          // Exceptions raised while handling go to a_2.D, so onReceive itself does not throw.
          a_2.D(e);
        }
    }

    public void setPlayer(VideoPlayerPiP player) {
        this.player = player;
    }

    /**
     * Each registerEvent needs a matching removeEvent on the same context; Android throws
     * IllegalArgumentException when unregistering a receiver that is not registered.
     */
    public void registerEvent() {
        context.registerReceiver(this, filter);
    }

    public void removeEvent() {
        context.unregisterReceiver(this);
    }

    public interface HardwareActionListener{
    }
}
