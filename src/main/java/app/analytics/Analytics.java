/*
 * Sends app analytics events to a common dispatcher and sets up the AppLog and Flurry SDKs. Event
 * names and parameter keys are decrypted once, when the class loads, and kept in constants. The
 * many wrapper methods each pick one of these names and pass it on to sendEventWithParams, which
 * logs the call and hands event, value and params to ModuleRouter.dispatchAll. The report methods
 * use the context stored by setAppContext, so until that call runs they pass a null context. Each
 * permission guide call sends two events: one chosen by guide type and one shared by all types.
 */
package app.analytics;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import app.bridge.ModuleRouter;
import core.log.DebugLog;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.ILogger;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.picker.Picker;
import com.flurry.android.FlurryAgent;
import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.data.permissionguide.PermissionGuideInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Analytics {

    /**
     * Context used by the report methods, which take no context argument; it stays null until
     * setAppContext runs.
     */
    private static Context appContext;

    /**
     * Field initializers and the static block run in textual order, so this value is decrypted
     * before any assignment inside the block.
     */
    public static final String keyJson = StringCrypto.decrypt("");

    /**
     * Parameter keys that sendPermissionGuideEvent uses for the guide's title, status and detail
     * values.
     */
    public static final String keyPermTitle;

    public static final String keyPermStatus;

    public static final String keyPermDetail;

    /**
     * Event names for sendPermissionGuideStart: a default, one name each for guide types 1, 2, 3
     * and 6, and one name sent for every type.
     */
    public static final String permEventDefault;

    public static final String permEvent1;

    public static final String permEvent2;

    public static final String permEvent3;

    public static final String permEvent6;

    public static final String permEventAll;

    /**
     * Event names for sendPermissionGuideResult, laid out like the set above.
     */
    public static final String permEventDefault2;

    public static final String permEvent1Alt;

    public static final String permEvent2Alt;

    public static final String permEvent3Alt;

    public static final String permEvent6Alt;

    public static final String permEventAllAlt;

    /**
     * Event names for sendPermissionGuideDetail, laid out like the set above.
     */
    public static final String permEventDefault3;

    public static final String permEvent1Beta;

    public static final String permEvent2Beta;

    public static final String permEvent3Beta;

    public static final String permEvent6Beta;

    public static final String permEventAllBeta;

    /**
     * Name sent by sendDefaultEvent; the names below are sent one each by sendEventFromA through
     * sendEventFromZ.
     */
    public static final String defaultEvent;
    public static final String eventHintA;
    public static final String eventHintB;
    public static final String eventHintC;
    public static final String eventHintD;
    public static final String eventHintE;
    public static final String eventHintF;
    public static final String eventHintG;
    public static final String eventHintX;
    public static final String eventHintY;
    public static final String eventHintZ;

    /**
     * Tag for the message logged at the end of initAnalytics.
     */
    private static final String logTag;

    static {
        // Results of some decrypt calls are not kept
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        // Each blank final must be assigned exactly once in this block, or the class will not
        // compile.
        keyPermTitle = StringCrypto.decrypt("");
        keyPermStatus = StringCrypto.decrypt("");
        keyPermDetail = StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        permEventDefault = StringCrypto.decrypt("");
        permEvent1 = StringCrypto.decrypt("");
        permEvent2 = StringCrypto.decrypt("");
        permEvent3 = StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        permEvent6 = StringCrypto.decrypt("");
        permEventAll = StringCrypto.decrypt("");
        permEventDefault2 = StringCrypto.decrypt("");
        permEvent1Alt = StringCrypto.decrypt("");
        permEvent2Alt = StringCrypto.decrypt("");
        permEvent3Alt = StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        permEvent6Alt = StringCrypto.decrypt("");
        permEventAllAlt = StringCrypto.decrypt("");
        permEventDefault3 = StringCrypto.decrypt("");
        permEvent1Beta = StringCrypto.decrypt("");
        permEvent2Beta = StringCrypto.decrypt("");
        permEvent3Beta = StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        permEvent6Beta = StringCrypto.decrypt("");
        permEventAllBeta = StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        defaultEvent = StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        eventHintA = StringCrypto.decrypt("");
        eventHintB = StringCrypto.decrypt("");
        eventHintC = StringCrypto.decrypt("");
        eventHintD = StringCrypto.decrypt("");
        eventHintE = StringCrypto.decrypt("");
        eventHintF = StringCrypto.decrypt("");
        eventHintG = StringCrypto.decrypt("");
        eventHintX = StringCrypto.decrypt("");
        eventHintY = StringCrypto.decrypt("");
        eventHintZ = StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        StringCrypto.decrypt("");
        // logTag is assigned last, so no earlier statement in this block can read it.
        logTag = StringCrypto.decrypt("");
    }

    /**
     * Stores the context exactly as given; unlike AppContextHolder it does not call
     * getApplicationContext.
     */
    public static void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * Configures and starts the AppLog SDK with two decrypted values, the picker, A/B testing and
     * auto start enabled, H5 collection disabled, and SDK log output sent to DebugLog.
     */
    public static void initAnalytics(Application application) {
        //初始化 AppLog 统计
        InitConfig config = new InitConfig(StringCrypto.decrypt(""), StringCrypto.decrypt("")); // 设置业务参数
        // 设置上传的域名
        config.setUriConfig(1);
        // 设置 Picker
        config.setPicker(new Picker(application,config));

        //开启 AB TEST 功能
        config.setAbEnable(true);

        //自动启动
        config.setAutoStart(true);

        //不采集h5页面日志
        config.setH5CollectEnable(false);

        // Only the SDK's message is forwarded to DebugLog; the throwable is not passed on.
        config.setLogger(new ILogger() {
            @Override
            public void log(String message, Throwable throwable) {
                DebugLog.i(StringCrypto.decrypt(""), message);
            }
        });
        // Init comes after every setter so the SDK reads the complete configuration.
        AppLog.init(application, config);
        Log.d(logTag, StringCrypto.decrypt(""));
    }

    /**
     * sendLegacyEvent takes value before event, so the empty string here is the value and event
     * stays the event name; no params are sent.
     */
    public static void sendEvent(Context context, String event) {
        sendLegacyEvent(context, "", event);
    }

    /**
     * Same as sendEvent.
     */
    public static void logEvent(Context context, String event) {
        sendEvent(context, event);
    }

    /**
     * Sends event and value with no params.
     */
    public static void logEventValue(Context context, String event, String value) {
        sendRawEvent(context, event, value);
    }

    /**
     * Sets a user profile field rather than sending an event.
     */
    public static void logKeyValue(String key, String value) {
        putJsonField(key, value);
    }

    /**
     * The four notification methods send eventHintA, B, C and D in that order, through the
     * matching sendEventFrom method.
     */
    public static void logNotificationGuideClick(Context context) {
        sendEventFromA(context);
    }

    public static void logNotificationAccessUnavailable(Context context) {
        sendEventFromB(context);
    }

    public static void logNotificationAccessShown(Context context) {
        sendEventFromC(context);
    }

    public static void logNotificationAccessGranted(Context context) {
        sendEventFromD(context);
    }

    /**
     * Takes value before event, the reverse of sendEventWithParams; swapping the two sends the
     * value as the event name.
     */
    @Deprecated
    public static void sendLegacyEvent(Context context, String value, String event) {
        sendEventWithParams(context, event, value, null);
    }

    /**
     * Every event path ends here. Null params, from sendRawEvent and sendLegacyEvent, and a null
     * value, from sendPermissionGuideEvent, are both passed on, and string concatenation shows
     * them as "null" in the debug log.
     */
    public static void sendEventWithParams(Context context, String event, String value, Map<String, Object> params) {
        DebugLog.i(DebugLog.TAG, StringCrypto.decrypt("") + event + StringCrypto.decrypt("") + value + StringCrypto.decrypt("") + params);
        ModuleRouter.dispatchAll(context, event, value, params);
    }

    public static void sendDefaultEvent(Context context) {
        sendEvent(context, defaultEvent);
    }

    public static void sendRawEvent(Context context, String event, String value) {
        sendEventWithParams(context, event, value, null);
    }

    /**
     * Uses the stored appContext. The four report methods differ only in their decrypted event
     * name.
     */
    public static void reportEvent(String value) {
        sendLegacyEvent(appContext, value, StringCrypto.decrypt(""));
    }

    public static void reportUser(String value) {
        sendLegacyEvent(appContext, value, StringCrypto.decrypt(""));
    }

    public static void reportScreen(String value) {
        sendLegacyEvent(appContext, value, StringCrypto.decrypt(""));
    }

    public static void reportDefault(String value) {
        sendLegacyEvent(appContext, value, StringCrypto.decrypt(""));
    }

    public static void sendEventFromA(Context context) {
        sendEvent(context, eventHintA);
    }

    public static void sendEventFromB(Context context) {
        sendEvent(context, eventHintB);
    }

    public static void sendEventFromC(Context context) {
        sendEvent(context, eventHintC);
    }

    public static void sendEventFromD(Context context) {
        sendEvent(context, eventHintD);
    }

    public static void sendEventFromE(Context context) {
        sendEvent(context, eventHintE);
    }

    public static void sendEventFromF(Context context) {
        sendEvent(context, eventHintF);
    }

    public static void sendEventFromG(Context context) {
        sendEvent(context, eventHintG);
    }

    public static void sendEventFromX(Context context) {
        sendEvent(context, eventHintX);
    }

    public static void sendEventFromY(Context context) {
        sendEvent(context, eventHintY);
    }

    public static void sendEventFromZ(Context context) {
        sendEvent(context, eventHintZ);
    }

    /**
     * Builds a params map from the guide's title, status and detail, each turned into a String
     * with String.valueOf, and sends it with a null value. A null guideInfo throws
     * NullPointerException on the first field read.
     */
    private static void sendPermissionGuideEvent(Context context, String event, PermissionGuideInfo guideInfo) {
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(keyPermTitle, String.valueOf(guideInfo.title));
        params.put(keyPermStatus, String.valueOf(guideInfo.status));
        params.put(keyPermDetail, String.valueOf(guideInfo.detail));
        sendEventWithParams(context, event, null, params);
    }

    /**
     * guideTypes 1, 2, 3 and 6 select their own names; 0, 4, 5 and any other value keep
     * permEventDefault. For example, guideType 5 sends permEventDefault and then permEventAll. The
     * shared event is always sent second.
     */
    public static void sendPermissionGuideStart(Context context, PermissionGuideInfo guideInfo) {
        String event = permEventDefault;
        switch (guideInfo.guideType) {
            case 0:
                break;
            case 1:
                event = permEvent1;
                break;
            case 2:
                event = permEvent2;
                break;
            case 3:
                event = permEvent3;
                break;
            case 4:
            // Case 6 comes after default, but a switch matches by value, not by position, so 6
            // still reaches its own branch.
            case 5:
            default:
                break;
            case 6:
                event = permEvent6;
                break;
        }
        sendPermissionGuideEvent(context, event, guideInfo);
        sendPermissionGuideEvent(context, permEventAll, guideInfo);
    }

    /**
     * Same mapping as sendPermissionGuideStart, using the Alt names and permEventAllAlt.
     */
    public static void sendPermissionGuideResult(Context context, PermissionGuideInfo guideInfo) {
        String event = permEventDefault2;
        switch (guideInfo.guideType) {
            case 0:
                break;
            case 1:
                event = permEvent1Alt;
                break;
            case 2:
                event = permEvent2Alt;
                break;
            case 3:
                event = permEvent3Alt;
                break;
            case 4:
            case 5:
            default:
                break;
            case 6:
                event = permEvent6Alt;
                break;
        }
        sendPermissionGuideEvent(context, event, guideInfo);
        sendPermissionGuideEvent(context, permEventAllAlt, guideInfo);
    }

    /**
     * Same mapping again, using the Beta names and permEventAllBeta.
     */
    public static void sendPermissionGuideDetail(Context context, PermissionGuideInfo guideInfo) {
        String event = permEventDefault3;
        switch (guideInfo.guideType) {
            case 0:
                break;
            case 1:
                event = permEvent1Beta;
                break;
            case 2:
                event = permEvent2Beta;
                break;
            case 3:
                event = permEvent3Beta;
                break;
            case 4:
            case 5:
            default:
                break;
            case 6:
                event = permEvent6Beta;
                break;
        }
        sendPermissionGuideEvent(context, event, guideInfo);
        sendPermissionGuideEvent(context, permEventAllBeta, guideInfo);
    }

    /**
     * Starts Flurry with logging enabled, passing the decrypted string as the API key argument of
     * build.
     */
    public static void initFlurry(Context context) {
        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .build(context, StringCrypto.decrypt(""));
    }

    /**
     * Wraps one pair in a JSONObject and sets it as an AppLog profile property. A null key throws
     * JSONException, which is printed, and nothing is set; a null value leaves the object empty.
     */
    public static void putJsonField(String key, String value) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(key, value);
            AppLog.profileSet(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
