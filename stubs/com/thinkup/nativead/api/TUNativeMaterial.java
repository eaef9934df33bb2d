// Stand-in for ThinkUp (TopOn)'s TUNativeMaterial (the ads SDK is not rebuilt): the texts and
// images of a native ad.
package com.thinkup.nativead.api;

public interface TUNativeMaterial {
    String getTitle();

    String getDescriptionText();

    String getIconImageUrl();

    String getMainImageUrl();

    String getCallToActionText();
}
