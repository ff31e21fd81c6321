package com.mopub.nativeads;

/** Stand-in for the MoPub native SDK (not served here): the view ids a static native ad binds to. */
public class ViewBinder {
    public final int layoutId;

    private ViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    public static class Builder {
        private final int layoutId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder mainImageId(int id) { return this; }
        public Builder iconImageId(int id) { return this; }
        public Builder titleId(int id) { return this; }
        public Builder textId(int id) { return this; }
        public Builder callToActionId(int id) { return this; }
        public Builder privacyInformationIconImageId(int id) { return this; }
        public Builder addExtra(String key, int id) { return this; }

        public ViewBinder build() {
            return new ViewBinder(layoutId);
        }
    }
}
