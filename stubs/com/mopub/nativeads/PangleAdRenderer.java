package com.mopub.nativeads;

/** Stand-in for MoPub's Pangle adapter (not served here); subclasses make the view. */
public abstract class PangleAdRenderer implements MoPubAdRenderer {
    public PangleAdRenderer(PangleAdViewBinder viewBinder) {}
}
