/*
 * Its ViewBinder builder drops the layout and all ids, unlike MoPub's, which keeps them.
 */
package com.mopub.nativeads;

/** Stand-in for MoPub's Mintegral adapter (not served here); subclasses make the view. */
public abstract class MintegralAdRenderer implements MoPubAdRenderer {
    public MintegralAdRenderer(ViewBinder viewBinder) {}

    public static class ViewBinder {
        public static class Builder {
            public Builder(int layoutId) {}

            public Builder iconImageId(int id) { return this; }
            public Builder titleId(int id) { return this; }
            public Builder mainImageId(int id) { return this; }
            public Builder mediaViewId(int id) { return this; }
            public Builder adChoicesId(int id) { return this; }
            public Builder callToActionId(int id) { return this; }
            public Builder textId(int id) { return this; }

            public ViewBinder build() {
                return new ViewBinder();
            }
        }
    }
}
