/*
 * Exercises clipboard recording from copy to delete. StayService is created before each test, and
 * text placed on the system clipboard is stored by ClipboardRepository only while AppSettings has
 * recording on. The tests cover the list screen, select-all and delete, the empty and
 * recording-off views, the switch on ClipboardSettingActivity, and deleting one clip from
 * ClipboardDetailActivity. stored reads the repository directly, so the assertions see what was
 * saved, not just what a screen shows.
 */
package com.smart.cleaner.app.ui.clipboardmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.AppSettings;

import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.service.StayService;
import com.smart.cleaner.data.db.model.security.ClipboardData;
import com.smart.cleaner.utils.ClipboardRepository;
import com.tool.fast.smart.cleaner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClipboardManagerTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Only onCreate is run on the service, and it has to happen before any copy in a test.
        Robolectric.buildService(StayService.class).create();
    }

    private void copy(String text) {
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("clip", text));
    }

    private static List<ClipboardData> stored() {
        return ClipboardRepository.getInstance().getClipboardDataList();
    }

    @Test
    public void copiedTextsAreListedAndDeleteRemovesThem() {
        AppSettings.getInstance().setClipboardRecordEnabled(true);
        copy("first");
        copy("second");

        ClipboardManagerActivity activity = Robolectric.buildActivity(ClipboardManagerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Measured and laid out by hand at 480 by 800 so getChildAt(0) returns a bound row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.f7).getVisibility());
        TextView firstRow = list.getChildAt(0).findViewById(R.id.y0);
        // The newest clip comes first: second was copied last, so it is row 0.
        assertEquals("second", firstRow.getText().toString());

        // the handlers are called as the binding's (debounced) click listeners call them
        activity.onSelectAllClick(activity.findViewById(R.id.jw));
        // After select-all the counter string c1 is formatted with 2, the number of selected
        // clips.
        assertEquals(app.getString(R.string.c1, 2), ((TextView) activity.findViewById(R.id.f8)).getText().toString());
        activity.onDeleteClick(activity.findViewById(R.id.dy));

        assertTrue(stored().isEmpty());
        // With everything deleted the empty view h4 shows text gj; with recording off it shows gl
        // instead, as the next test checks.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.h4).getVisibility());
        assertEquals(app.getString(R.string.gj), ((TextView) activity.findViewById(R.id.y1)).getText().toString());
    }

    @Test
    public void recordingOffSavesNothingAndItsViewLeadsToTheSwitch() {
        AppSettings.getInstance().setClipboardRecordEnabled(false);
        copy("secret");
        // Nothing is stored while recording is off, even with no screen open.
        assertTrue(stored().isEmpty());

        ClipboardManagerActivity activity = Robolectric.buildActivity(ClipboardManagerActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.h4).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.f7).getVisibility());
        assertEquals(app.getString(R.string.gl), ((TextView) activity.findViewById(R.id.y1)).getText().toString());

        activity.findViewById(R.id.h4).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClipboardSettingActivity.class.getName(), next.getComponent().getClassName());

        ClipboardSettingActivity setting = Robolectric.buildActivity(ClipboardSettingActivity.class, next).setup().get();
        ((SwitchCompat) setting.findViewById(R.id.f9)).performClick();
        assertTrue(AppSettings.getInstance().isClipboardRecordEnabled());
        assertEquals(app.getString(R.string.gn), ((TextView) setting.findViewById(R.id.y2)).getText().toString());

        // The next copy is kept without recreating the service.
        copy("now kept");
        assertEquals("now kept", stored().get(0).getData());
    }

    @Test
    public void detailDeleteRemovesThatClip() {
        AppSettings.getInstance().setClipboardRecordEnabled(true);
        copy("keep");
        copy("drop");

        ActivityController<ClipboardManagerActivity> controller =
                Robolectric.buildActivity(ClipboardManagerActivity.class).setup();
        ClipboardManagerActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Row 0 is the newest clip, drop; tapping its text opens the detail screen with that text
        // in the extra.
        list.getChildAt(0).findViewById(R.id.y0).performClick();

        Intent detailIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals("drop", detailIntent.getStringExtra(StringCrypto.decrypt("")));
        ClipboardDetailActivity detail = Robolectric.buildActivity(ClipboardDetailActivity.class, detailIntent).setup().get();
        assertEquals("drop", ((TextView) detail.findViewById(R.id.y5)).getText().toString());
        detail.onDeleteClick();
        assertTrue(detail.isFinishing());
        // The detail screen reports the deletion with RESULT_OK, and that result is passed back to
        // the list activity below before the store is read.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        shadowOf(activity).receiveResult(detailIntent, Activity.RESULT_OK, null);
        List<ClipboardData> left = stored();
        // Only keep remains; the stored list is put into the failure message.
        assertEquals(left.toString(), 1, left.size());
        assertEquals("keep", left.get(0).getData());
    }
}
