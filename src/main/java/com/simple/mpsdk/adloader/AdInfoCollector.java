/*
 * Gathers the display fields of a loaded native ad (title, body text, images, call to action,
 * icon, rating and similar) into a key-value map and writes them to the log as one block. There
 * are two entry points: reportAd takes a MoPub NativeAd and runs its underlying ad through every
 * type handler, and reportGoogleAd reads a Google native ad directly. Two adapter types are
 * matched by class name and read through reflection. Both entry points clear and refill the same
 * instance map, so each report replaces the previous one's data. Every getter call sits in its own
 * try block, so a failing read skips only that one field.
 */
package com.simple.mpsdk.adloader;

import android.text.TextUtils;

import core.log.Logger;

import com.bytedance.sdk.openadsdk.TTImage;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.GooglePlayServicesNative;
import com.mopub.nativeads.MintegralAdRenderer;
import com.mopub.nativeads.MintegralNative;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.PangleAdRenderer;
import com.mopub.nativeads.StaticNativeAd;
import com.mp.md.simple.StringDecoder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdInfoCollector {
    /**
     * Map keys shared by all extractors. When two handlers match the same ad, the later one's
     * write under a shared key replaces the earlier value.
     */
    protected static final String titleKey = StringDecoder.decode("");
    protected static final String iconUrlKey = StringDecoder.decode("");
    protected static final String mainImageUrlKey = StringDecoder.decode("");
    protected static final String imagesKey = StringDecoder.decode("");
    protected static final String textKey = StringDecoder.decode("");
    protected static final String callToActionKey = StringDecoder.decode("");
    protected static final String privacyIconKey = StringDecoder.decode("");
    protected static final String sponsoredKey = StringDecoder.decode("");
    /**
     * These five keys have no initializer. Because they are static final, the static block below
     * must assign each one exactly once.
     */
    protected static final String starRatingKey;
    protected static final String advertiserKey;
    protected static final String priceKey;
    protected static final String storeKey;
    protected static final String sourceKey;
    /**
     * Working map for the report in progress. It is cleared at the start of each report and read
     * only by the logging step of that same report.
     */
    private Map<String, String> fields = new HashMap<>();

    static {
        StringDecoder.decode("");
        starRatingKey = StringDecoder.decode("");
        advertiserKey = StringDecoder.decode("");
        priceKey = StringDecoder.decode("");
        storeKey = StringDecoder.decode("");
        StringDecoder.decode("");
        sourceKey = StringDecoder.decode("");
    }

    /**
     * Derives a source label from the renderer's runtime type, testing the types in a fixed order
     * so the first match wins. A null ad, or a renderer matching none of the four types, keeps the
     * initial default label.
     */
    private String getAdSource(NativeAd nativeAd) {
        String adSource = StringDecoder.decode("");

        if (nativeAd != null) {
            MoPubAdRenderer  moPubAdRenderer = nativeAd.getMoPubAdRenderer();
            if (moPubAdRenderer instanceof GooglePlayServicesAdRenderer) {
                adSource = StringDecoder.decode("");
            } else if (moPubAdRenderer instanceof FacebookAdRenderer) {
                adSource = StringDecoder.decode("");
            } else if (moPubAdRenderer instanceof PangleAdRenderer) {
                adSource = StringDecoder.decode("");
            } else if (moPubAdRenderer instanceof MintegralAdRenderer) {
                adSource = StringDecoder.decode("");
            }
        }
        return adSource;
    }

    /**
     * Returns whether the ad is a StaticNativeAd and, if so, copies its fields into the map. The
     * Mintegral and Google Play handlers below follow the same instanceof-then-extract pattern.
     */
    private boolean handleStaticAd(BaseNativeAd baseNativeAd) {
        boolean handled = false;
        if (baseNativeAd instanceof StaticNativeAd) {
            handled = true;
            extractStaticFields((StaticNativeAd) baseNativeAd);
        }
        return handled;
    }

    private boolean handleMintegralAd(BaseNativeAd baseNativeAd) {
        boolean handled = false;
        if (baseNativeAd instanceof MintegralNative.MBridgeNativeAd) {
            handled = true;
            extractMintegralFields((MintegralNative.MBridgeNativeAd) baseNativeAd);
        }
        return handled;
    }

    private boolean handleGooglePlayAd(BaseNativeAd baseNativeAd) {
        boolean handled = false;
        if (baseNativeAd instanceof GooglePlayServicesNative.GooglePlayServicesNativeAd) {
            handled = true;
            extractGooglePlayFields((GooglePlayServicesNative.GooglePlayServicesNativeAd) baseNativeAd);
        }
        return handled;
    }

    // Matches the ad by exact class name, since the adapter class may be absent at runtime.
    private boolean handleReflectedBaseAd(BaseNativeAd baseNativeAd) {
        boolean handled = false;
        Class baseClass = null;
        try {
            // If the lookup fails, for example with ClassNotFoundException when the adapter is not
            // packaged, the exception is swallowed and baseClass stays null, so the method returns
            // false without touching the map.
            baseClass = Class.forName(StringDecoder.decode(""));
        } catch (Exception e) {
        }
        if (baseClass != null) {

            String nativeAdClassName = baseNativeAd.getClass().getName();
            String baseClsName = baseClass.getName();
            Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + nativeAdClassName + StringDecoder.decode("") + baseClsName);
            // Compares the exact runtime class name. Unlike instanceof, this does not match
            // subclasses of the looked-up class.
            if (TextUtils.equals(nativeAdClassName, baseClsName)) {
                handled = true;
                extractReflectedFields(baseNativeAd, baseClass);
            }
        }
        return handled;
    }

    /**
     * Uses the same by-name matching as handleReflectedBaseAd, but with a different class. On a
     * match it runs the extractor that unwraps TTImage results into URL strings.
     */
    private boolean handleReflectedTtAd(BaseNativeAd baseNativeAd) {
        boolean handled = false;
        Class ttNativeAdClass = null;
        try {
            ttNativeAdClass = Class.forName(StringDecoder.decode(""));
        } catch (Exception e) {
        }
        if (ttNativeAdClass != null) {
            String nativeAdClassName = baseNativeAd.getClass().getName();
            String ttNativeAdClassName = ttNativeAdClass.getName();
            Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + nativeAdClassName + StringDecoder.decode("") + ttNativeAdClassName);
            if (TextUtils.equals(nativeAdClassName, ttNativeAdClassName)) {
                handled = true;
                extractReflectedTtFields(baseNativeAd, ttNativeAdClass);
            }
        }

        return handled;
    }

    /**
     * Copies the Google Play adapter's fields. Any getter that throws leaves only its own key
     * absent from the map.
     */
    private void extractGooglePlayFields(GooglePlayServicesNative.GooglePlayServicesNativeAd googleNative) {
        if (googleNative != null) {
            try {
                putField(titleKey, googleNative.getTitle());
            } catch (Exception e) {
            }
            try {
                putField(textKey, googleNative.getText());
            } catch (Exception e) {
            }
            try {
                putField(advertiserKey, googleNative.getAdvertiser());
            } catch (Exception e) {
            }
            try {
                putField(mainImageUrlKey, googleNative.getMainImageUrl());
            } catch (Exception e) {
            }
            try {
                putField(imagesKey, googleNative.getMediaView());
            } catch (Exception e) {
            }
            try {
                putField(callToActionKey, googleNative.getCallToAction());
            } catch (Exception e) {
            }
            try {
                putField(iconUrlKey, googleNative.getIconImageUrl());
            } catch (Exception e) {
            }
            try {
                // Calling toString on a null rating throws, and the catch swallows it, so an ad
                // without a rating simply has no rating key.
                putField(starRatingKey, googleNative.getStarRating().toString());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Copies the static ad's fields, including the sponsored label and the privacy icon URL, which
     * the Google Play extractor does not read. Here the main image URL is stored under imagesKey.
     */
    private void extractStaticFields(StaticNativeAd staticNativeAd) {
        if (staticNativeAd != null) {
            try {
                putField(titleKey, staticNativeAd.getTitle());
            } catch (Exception e) {
            }
            try {
                putField(textKey, staticNativeAd.getText());
            } catch (Exception e) {
            }
            try {
                putField(sponsoredKey, staticNativeAd.getSponsored());
            } catch (Exception e) {
            }
            try {
                putField(privacyIconKey, staticNativeAd.getPrivacyInformationIconImageUrl());
            } catch (Exception e) {
            }
            try {
                putField(imagesKey, staticNativeAd.getMainImageUrl());
            } catch (Exception e) {
            }
            try {
                putField(callToActionKey, staticNativeAd.getCallToAction());
            } catch (Exception e) {
            }
            try {
                putField(iconUrlKey, staticNativeAd.getIconImageUrl());
            } catch (Exception e) {
            }
            try {
                putField(starRatingKey, staticNativeAd.getStarRating().toString());
            } catch (Exception e) {
            }

        }
    }

    /**
     * Copies the Mintegral ad's fields. The rating goes through String.valueOf rather than the
     * toString call that the other extractors use.
     */
    private void extractMintegralFields(MintegralNative.MBridgeNativeAd mbNativeAd) {
        if (mbNativeAd != null) {
            try {
                putField(titleKey, mbNativeAd.getTitle());
            } catch (Exception e) {
            }
            try {
                putField(textKey, mbNativeAd.getText());
            } catch (Exception e) {
            }
            try {
                putField(imagesKey, mbNativeAd.getMainImageUrl());
            } catch (Exception e) {
            }
            try {
                putField(callToActionKey, mbNativeAd.getCallToAction());
            } catch (Exception e) {
            }
            try {
                putField(iconUrlKey, mbNativeAd.getIconUrl());
            } catch (Exception e) {
            }
            try {
                putField(starRatingKey, String.valueOf(mbNativeAd.getStarRating()));
            } catch (Exception e) {
            }
        }
    }

    // Invokes a no-argument method by name; returns null on any failure.
    private Object callMethod(Object o, Class<?> nativeCls, String name) {
        Object value = null;
        try {
            // getMethod finds only public methods, inherited ones included, and searches with an
            // empty parameter list, so an overloaded name resolves to its no-argument form.
            Method method = nativeCls.getMethod(name);
            value = method.invoke(o);
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Reads string fields from the reflected adapter by method name. A result that is not a String
     * throws ClassCastException, which is caught, so that key is skipped. A null result is stored
     * under its key as a null value.
     */
    private void extractReflectedFields(BaseNativeAd adaptorNativeAd, Class<?> nativeCls) {
        if (adaptorNativeAd != null && nativeCls != null) {
            try {
                putField(titleKey, (String) callMethod(adaptorNativeAd, nativeCls, StringDecoder.decode("")) );
            } catch (Exception e) {
            }
            try {
                putField(textKey, (String) callMethod(adaptorNativeAd, nativeCls, StringDecoder.decode("")));
            } catch (Exception e) {
            }
            try {
                putField(advertiserKey, (String) callMethod(adaptorNativeAd, nativeCls, StringDecoder.decode("")) );
            } catch (Exception e) {
            }
            try {
                putField(sponsoredKey, (String) callMethod(adaptorNativeAd, nativeCls, StringDecoder.decode("")) );
            } catch (Exception e) {
            }
            try {
                putField(privacyIconKey, (String) callMethod(adaptorNativeAd, nativeCls, StringDecoder.decode("")) );
            } catch (Exception e) {
            }
            try {
                putField(callToActionKey, (String) callMethod(adaptorNativeAd, nativeCls, StringDecoder.decode("")) );
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads text fields directly and image fields as TTImage objects, converting each image to its
     * URL string before storing it.
     */
    private void extractReflectedTtFields(BaseNativeAd adaptorNativeAd, Class<?> nativeCls) {
        if (adaptorNativeAd != null && nativeCls != null) {
            try {
                putField(titleKey, (String) callMethod(adaptorNativeAd, nativeCls, StringDecoder.decode("")));
            } catch (Exception e) {
            }
            try {
                putField(textKey, (String) callMethod(adaptorNativeAd, nativeCls, StringDecoder.decode("")));
            } catch (Exception e) {
            }
            try {
                putField(callToActionKey, (String) callMethod(adaptorNativeAd, nativeCls, StringDecoder.decode("")));
            } catch (Exception e) {
            }
            try {
                // When callMethod returns null, the getImageUrl call throws and the catch skips
                // the icon key. The main image read further down behaves the same way.
                TTImage image = (TTImage) callMethod(adaptorNativeAd, nativeCls, StringDecoder.decode(""));
                putField(iconUrlKey, image.getImageUrl());
            } catch (Exception e) {
            }
            try {
                // Stores the list's toString form. Two images with URLs a and b give "[a, b]". A
                // null or empty list still stores "[]", so imagesKey is present whenever the cast
                // succeeds.
                List<String> imageUrlList = new ArrayList<>();
                List<TTImage> imageList = (List<TTImage>) callMethod(adaptorNativeAd, nativeCls, StringDecoder.decode(""));
                if (imageList != null && !imageList.isEmpty()) {
                    for (TTImage image : imageList) {
                        imageUrlList.add(image.getImageUrl());
                    }
                }
                putField(imagesKey, imageUrlList.toString());
            } catch (Exception e) {
            }
            try {
                TTImage image = (TTImage) callMethod(adaptorNativeAd, nativeCls, StringDecoder.decode("") );
                putField(mainImageUrlKey, image.getImageUrl());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reports a Google native ad. The caller supplies the source label instead of having it
     * derived from a renderer. The steps run in order: clear the map, extract, then log if
     * anything was collected.
     */
    public void reportGoogleAd(com.google.android.gms.ads.nativead.NativeAd nativeAd, String adName, String source) {
        try {
            fields.clear();
        } catch (Exception e) {
        }
        try {
            extractGoogleFields(nativeAd, source);
        } catch (Exception e) {
            Logger.error(StringDecoder.decode(""), StringDecoder.decode("") + e);
        }
        try {
            // The source is stored before any ad getter runs, so this block logs even when every
            // other read fails, for example when nativeAd is null.
            if (fields != null && !fields.isEmpty()) {
                // Builds the block as a header line, then one line per entry (two-space indent,
                // key, separator, value), then a footer. The map is a HashMap, so entry order is
                // not fixed.
                StringBuilder sb = new StringBuilder(StringDecoder.decode("") );
                sb.append("\n");
                for(Map.Entry<String, String> entry : fields.entrySet()) {
                    sb.append("  " + entry.getKey() + StringDecoder.decode("") + entry.getValue());
                    sb.append("\n");
                }
                sb.append(StringDecoder.decode("") );
                Logger.info(StringDecoder.decode(""), adName + StringDecoder.decode("") + sb.toString());
            }
        } catch (Exception e) {
        }
    }


    /**
     * Reads fields through the Google native ad getters. Like the other extractors, a getter that
     * throws or a null link in a call chain skips only that key.
     */
    private void extractGoogleFields(com.google.android.gms.ads.nativead.NativeAd nativeAd, String source) {
        try {
            putField(sourceKey, source);
        } catch (Exception e) {
        }
        try {
            putField(titleKey, nativeAd.getHeadline());
        } catch (Exception e) {
        }
        try {
            putField(textKey, nativeAd.getBody());
        } catch (Exception e) {
        }
        try {
            putField(advertiserKey, nativeAd.getAdvertiser());
        } catch (Exception e) {
        }
        try {
            putField(priceKey, nativeAd.getPrice());
        } catch (Exception e) {
        }
        try {
            putField(storeKey, nativeAd.getStore());
        } catch (Exception e) {
        }

        try {
            ArrayList<String> listURI = new ArrayList<>();
            // Joins the AdChoices text and its image URIs into one value under privacyIconKey.
            // With text T and two images, the value is T, then the separator, then "[u1, u2]". A
            // null AdChoices object skips the whole field.
            List<com.google.android.gms.ads.nativead.NativeAd.Image> imgList = nativeAd.getAdChoicesInfo().getImages();
            for (com.google.android.gms.ads.nativead.NativeAd.Image img : imgList) {
                listURI.add(img.getUri().toString());
            }
            String choicesText = nativeAd.getAdChoicesInfo().getText().toString();
            String listText = listURI.toString();
            String choices = choicesText + StringDecoder.decode("") + listText;
            putField(privacyIconKey,  choices);
        } catch (Exception e) {
        }
        try {

            ArrayList<String> listURI = new ArrayList<>();
            // If getImages returns null, the loop throws before the put, so imagesKey is left
            // unset rather than set to "[]".
            List<com.google.android.gms.ads.nativead.NativeAd.Image> imgList = nativeAd.getImages();
            for (com.google.android.gms.ads.nativead.NativeAd.Image img : imgList) {
                listURI.add(img.getUri().toString());
            }
            putField(imagesKey, listURI.toString());
        } catch (Exception e) {
        }

        try {
            putField(callToActionKey, nativeAd.getCallToAction());
        } catch (Exception e) {
        }

        try {
            putField(iconUrlKey, nativeAd.getIcon().getUri().toString());
        } catch (Exception e) {
        }
        try {
            putField(starRatingKey, nativeAd.getStarRating().toString());
        } catch (Exception e) {
        }

    }

    /**
     * Reports a MoPub ad. All five handlers run in sequence and none stops the rest, so when more
     * than one matches, the later handler's values overwrite shared keys.
     */
    public void reportAd(NativeAd nativeAd, String adName) {
        try {
            fields.clear();
        } catch (Exception e) {
        }
        try {
            // A null nativeAd makes this call throw, and the error is logged. When the base ad
            // itself is null, the three instanceof checks do nothing, and the reflected handlers
            // throw only if their class lookup succeeds.
            BaseNativeAd baseNativeAd = nativeAd.getBaseNativeAd();
            handleStaticAd(baseNativeAd);
            handleMintegralAd(baseNativeAd);
            handleGooglePlayAd(baseNativeAd);
            handleReflectedBaseAd(baseNativeAd);
            handleReflectedTtAd(baseNativeAd);

        } catch (Exception e) {
            Logger.error(StringDecoder.decode(""), StringDecoder.decode("") + e);

        }
        try {
            String source = getAdSource(nativeAd);
            // The source is added only after at least one handler has stored a field, so an ad of
            // an unrecognised type produces no log block. The put also overwrites any earlier
            // value under the source key.
            if (fields != null && !fields.isEmpty()) {
                fields.put(sourceKey, source);
                StringBuilder sb = new StringBuilder(StringDecoder.decode("") );
                sb.append("\n");
                for(Map.Entry<String, String> entry : fields.entrySet()) {
                    sb.append("  " + entry.getKey() + StringDecoder.decode("") + entry.getValue());
                    sb.append("\n");
                }
                sb.append(StringDecoder.decode("") );
                // The source appears both in the header line and as an entry in the block.
                Logger.info(StringDecoder.decode(""), adName + StringDecoder.decode("") + source + StringDecoder.decode("") + sb.toString());
            }
        } catch (Exception e) {
        }
    }

    /**
     * The single write point for every extractor. A repeated key replaces the earlier value, and a
     * null value is stored as is, because HashMap accepts null values.
     */
    protected void putField(String key, String value) {
        fields.put(key, value);
    }
}
