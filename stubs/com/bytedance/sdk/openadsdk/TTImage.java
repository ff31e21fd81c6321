package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle SDK (not served here): an ad image by its address. */
public class TTImage {
    private final String imageUrl;

    public TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
