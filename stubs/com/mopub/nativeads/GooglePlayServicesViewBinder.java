package com.mopub.nativeads;

/** Stand-in for MoPub's AdMob adapter (not served here): the view ids a native ad binds to. */
public class GooglePlayServicesViewBinder {
    public static class Builder {
        public Builder(int layoutId) {}

        public Builder mediaLayoutId(int id) { return this; }
        public Builder iconImageId(int id) { return this; }
        public Builder titleId(int id) { return this; }
        public Builder textId(int id) { return this; }
        public Builder callToActionId(int id) { return this; }
        public Builder privacyInformationIconImageId(int id) { return this; }

        public GooglePlayServicesViewBinder build() {
            return new GooglePlayServicesViewBinder();
        }
    }
}
