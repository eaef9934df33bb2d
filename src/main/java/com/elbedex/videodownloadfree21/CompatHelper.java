/*
 * Thin static wrappers around platform calls that exist only from API level 31: a mirror-tiled
 * blur RenderEffect, applying an effect to a RenderNode, reading a window's rounded corners, and
 * requesting package checksums. Call them only on devices at that level or newer, because older
 * platforms lack these classes and methods. The class holds only static members.
 */
package com.elbedex.videodownloadfree21;

import android.content.pm.PackageManager;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.view.RoundedCorner;
import android.view.WindowInsets;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;
import java.util.List;

public abstract class CompatHelper {
    /**
     * f and f2 are the blur radii along x and y. MIRROR tiling reflects edge pixels outward, so
     * the blur keeps its edges instead of fading to transparent near the bounds.
     */
    public static RenderEffect createBlurEffect(float f, float f2) {
        return RenderEffect.createBlurEffect(f, f2, Shader.TileMode.MIRROR);
    }

    public static void applyRenderEffect(RenderNode renderNode, RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }

    /**
     * getRoundedCorner returns null when the display has no rounded corner at the requested
     * position, so callers must null-check the result.
     */
    public static RoundedCorner topLeftCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(0);
    }

    public static RoundedCorner topRightCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(1);
    }

    /**
     * Passing false leaves split APKs out. The list names trusted installers, and the checksums
     * arrive asynchronously on the listener. NameNotFoundException is thrown for an unknown
     * package name.
     */
    public static void requestPackageChecksums(PackageManager packageManager, String str, ArrayList arrayList, PackageManager.OnChecksumsReadyListener onChecksumsReadyListener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(str, false, 8, arrayList, onChecksumsReadyListener);
    }

    public static void requestPackageChecksumsAds(PackageManager packageManager, String str, ArrayList arrayList, PackageManager.OnChecksumsReadyListener checksumsListener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // The ads SDK's checksums listener is passed here.
        packageManager.requestChecksums(str, false, 8, arrayList, checksumsListener);
    }

    /**
     * Makes the same request as the ArrayList variants but accepts any List of trusted installers.
     */
    public static void requestPackageChecksumsList(PackageManager packageManager, String str, List list, PackageManager.OnChecksumsReadyListener onChecksumsReadyListener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(str, false, 8, list, onChecksumsReadyListener);
    }
}
