package app.adstate;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.bridge.EventSink;
import app.bridge.NetStatsReporter;
import app.callback.AdCallback;
import app.config.AdSlotConfig;
import app.device.DeviceIdManager;
import base.ad.AdEvent;
import base.ad.AdListener;
import base.ad.AdEventListener;
import com.mp.md.simple.MPR;
import com.simple.mpsdk.adloader.AdMobLoader;
import com.simple.mpsdk.adloader.AppLovinAdLoader;
import com.simple.mpsdk.adloader.BaseLoader;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad SDK's front: per ad slot of the config it makes the loader of the slot's network, loads
 * and keeps its ad, says whether one is ready (isAdReady) and shows it. Each loader reports to
 * NetStatsReporter, which hands the events on to the listener the app sets here.
 */
public class AdStateStore {
    /** A request for a slot that has no config, or no loader for its network. */
    private static final int NOT_CONFIGURED = 1;

    private static AdStateStore instance;

    private final Context context;
    private final Map<String, Slot> slots = new HashMap<>();
    private EventSink listener;
    private String impDataClass;
    private String impDataMethod;

    private AdStateStore(Context context) {
        this.context = context;
        MPR.register((Application) context);
    }

    public static synchronized AdStateStore get(Context context) {
        if (instance == null) {
            instance = new AdStateStore(context.getApplicationContext());
        }
        return instance;
    }

    public static AdStateStore getInstance(Context context) {
        return get(context);
    }

    /** Reads the ad config. */
    public void init() {
        DeviceIdManager.getInstance(context).init();
    }

    /** The raw config value under the key, or null. */
    public String getStoredValue(String key) {
        return DeviceIdManager.getInstance(context).getConfigValue(key);
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public EventSink getListener() {
        return listener;
    }

    /** The static method (Context, String) that takes each paid event as impression-data JSON. */
    public void register(String className, String methodName) {
        impDataClass = className;
        impDataMethod = methodName;
    }

    /** True when the slot has an ad loaded and not yet shown. */
    public boolean isAdReady(String id) {
        Slot slot = slot(id);
        return slot != null && slot.loader.isInterstitialReady();
    }

    /** Loads the slot's ad ahead of its show; nothing is told of the result. */
    public void preloadAd(String id) {
        requestAd(id, null);
    }

    /** Loads the slot's ad; the callback hears once whether it loaded. */
    public void requestAd(String id, AdCallback callback) {
        Slot slot = slot(id);
        if (slot == null) {
            if (callback != null) {
                callback.onAdFailed(id, String.valueOf(NOT_CONFIGURED));
            }
            return;
        }
        if (callback != null) {
            slot.pending.add(callback);
        }
        slot.load();
    }

    /**
     * Loads the slot's ad with the callback as the slot's listener: it hears the load, and a failed
     * load or the close of the shown ad as onAdFailed.
     */
    public void requestAdListener(String id, AdCallback callback) {
        Slot slot = slot(id);
        if (slot == null) {
            callback.onAdFailed(id, String.valueOf(NOT_CONFIGURED));
            return;
        }
        slot.listener = callback;
        slot.load();
    }

    /** Shows the slot's ad when one is ready. */
    public void showAd(String id) {
        Slot slot = slot(id);
        if (slot != null && slot.loader.isInterstitialReady()) {
            slot.loader.showInterstitial();
        }
    }

    private Slot slot(String id) {
        Slot slot = slots.get(id);
        if (slot == null) {
            AdSlotConfig config = DeviceIdManager.getInstance(context).getConfigEntry(id);
            BaseLoader loader = config == null ? null : createLoader(config);
            if (loader == null) {
                return null;
            }
            slot = new Slot(id, loader);
            loader.initialize(context, config);
            loader.setCallback(slot);
            loader.setEventSink(NetStatsReporter.getInstance());
            slots.put(id, slot);
        }
        return slot;
    }

    /** The loader whose network the slot names. */
    private BaseLoader createLoader(AdSlotConfig config) {
        BaseLoader[] loaders = {new AdMobLoader(), new AppLovinAdLoader()};
        for (BaseLoader loader : loaders) {
            if (TextUtils.equals(config.getNetwork(), loader.getProviderName())) {
                return loader;
            }
        }
        return null;
    }

    /** Hands a paid event to the registered method, as the impression data it reads. */
    private void sendImpData(BaseLoader loader, String ecpm) {
        if (impDataClass == null) {
            return;
        }
        try {
            JSONObject data = new JSONObject()
                    .put("adunit_format", loader.getAdFormat())
                    .put("adunit_id", loader.getAdUnitId())
                    .put("publisher_revenue", Double.parseDouble(ecpm));
            Class.forName(impDataClass).getMethod(impDataMethod, Context.class, String.class).invoke(null, context, data.toString());
        } catch (Exception e) {
            // a method that is gone or fails takes no more data
        }
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    /** One slot: its loader, the callbacks waiting for its load and its listener. */
    private class Slot implements AdListener {
        final String id;
        final BaseLoader loader;
        final List<AdCallback> pending = new ArrayList<>();
        AdCallback listener;

        Slot(String id, BaseLoader loader) {
            this.id = id;
            this.loader = loader;
        }

        void load() {
            if (!loader.isLoading()) {
                loader.loadInterstitialAd();
            }
        }

        @Override
        public void onAdLoaded(BaseLoader loader) {
            List<AdCallback> callbacks = new ArrayList<>(pending);
            pending.clear();
            if (listener != null) {
                callbacks.add(listener);
            }
            for (AdCallback callback : callbacks) {
                callback.onAdLoaded(id, text(loader.getAdUnitId()), text(loader.getProviderName()));
            }
        }

        @Override
        public void onAdLoadFailed(int error) {
            List<AdCallback> callbacks = new ArrayList<>(pending);
            pending.clear();
            if (listener != null) {
                callbacks.add(listener);
                listener = null;
            }
            for (AdCallback callback : callbacks) {
                callback.onAdFailed(id, String.valueOf(error));
            }
        }

        @Override
        public void onAdDismiss() {
            AdCallback closed = listener;
            listener = null;
            if (closed != null) {
                closed.onAdFailed(id, "");
            }
        }

        @Override
        public void onAdRevenue(String ecpm) {
            sendImpData(loader, ecpm);
        }

        @Override
        public void onAdImpression(AdEvent event) {
        }

        @Override
        public void onAdClick(String network) {
        }

        @Override
        public void onAdShow() {
        }
    }
}
