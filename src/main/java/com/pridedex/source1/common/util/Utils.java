package com.pridedex.source1.common.util;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    public static String formatBytes(long size) {
        String result;
        Locale local = Locale.getDefault();
        if (size < 1024) {
            result = String.format(local, "%d B", size);
        } else if (size < 1048576) {
            result = String.format(local, "%.2f kB", size / 1024.);
        } else if (size < 1073741824) {
            result = String.format(local, "%.2f MB", size / 1024. / 1024.);
        } else {
            result = String.format(local, "%.2f GB", size / 1024. / 1024. / 1024.);
        }
        return result;
    }

    public static String formatNumberYoutube(long number) {
        // Mảng chứa các hậu tố (suffixes) cho các đơn vị khác nhau
        char[] suffixes = new char[]{' ', 'k', 'M', 'B', 'T', 'P', 'E'};

        // Số mũ thập phân của số đã cho (số chữ số trừ 1)
        int digits = (int) Math.floor(Math.log10(number));

        // Xác định chỉ số (index) của đơn vị (unit)
        int index = digits / 3;

        // Từ 1000 trở lên dùng hậu tố, còn lại định dạng có dấu phân cách
        return digits >= 3 && index < suffixes.length ? new DecimalFormat("#0.0").format(number / Math.pow(10, index * 3)) + suffixes[index] : new DecimalFormat("#,##0").format(number);
    }

    public static int getDuration(String str) {
        String[] parts = str.split(":");

        try {
            if (parts.length == 3) { // HH:mm:ss format
                int hours = Integer.parseInt(parts[0]);
                int minutes = Integer.parseInt(parts[1]);
                int seconds = Integer.parseInt(parts[2]);
                return hours * 3600 + minutes * 60 + seconds;
            } else if (parts.length == 2) { // mm:ss format
                int minutes = Integer.parseInt(parts[0]);
                int seconds = Integer.parseInt(parts[1]);
                return minutes * 60 + seconds;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

        return 0;
    }

    public static String getYoutubeId(String url) {
        String videoId = null;
        String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed/)[^#&?]*";

        Matcher matcher = Pattern.compile(pattern).matcher(url);
        if (matcher.find()) {
            videoId = matcher.group();
        }

        return videoId;
    }

    /**
     * Function to convert milliseconds time to
     * Timer Format
     * Hours:Minutes:Seconds
     */
    public static String milliSecondsToTimer(long milliseconds) {
        String finalTimerString = "";
        String secondsString;
        String minutesString;

        // Convert total duration into time
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        // Add hours if there
        if (hours > 0) {
            if (hours < 10) {
                minutesString = "0" + hours;
            } else {
                minutesString = "" + hours;
            }
            finalTimerString = minutesString + ":";
        }

        // Prepending 0 to minutes if it is one digit
        if (minutes < 10) {
            minutesString = "0" + minutes;
        } else {
            minutesString = "" + minutes;
        }

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        finalTimerString = finalTimerString + minutesString + ":" + secondsString;

        // return timer string
        return finalTimerString;
    }
}
