/*
 * The builder ignores every id and builds an empty binder, which the renderer's constructor also
 * drops.
 */
package com.mopub.nativeads;

/** Stand-in for MoPub's Audience Network adapter (not served here); subclasses make the view. */
public abstract class FacebookAdRenderer implements MoPubAdRenderer {
    public FacebookAdRenderer(FacebookViewBinder viewBinder) {}

    public static class FacebookViewBinder {
        public static class Builder {
            public Builder(int layoutId) {}

            public Builder titleId(int id) { return this; }
            public Builder textId(int id) { return this; }
            public Builder advertiserNameId(int id) { return this; }
            public Builder callToActionId(int id) { return this; }
            public Builder mediaViewId(int id) { return this; }
            public Builder adIconViewId(int id) { return this; }
            public Builder adChoicesRelativeLayoutId(int id) { return this; }

            public FacebookViewBinder build() {
                return new FacebookViewBinder();
            }
        }
    }
}
