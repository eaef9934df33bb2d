/*
 * Static helpers for formatting sizes and durations, reading external storage paths and usage,
 * checking and requesting runtime permissions, keyboard control, dialogs, sharing, media scanning,
 * library start-up and in-app review. The storage getters pass their byte counts to formatFileSize
 * and report "ERROR" on failure, and getSdCardPath builds on getExternalFilesPath. The three
 * permission methods choose their permission array by SDK level, switching to media permissions
 * from API 33. noInternetDialogShown is process-wide state that suppresses repeat no-internet
 * dialogs.
 */
package com.elbedex.videodownloadfree21.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.obnerex.player.CancelDialogClickListener;
import com.elbedex.videodownloadfree21.CancelAdsListener;
import com.elbedex.videodownloadfree21.DismissAdsListener;
import com.elbedex.videodownloadfree21.MainActivity;
import com.elbedex.videodownloadfree21.R;
import com.elbedex.videodownloadfree21.core.alertdialog.DialogActionClickListener;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.pridedex.source1.common.core.ApiHelper;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class Utils {

    /**
     * Storage permissions used by all three permission methods below API 33.
     */
    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * API 33+ set including notifications; requested by requestStoragePermissions and checked by
     * checkAndLogStoragePermission.
     */
    public final static String[] mediaPermissions33 = {
            Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO,
    };
    /**
     * API 33+ set without notifications and checked only by hasStoragePermissions, so a denied
     * notification permission does not fail that check.
     */
    public final static String[] mediaPermissions = {
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO,
    };

    /**
     * Uses decimal units (1 KB = 1000 bytes) and picks the first unit, scanning from largest down,
     * that the size reaches; sizes below 1 throw IllegalArgumentException.
     */
    public static String formatFileSize(long sizeBytes) {
        final String[] dictionary = {
                "TB", "GB", "MB", "KB", "B"
        };
        final long[] sizes = {
                1000L * 1000L * 1000L * 1000L,
                1000L * 1000L * 1000L,
                1000L * 1000L,
                1000L,
                1
        };

        // Zero is rejected too, so a storage getter that computes 0 bytes ends up in its catch and
        // returns "ERROR".
        if (sizeBytes < 1L) {
            throw new IllegalArgumentException("Invalid file size: " + sizeBytes);
        }

        // Find the appropriate unit
        for (int i = 0; i < sizes.length; i++) {
            long sizeUnit = sizes[i];
            if (sizeBytes >= sizeUnit) {
                String unit = dictionary[i];
                double value = sizeBytes;
                if (sizeUnit > 1) {
                    value /= sizeUnit;
                }

                // Up to two decimals with grouping, using the default locale's symbols; in an
                // English locale 1,500,000 gives "1.5 MB", 1,234,567,890 gives "1.23 GB" and 999
                // gives "999 B".
                DecimalFormat df = new DecimalFormat("#,##0.##");
                return df.format(value) + " " + unit;
            }
        }
        return null;
    }


    /**
     * Multiplies dp by display density and rounds up: 10 dp at density 2.625 is 26.25, which
     * becomes 27 px. An input of 0 returns 0 without reading resources.
     */
    public static int dpToPx(Context context, float dp) {
        if (dp == 0) return 0;
        return (int) Math.ceil(context.getResources().getDisplayMetrics().density * dp);
    }


    /**
     * Binary units (1 KB = 1024 bytes) with locale-aware formatting. The thresholds are int
     * products, the largest being 1,073,741,824, which still fits in an int. For example,
     * 5,242,880 gives "5.00 MB" in an English locale.
     */
    public static String formatBytes(long bytes) {
        Locale locale = Locale.getDefault();

        if (bytes < 1024)
            return String.format(locale, "%d B", bytes);
        if (bytes < 1024 * 1024) {
            double kb = (double) bytes / 1024;
            return String.format(locale, "", kb);
        }
        if (bytes < 1024 * 1024 * 1024) {
            double mb = (double) bytes / 1024 / 1024;
            return String.format(locale, "%.2f MB", mb);
        }
        double gb = (double) bytes / 1024 / 1024 / 1024;
        return String.format(locale, "%.2f GB", gb);
    }

    /**
     * Gives HH:MM:SS above one hour and MM:SS otherwise, each field being the remainder within the
     * next larger unit. 3,725,000 ms gives "01:02:05" and 125,000 ms gives "02:05".
     */
    public static String formatDuration(long totalMilliseconds) {
        if (totalMilliseconds > TimeUnit.HOURS.toMillis(1)) {
            return String.format(Locale.US, "%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(totalMilliseconds),
                    TimeUnit.MILLISECONDS.toMinutes(totalMilliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(totalMilliseconds)),
                    TimeUnit.MILLISECONDS.toSeconds(totalMilliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(totalMilliseconds))
            );
        }
        return String.format(Locale.US, "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(totalMilliseconds) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(totalMilliseconds)),
                TimeUnit.MILLISECONDS.toSeconds(totalMilliseconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(totalMilliseconds))
        );
    }


    /**
     * Gives M:SS.t, where the last field is tenths of a second. For 83,456 ms the minutes are 1,
     * the seconds 23 and the tenths (83,456 − 60,000 − 23,000) / 100 = 4, giving "1:23.4"; minutes
     * are not capped at 59.
     */
    public static String formatTimeWithMillis(long duration) {
        int minutes = (int) (duration / 1000 / 60);
        int seconds = (int) (duration / 1000.0 - (minutes * 60));
        int milliseconds = (int) ((duration - (minutes * 60 * 1000) - (seconds * 1000)) / 100);

        return String.format(Locale.US, "%d:%02d.%d", minutes, seconds, milliseconds);
    }

    /**
     * Returns the path of the last directory from getExternalFilesDirs, or an empty result when
     * that entry is null or the lookup throws, for example on an empty array.
     */
    public static String getExternalFilesPath(Context context) {
        try {
            File[] files = ContextCompat.getExternalFilesDirs(context, null);
            File lastFile = files[files.length - 1];
            if (lastFile == null) {
                return "";
            }
            return lastFile.getPath();
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
        return "";
    }

    /** The root of the last external storage, the SD card when one is mounted. */
    public static String getSdCardPath(Context context) {
        String path = getExternalFilesPath(context);
        int androidDir = path.indexOf("/Android/");
        // Cuts the path at "/Android/", so "/storage/ABCD-1234/Android/data/app/files" becomes
        // "/storage/ABCD-1234"; a path without that segment is returned unchanged.
        return androidDir > 0 ? path.substring(0, androidDir) : path;
    }

    /**
     * Reads a string in the given language without touching the app's own configuration: it copies
     * the current configuration, sets the locale and reads from a derived context. "device" stands
     * for the system language.
     */
    public static String getLocalizedString(Context context, int resourceId, String languageCode) {
        if (languageCode.equals("device")) {
            languageCode = Locale.getDefault().getLanguage();
        }

        Locale locale = new Locale(languageCode);

        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);

        Context localizedContext = context.createConfigurationContext(config);

        return localizedContext.getResources().getString(resourceId);
    }

    /**
     * Total bytes are block size times block count, passed to formatFileSize; unmounted storage or
     * any exception gives "ERROR".
     */
    public static String getTotalStorageSize() {
        try {
            String externalStorageState = Environment.getExternalStorageState();
            if (externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
                File externalStorage = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(externalStorage.getPath());

                long blockSize = stat.getBlockSizeLong();
                long totalStorages = stat.getBlockCountLong();

                totalStorages *= blockSize;
                return formatFileSize(totalStorages);
            }
            return "ERROR";
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
        return "ERROR";
    }

    public static String getUsedStorageSize() {
        try {
            String externalStorageState = Environment.getExternalStorageState();
            if (externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
                File externalStorage = Environment.getExternalStorageDirectory();
                StatFs stat = new StatFs(externalStorage.getPath());

                // Used bytes are total minus available. With 4096-byte blocks, 1,000,000 in total
                // and 250,000 available, that is 3,072,000,000 bytes, shown as "3.07 GB"; a
                // completely free volume yields 0 and therefore "ERROR".
                long res = stat.getBlockSizeLong()
                        * stat.getBlockCountLong()
                        - stat.getBlockSizeLong()
                        * stat.getAvailableBlocksLong();

                return formatFileSize(res);
            }
            return "ERROR";
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
        return "ERROR";
    }

    /**
     * True when at least two external files directories are reported, meaning the primary one plus
     * at least one other volume.
     */
    public static boolean hasExternalSdCard(Context context) {

        File[] files = ContextCompat.getExternalFilesDirs(context, null);

        return files.length >= 2;
    }

    /**
     * Every listed permission must be granted; &= folds over all entries without stopping early.
     * From API 33 the notification permission is left out of this check.
     */
    public static boolean hasStoragePermissions(FragmentActivity activity) {
        boolean hasStoragePermission = true;
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = mediaPermissions;
        } else {
            permissions = storagePermissions;
        }
        for (String permission : permissions) {
            hasStoragePermission &= activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        return hasStoragePermission;
    }

    /**
     * Same check as hasStoragePermissions, except that from API 33 notification permission is also
     * required, and the outcome is logged through FirebaseEventUtils before returning.
     */
    public static boolean checkAndLogStoragePermission(MainActivity activity) {
        boolean hasStoragePermission = true;
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = mediaPermissions33;
        } else {
            permissions = storagePermissions;
        }
        for (String permission : permissions) {
            hasStoragePermission &= activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (hasStoragePermission) {
            FirebaseEventUtils.getInstance().logItemEvent(activity, "USER_ALLOW_READ_WRITE_STORAGE", new Bundle());
        } else {
            FirebaseEventUtils.getInstance().logItemEvent(activity, "USER_NOT_ALLOW_READ_WRITE_STORAGE", new Bundle());
        }
        return hasStoragePermission;
    }


    /**
     * Hides the soft keyboard for the window holding the view; the view supplies both the input
     * service and the window token.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Starts the external library with two strings from decrypt3Des and a LibInitCallback that
     * receives its exception reports.
     */
    public static void initLibrary(Context context) {
        ApiHelper.init(context, Sercurity.decrypt3Des(""), Sercurity.decrypt3Des(""), new LibInitCallback());
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. The hours piece appears only when
     * nonzero, with a trailing colon, and minutes and seconds are zero-padded to two digits. For
     * 3,725,000 ms the pieces "01:", "02", ":" and "05" go to a_2.q.
     */
    public static String formatHms(long milliSec) {
        int hours, minutes, seconds;
        String strHours, strMinutes, strSeconds;
        strHours = strMinutes = strSeconds = "";
        hours = (int) (milliSec / (1000 * 60 * 60));
        minutes = (int) ((milliSec % (1000 * 60 * 60)) / (1000 * 60));
        seconds = (int) (((milliSec % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        if (hours > 0) strHours = (hours < 10 ? "0" + hours : String.valueOf(hours)) + ":";
        strMinutes = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
        strSeconds = seconds < 10 ? "0" + seconds : String.valueOf(seconds);
        return androidx.media3.extractor.text.ttml.a_2.q(strHours, strMinutes, ":", strSeconds);
    }

    /**
     * Requests the same permission sets that checkAndLogStoragePermission verifies; the answer
     * reaches the activity's onRequestPermissionsResult with request code 1111.
     */
    public static void requestStoragePermissions(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.requestPermissions(
                    mediaPermissions33,
                    1111
            );
        } else {
            activity.requestPermissions(
                    storagePermissions,
                    1111
            );
        }
    }

    /**
     * Opens a chooser, titled with the app name, for a plain-text ACTION_SEND carrying the link;
     * from API 28 the intent also gets FLAG_ACTIVITY_NEW_TASK.
     */
    public static void shareText(FragmentActivity activity, String link) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        shareIntent.putExtra(Intent.EXTRA_TEXT, link);
        activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.app_name)));
    }

    public static void scanMediaFile(final Context context, String path) {
        // A null MIME type array makes the scanner infer the type from the file extension;
        // ScanCompleteListener is notified when the scan finishes.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, new ScanCompleteListener(context, 0));
    }

    /**
     * Shows a themed dialog with the file path, a copy action and an OK action; cancel and dismiss
     * each get their own listener.
     */
    public static void showFileLocationDialog(Context context, String path) {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogTheme);
        dialog.setContentView(R.layout.dialog_file_location);
        TextView txtPath = dialog.findViewById(R.id.txt_path);
        TextView txtCopy = dialog.findViewById(R.id.txt_copy);
        TextView txtOk = dialog.findViewById(R.id.txt_ok);
        txtPath.setText(path);
        txtCopy.setOnClickListener(new CopyToClipboardListener(context, path, dialog));
        txtOk.setOnClickListener(new DialogActionClickListener(dialog, 11));
        dialog.setOnCancelListener(new CancelAdsListener(1));
        dialog.setOnDismissListener(new DismissAdsListener(2));
        dialog.show();
    }

    /**
     * Once set, showNoInternetDialog returns immediately until the flag is set back to false;
     * nothing in this class clears it.
     */
    public static boolean noInternetDialogShown = false;

    public static void showNoInternetDialog(Context context) {
        try {
            if (noInternetDialogShown) return;
            // Set before the dialog is built, so a failure while building or showing it still
            // blocks later attempts.
            noInternetDialogShown = true;
            // ContextThemeWrapper applies AppTheme whatever the context's theme is; because the
            // dialog is not cancelable, back presses and outside taps don't close it.
            new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppTheme))
                    .setCancelable(false)
                    .setTitle(context.getString(R.string.no_internet_title))
                    .setMessage(context.getString(R.string.no_internet_message))
                    .setPositiveButton(context.getString(R.string.txt_yes), new CancelDialogClickListener(6))
                    .create()
                    .show();
        } catch (Exception e) {
            androidx.media3.extractor.text.ttml.a_2.D(e);
        }
    }

    /**
     * Focuses the field and moves the cursor to the end of its text before forcing the soft
     * keyboard open.
     */
    public static void focusAndShowKeyboard(EditText edt) {
        InputMethodManager imm = (InputMethodManager) edt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        edt.requestFocus();
        edt.setSelection(edt.getText().length());
        imm.showSoftInput(edt, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Logs the rate event first, so it is recorded even when no review dialog appears; the review
     * flow launches only if the asynchronous request succeeds, and failures are ignored.
     */
    public static void requestAppReview(Activity activity) {
        // Firebase Event
        FirebaseEventUtils.getInstance().logItemEvent(activity, "USER_RATE_APP", new Bundle());

        ReviewManager reviewManager = ReviewManagerFactory.create(activity);
        reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewManager.launchReviewFlow(activity, task.getResult());
            }
        });
    }

}
