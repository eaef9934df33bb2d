/*
 * Turns media-button broadcasts into action intents for MusicService. Next, previous, stop, pause
 * and play keys map straight to a command that is sent at once. Presses of the headset hook and
 * play/pause keys are counted, and mediaHandler later turns the count into toggle-pause, skip or
 * rewind. A partial wake lock is held while such a decision is pending. All state is static, so it
 * is shared by every receiver instance and by direct callers of handleMediaKeyEvent.
 */
package com.elbedex.videodownloadfree21.service.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.view.KeyEvent;

import androidx.media3.extractor.text.ttml.a_2;
import androidx.room.c_2;

import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;

public class MediaButtonIntentReceiver extends BroadcastReceiver {
    /**
     * Message code for a pending click decision; the message's arg1 carries the click count and
     * obj the context.
     */
    private static final int MSG_LONGPRESS_TIMEOUT = 2;
    public static PowerManager.WakeLock wakeLock = null;
    /**
     * Persists between broadcasts so several separate presses can add up to one multi-click.
     */
    public static int clickCount = 0;
    public static long lastClickTime = 0;

    /**
     * Once true, sendMediaAction no longer calls startService; nothing in this class sets it back
     * to false.
     */
    public static boolean serviceStarted = false;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (handleMediaKeyEvent(context, intent)) {
            // Aborting an ordered broadcast keeps lower-priority receivers from acting on the same
            // key.
            if (isOrderedBroadcast()) {
                abortBroadcast();
            }
        }
    }

    /**
     * Returns true only for the first ACTION_DOWN of a mapped key; key-up events, repeats,
     * unmapped keys and other actions return false, so onReceive leaves the broadcast alone.
     */
    public static boolean handleMediaKeyEvent(final Context context, Intent intent) {
        String command = null;

        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

            if (event == null)
                return false;

            int keycode = event.getKeyCode();
            int action = event.getAction();
            long eventTime = event.getEventTime();

            if (eventTime == 0)
                eventTime = System.currentTimeMillis();

            switch (keycode) {
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    command = "com.elbedex.videodownloadfree21.skip";
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    command = "com.elbedex.videodownloadfree21.rewind";
                    break;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    command = "com.elbedex.videodownloadfree21.stop";
                    break;
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    command = "com.elbedex.videodownloadfree21.togglepause";
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    command = "com.elbedex.videodownloadfree21.pause";
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    command = "com.elbedex.videodownloadfree21.play";
                    break;
            }

            if (command != null) {
                if (action == KeyEvent.ACTION_DOWN) {
                    if (event.getRepeatCount() == 0) {
                        // Only the first event of a sequence is handled, repeats are ignored
                        if (keycode == KeyEvent.KEYCODE_HEADSETHOOK || keycode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                            // Presses closer than 400 ms apart add up. Example: presses at 1000
                            // and 1300 give a count of 2, while a press at 1800 (500 ms later)
                            // resets the count and then makes it 1.
                            if (eventTime - lastClickTime >= 400) {
                                clickCount = 0;
                            }

                            clickCount++;

                            // Only the newest count may fire, so any decision still pending from
                            // an earlier press is cancelled.
                            mediaHandler.removeMessages(MSG_LONGPRESS_TIMEOUT);

                            Message msg = mediaHandler.obtainMessage(MSG_LONGPRESS_TIMEOUT, clickCount, 0, context);

                            long delay = 0;

                            // With fewer than three clicks, it waits 400 ms for more. The third
                            // click fires at once with arg1 3, which means rewind, because the
                            // message already captured the count before it was reset here.
                            if (clickCount < 3) {
                                delay = 400;
                            } else {
                                clickCount = 0;
                            }

                            lastClickTime = eventTime;

                            if (wakeLock == null) {
                                PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
                                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, ":MusicPlayer headset button");
                                // With reference counting off, one release in mediaHandler frees
                                // the lock however many times it was acquired.
                                wakeLock.setReferenceCounted(false);
                            }

                            // The timeout keeps the wake lock from being held indefinitely
                            wakeLock.acquire(10000);

                            mediaHandler.sendMessageDelayed(msg, delay);

                        } else {
                            // Keys other than hook and play/pause need no counting and are
                            // dispatched at once without a wake lock.
                            sendMediaAction(context, command);
                        }
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static void sendMediaAction(final Context context, final String command) {
        try {
            Intent i = new Intent(context, MusicService.class);
            i.setAction(command);

            if (!serviceStarted) {
                serviceStarted = true;
                try {
                    context.startService(i);
                } catch (Exception e) {
                    FirebaseEventUtils.getInstance().logException(e);
                }
            }

            // Any earlier scheduled run is removed first, so rapid commands push the single
            // delayed run 500 ms past the latest one.
            if (resetHandler != null && resetRunnable != null) {
                resetHandler.removeCallbacks(resetRunnable);
            }

            if (resetHandler == null) {
                resetHandler = new Handler();
            }

            if (resetRunnable == null) {
                resetRunnable = new c_2(1);
            }

            resetHandler.postDelayed(resetRunnable, 500);
        } catch (final Exception e) {
            a_2.D(e);
        }
    }

    public static Handler resetHandler = null;
    public static c_2 resetRunnable = null;

    /**
     * Runs on the main looper, so the delayed click decisions are handled on the UI thread
     * whatever thread posted them.
     */
    public static final Handler mediaHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            String command = null;

            if (msg.what == MSG_LONGPRESS_TIMEOUT) {
                int clickCount = msg.arg1;

                // Counts of 1, 2 and 3 map to toggle pause, skip and rewind; any other count sends
                // nothing.
                switch (clickCount) {
                    case 1:
                        command = "com.elbedex.videodownloadfree21.togglepause";
                        break;
                    case 2:
                        command = "com.elbedex.videodownloadfree21.skip";
                        break;
                    case 3:
                        command = "com.elbedex.videodownloadfree21.rewind";
                        break;
                    default:
                        break;
                }

                if (command != null) {
                    sendMediaAction((Context) msg.obj, command);
                }
            }

            // Release the wake lock
            if (!mediaHandler.hasMessages(MSG_LONGPRESS_TIMEOUT) && wakeLock != null) {
                wakeLock.release();
                wakeLock = null;
            }
        }
    };
}
