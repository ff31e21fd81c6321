/*
 * Every getter gives null, an empty list or an empty AdChoicesInfo, and the paid-event listener is
 * dropped; a real ad carries the served assets.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

import java.util.Collections;
import java.util.List;

/** Stand-in for Google Mobile Ads (not served here): a plain native ad with no content. */
public class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract Uri getUri();
    }

    public static class AdChoicesInfo {
        public List<Image> getImages() {
            return Collections.emptyList();
        }

        public CharSequence getText() {
            return "";
        }
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo(null);
    }

    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public List<Image> getImages() {
        return Collections.emptyList();
    }

    public AdChoicesInfo getAdChoicesInfo() {
        return new AdChoicesInfo();
    }
}
