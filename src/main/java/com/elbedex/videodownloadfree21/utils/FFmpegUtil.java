package com.elbedex.videodownloadfree21.utils;

public class FFmpegUtil {

    /**
     * Formats as HH:MM:SS.mmm, e.g. 3723045 ms gives "01:02:03.045"; hours past 99 simply print
     * more digits.
     */
    public static String formatTime(long milliseconds) {
        String finalTimerString = "";
        String secondsString = "";
        String minuteString = "";
        // Convert total duration into time
        long hours = (milliseconds / (1000 * 60 * 60));
        long minutes = (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000;
        long milli = (milliseconds % (1000 * 60 * 60)) % (1000 * 60) % 1000;
        // Prepending 0 to hours if it is one digit
        if (hours < 10) {
            finalTimerString = "0";
        }
        finalTimerString += hours + ":";
        // Prepending 0 to minutes if it is one digit
        if (minutes < 10) {
            minuteString = "0" + minutes;
        } else {
            minuteString = "" + minutes;
        }
        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }
        finalTimerString = finalTimerString + minuteString + ":" + secondsString + "."
                + (milli < 10 ? "00" : milli < 100 ? "0" : "") + milli;
        // return timer string
        return finalTimerString;
    }

    /**
     * Declares no methods, so implementers have nothing to override.
     */
    public interface FFmpegConvertCallback {
    }
}
