/*
 * Loads images into ImageViews with Glide and shows a placeholder drawable until the image
 * arrives. Album art is fetched from the MediaStore albumart content URI with the album id
 * appended. Null, empty or non-numeric ids fall back to id -1. URI and file loads go through
 * loadUriImage, which skips null arguments and passes Glide failures to a_2.D.
 */
package com.elbedex.videodownloadfree21.utils;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.media3.extractor.text.ttml.a_2;

import com.bumptech.glide.Glide;
import com.elbedex.videodownloadfree21.R;

import java.io.File;

public class ImageUtils {

    public static void loadImage(Context context, String link, ImageView imageView) {
        if (context == null || link == null || imageView == null) return;
        Glide.with(context).load(link).placeholder(R.drawable.default_video_art).into(imageView);
    }

    public static void loadAlbumArt(Context context, String albumId, ImageView imageView) {
        Uri albumArt = Uri.parse("content://media/external/audio/albumart");
        Uri uri = null;
        try {
            if (albumId == null || albumId.isEmpty()) uri = ContentUris.withAppendedId(albumArt, -1);
            else uri = ContentUris.withAppendedId(albumArt, Long.parseLong(albumId));
        } catch (Exception e) {
            a_2.D(e);
        }
        try {
            if (uri == null) uri = ContentUris.withAppendedId(albumArt, -1);
        } catch (Exception e) {
            a_2.D(e);
        }
        loadUriImage(context, uri, imageView, R.drawable.default_song_art);
    }

    /**
     * Binds Glide to the application context rather than the caller's, so the request follows the
     * application's lifecycle. The id argument is the placeholder drawable.
     */
    public static void loadUriImage(Context context, Uri uri, ImageView imageView, int id) {
        if (context == null || uri == null || imageView == null) return;
        try {
            Glide.with(context.getApplicationContext()).load(uri)
                    .placeholder(id).into(imageView);
        } catch (Exception e) {
            a_2.D(e);
        }
    }

    public static void loadFileImage(Context context, String uri, ImageView imageView) {
        loadUriImage(context, Uri.fromFile(new File(uri)), imageView,
                R.drawable.default_video_art);
    }
}
