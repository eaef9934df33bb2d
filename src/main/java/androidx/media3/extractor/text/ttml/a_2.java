/*
 * Stateless static helpers used by other classes: small string builders that append values in a
 * fixed order and return the builder's text, map and layout-parameter factories, Parcel readers
 * for binder interfaces, an ASN.1 octet extractor, and exception logging through
 * FirebaseEventUtils. No method keeps state between calls, so each can be called from anywhere in
 * any order, and the StringBuilder variants change the caller's builder in place.
 */
package androidx.media3.extractor.text.ttml;

import android.graphics.Color;
import android.os.Parcel;
import android.util.Pair;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.media3.session.IMediaController;

import com.elbedex.videodownloadfree21.utils.FirebaseEventUtils;
import com.google.android.gms.dynamic.IObjectWrapper;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;

public abstract class a_2 {
    public static void A(ArrayList params, String first, String second) {
        params.add(new Pair<>(first, second));
    }

    /**
     * Reads element i of the sequence and unwraps it as an octet string; an index past the end, or
     * an element that is not an octet string, makes the library throw.
     */
    public static byte[] C(ASN1Sequence asn1Sequence, int i) {
        return ASN1OctetString.getInstance(asn1Sequence.getObjectAt(i)).getOctets();
    }

    public static void D(Exception e) {
        FirebaseEventUtils.getInstance().getClass();
        FirebaseEventUtils.logException(e);
    }

    /**
     * Adds the decimal length of digits to base, so a(123, 4) gives 3 + 4 = 7; a negative value
     * counts its minus sign, so a(-5, 0) gives 2.
     */
    public static int a(int digits, int base) {
        return String.valueOf(digits).length() + base;
    }

    /**
     * Computes (a*b + c)*d in int arithmetic, e.g. (2*3 + 1)*4 = 28; large inputs wrap around
     * silently.
     */
    public static int b(int a, int b, int c, int d) {
        return (a * b + c) * d;
    }

    // Utils.dpToPx(view.getContext(), dp) + base, written out so that these helpers need no Utils.
    public static int c(View view, float dp, int base) {
        // Rounds the scaled pixel size up before adding base: with density 2.5 and dp 3, 7.5
        // becomes 8.
        return (int) Math.ceil(view.getResources().getDisplayMetrics().density * dp) + base;
    }

    public static long d() {
        return new Date().getTime();
    }

    public static RelativeLayout.LayoutParams e(int width, int height, int verb, int anchor) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(verb, anchor);
        return layoutParams;
    }

    public static IMediaController f(Parcel parcel) {
        IMediaController f0 = IMediaController.Stub.asInterface(parcel.readStrongBinder());
        // Consumes the int written after the binder so the parcel's read position stays aligned
        // for later reads; its value is dropped.
        parcel.readInt();
        return f0;
    }

    public static IObjectWrapper i(Parcel parcel) {
        IObjectWrapper iObjectWrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled here, so the caller must not touch it after this returns.
        parcel.recycle();
        return iObjectWrapper;
    }

    public static String k(char c2, String str, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        sb.append(c2);
        return sb.toString();
    }

    public static String l(long j, String str, StringBuilder sb) {
        sb.append(str);
        sb.append(j);
        return sb.toString();
    }

    public static String n(Class cls, StringBuilder sb, String str) {
        sb.append(cls.getName());
        sb.append(str);
        return sb.toString();
    }

    public static String o(Exception exc, StringBuilder sb) {
        sb.append(exc.getMessage());
        return sb.toString();
    }

    public static String p(String str, String str2, long j) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(j);
        sb.append(str2);
        return sb.toString();
    }

    public static String q(String str, String str2, String str3, String str4) {
        return str + str2 + str3 + str4;
    }

    public static String r(StringBuilder sb, boolean z, char c2) {
        sb.append(z);
        sb.append(c2);
        return sb.toString();
    }

    public static String s(GeneralSecurityException generalSecurityException, StringBuilder sb) {
        sb.append(generalSecurityException.getMessage());
        return sb.toString();
    }

    public static HashMap t(String key, String value) {
        HashMap hashMap = new HashMap();
        hashMap.put(key, value);
        return hashMap;
    }

    public static HashMap u(String k1, String v1, String k2, String v2) {
        HashMap hashMap = new HashMap();
        hashMap.put(k1, v1);
        hashMap.put(k2, v2);
        return hashMap;
    }

    public static List v() {
        return Collections.synchronizedList(new ArrayList());
    }

    public static void w(int r, int g, int b, HashMap map, String key) {
        map.put(key, Color.rgb(r, g, b));
    }

    public static void x(int trim, StringBuilder sb) {
        // Drops the last trim characters; a trim larger than the builder's length gives a negative
        // length and throws.
        sb.setLength(sb.length() - trim);
    }

    /**
     * Same as D.
     */
    public static void y(Exception exc) {
        FirebaseEventUtils.getInstance().getClass();
        FirebaseEventUtils.logException(exc);
    }

    public static void z(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }
}
