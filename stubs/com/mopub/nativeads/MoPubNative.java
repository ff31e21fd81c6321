package com.mopub.nativeads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the MoPub native SDK (not served here): holds the renderers for a native ad unit. */
public class MoPubNative {
    private final List<MoPubAdRenderer> renderers = new ArrayList<>();

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        renderers.add(renderer);
    }
}
