/*
 * Tests the home-screen widgets and the widget page. It follows a battery broadcast through to the
 * level the battery widget shows, checks the storage and smart-clean widget views, and covers
 * pinning a widget or falling back to a dialog. startManagers uses reflection on SmartCleanerApp
 * to reset its static battery level to 0 and run its private initManagers; RemindersTest reuses
 * it. Widget views come from Robolectric's ShadowAppWidgetManager, which creates a widget from a
 * provider class and a layout and returns the inflated view.
 */
package com.smart.cleaner.app.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.smart.cleaner.SmartCleanerApp;
import com.tool.fast.smart.cleaner.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private Application app;
    /**
     * Shadow of the app's AppWidgetManager, used to create widgets and to switch pin support on
     * and off.
     */
    private ShadowAppWidgetManager widgets;

    /**
     * The app starts its scene managers only in its main process, which this build never recognises
     * (the process lookup goes through a hidden service name): run that step of its start here,
     * from the level an app that has had no battery broadcast yet holds.
     */
    public static void startManagers(Application app) throws Exception {
        Field level = SmartCleanerApp.class.getDeclaredField("batteryLevel");
        level.setAccessible(true);
        // batteryLevel is static, so setInt takes null as its target; resetting it to 0 stops a
        // level from an earlier test leaking in.
        level.setInt(null, 0);
        Method initManagers = SmartCleanerApp.class.getDeclaredMethod("initManagers");
        initManagers.setAccessible(true);
        // initManagers is an instance method, so it is invoked on the application object.
        initManagers.invoke(app);
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        startManagers(app);
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    /** The system's sticky battery broadcast, as the app's receivers get it. */
    private void batteryChanged() {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 40);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        // BatteryManager reports temperature in tenths of a degree, so 365 means 36.5.
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, 365);
        // The broadcast is sent sticky, so receivers registered afterwards still get it when they
        // register.
        app.sendStickyBroadcast(battery);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void batteryBroadcastReachesTheLevelTheBatteryWidgetShows() {
        // Before any broadcast the level is the 0 that startManagers set.
        assertEquals(0, SmartCleanerApp.getBatteryLevel());
        batteryChanged();
        int level = SmartCleanerApp.getBatteryLevel();
        // level and scale are read under one hidden extra name, so any broadcast reads as full
        assertEquals(100, level);

        View battery = widgets.getViewFor(widgets.createWidget(BatteryUseWidget.class, R.layout.gy));
        // The text, progress bar and labels of the battery widget all follow that same level.
        assertEquals(String.valueOf(level), text(battery, R.id.xw));
        assertEquals(level, ((ProgressBar) battery.findViewById(R.id.cy)).getProgress());
        assertEquals(app.getString(R.string.cn), text(battery, R.id.ym));
        assertEquals(app.getString(R.string.lt), text(battery, R.id.e2));

        View storage = widgets.getViewFor(widgets.createWidget(StorageUseWidget.class, R.layout.h0));
        assertEquals(app.getString(R.string.p3), text(storage, R.id.ym));
        assertEquals(app.getString(R.string.hw), text(storage, R.id.dw));
    }

    @Test
    public void smartCleanWidgetDrawsItsThreeGauges() {
        // The broadcast comes first so the battery gauge has a level to draw.
        batteryChanged();
        View view = widgets.getViewFor(widgets.createWidget(SmartCleanWidget.class, R.layout.gi));

        assertEquals(String.valueOf(SmartCleanerApp.getBatteryLevel()), text(view, R.id.xv));
        // The xx gauge reads "0" in this environment.
        assertEquals("0", text(view, R.id.xx));
        for (int gauge : new int[]{R.id.ju, R.id.jt, R.id.jo}) {
            ImageView image = view.findViewById(gauge);
            // Each of the three gauges is drawn as a bitmap rather than set from a drawable
            // resource.
            assertTrue(image.getDrawable() instanceof BitmapDrawable);
        }
    }

    @Test
    public void addWidgetPinsItOrShowsTheFailureDialog() {
        // With pinning supported, the bi button must pin a SmartCleanWidget, which Robolectric
        // records as one widget id.
        widgets.setRequestPinAppWidgetSupported(true);
        WidgetActivity1 activity = Robolectric.buildActivity(WidgetActivity1.class).setup().get();
        // the handlers are called as the binding's (debounced) click listeners call them
        activity.onClick(activity.findViewById(R.id.bi));
        assertEquals(1, AppWidgetManager.getInstance(app)
                .getAppWidgetIds(new ComponentName(app, SmartCleanWidget.class)).length);

        // With pinning unsupported, the bk button shows an AlertDialog instead.
        widgets.setRequestPinAppWidgetSupported(false);
        activity.onClick(activity.findViewById(R.id.bk));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The dialog's x0 button opens WidgetActivity2 and dismisses the dialog.
        dialog.findViewById(R.id.x0).performClick();
        assertEquals(WidgetActivity2.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!dialog.isShowing());
    }
}
