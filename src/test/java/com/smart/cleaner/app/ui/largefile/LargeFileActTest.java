/*
 * Runs LargeFileAct end to end under Robolectric. Files written through LargeFileScannerTest.write
 * are scanned on Rx threads, shown in a grouped list, chosen, and deleted through a content
 * provider registered under the media authority. The Media provider records which table each path
 * was deleted from, or throws SecurityException when refuse is set. waitUntil bridges the
 * background work and the main looper by idling it in a polling loop. freshScan resets the scanner
 * state and registers the provider before each test, and cleanAll performs the shared scan,
 * select-all and confirm sequence.
 */
package com.smart.cleaner.app.ui.largefile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.app.ui.cleanresult.CleanResultActivity;
import com.smart.cleaner.data.largefile.LargeFileScanner;
import com.smart.cleaner.utils.FileSizeFormatter;
import com.tool.fast.smart.cleaner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static com.smart.cleaner.data.largefile.LargeFileScannerTest.write;

@RunWith(RobolectricTestRunner.class)
public class LargeFileActTest {
    /**
     * 1024 * 1024 is int arithmetic giving 1048576, which fits before widening to long; products
     * such as 20 * MB are then computed in long.
     */
    static final long MB = 1024 * 1024;

    /** Runs the main looper until the condition holds (the scan and the deletes run on Rx threads). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 200 polls of 50 ms, about 10 seconds, before the final assertion fails.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails with an AssertionError if the condition is still false after the last poll.
        assertTrue(condition.getAsBoolean());
    }

    /** The media store: takes each delete (path to table), or refuses it as for another app's media. */
    static class Media extends ContentProvider {
        final Map<String, Uri> deleted = new HashMap<>();
        boolean refuse;
        @Override public int delete(Uri uri, String where, String[] args) {
            // A refused delete, as for media owned by another app; the activity is expected to log
            // this message.
            if (refuse) throw new SecurityException("not owned");
            // args[0] is the first selection argument, the file path, mapped to the table URI it
            // was deleted from; a second delete of the same path overwrites the entry.
            deleted.put(args[0], uri);
            return 1;
        }
        /**
         * Only delete carries behaviour; the other overrides return empty results.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * JUnit makes a new test instance per test, so deleted starts empty and refuse false each
     * time.
     */
    final Media media = new Media();

    @Before
    public void freshScan() {
        // Puts the shared scanner's state back to 0 so each test's activity scans the files that
        // test wrote.
        LargeFileScanner.INSTANCE.state().set(0);
        // MediaStore URIs use the authority "media", so every delete the activity sends to them
        // reaches this provider.
        ShadowContentResolver.registerProviderInternal("media", media);
    }

    /** Scans, chooses every file and confirms the clean. */
    static LargeFileAct cleanAll() throws Exception {
        // setup drives the activity through create, start, post-create, resume and visible.
        LargeFileAct activity = Robolectric.buildActivity(LargeFileAct.class).setup().get();
        View content = activity.findViewById(R.id.content_container);
        // The content container turning visible marks the scan result as shown, after which rows
        // can be chosen.
        waitUntil(() -> content.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.iv_select_all).performClick();
        activity.findViewById(R.id.clean_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return activity;
    }

    @Test
    public void cleanDeletesEachFileFromTheMediaTableOfItsType() throws Exception {
        // One file each in a video, image, audio and document folder, so every media table is
        // exercised once.
        File video = write("DCIM/a.mp4", 20 * MB);
        File image = write("Pictures/b.jpg", 12 * MB);
        File audio = write("Music/c.mp3", 11 * MB);
        File document = write("Download/d.pdf", 15 * MB);
        LargeFileAct activity = cleanAll();
        // The activity finishes once the deletes have completed.
        waitUntil(activity::isFinishing);
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, media.deleted.get(video.getAbsolutePath()));
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media.deleted.get(image.getAbsolutePath()));
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, media.deleted.get(audio.getAbsolutePath()));
        // A document has no typed media table, so it is deleted through the generic Files table of
        // the external volume.
        assertEquals(MediaStore.Files.getContentUri("external"), media.deleted.get(document.getAbsolutePath()));
    }

    @Test
    public void aRefusedDeleteIsLoggedAndNoResultIsShown() throws Exception {
        write("DCIM/a.mp4", 20 * MB);
        // Every delete now throws SecurityException.
        media.refuse = true;
        LargeFileAct activity = cleanAll();
        // The failure is logged at ERROR under the tag LargeFileAct, with the exception message as
        // the log text.
        waitUntil(() -> ShadowLog.getLogsForTag("LargeFileAct").stream()
                .anyMatch(log -> log.type == Log.ERROR && "not owned".equals(log.msg)));
        // With the delete refused, the activity stays open and goes on to no result.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void scansGroupsByTypeThenCleansTheChosenGroupAndOpensResult() throws Exception {
        write("DCIM/a.mp4", 20 * MB);
        write("Pictures/b.jpg", 12 * MB);
        write("Download/c.pdf", 15 * MB);
        LargeFileAct activity = Robolectric.buildActivity(LargeFileAct.class).setup().get();
        View content = activity.findViewById(R.id.content_container);
        waitUntil(() -> content.getVisibility() == View.VISIBLE);

        RecyclerView list = activity.findViewById(R.id.item_list);
        // Five rows with the groups collapsed; select all below adds one row per file, giving 5 +
        // 3.
        assertEquals(5, list.getAdapter().getItemCount());
        // The total is 20 + 12 + 15 = 47 MB, formatted by FileSizeFormatter.
        assertEquals(FileSizeFormatter.format(47 * MB),
                ((TextView) activity.findViewById(R.id.total_size_tv)).getText().toString());
        TextView clean = activity.findViewById(R.id.clean_btn);
        activity.findViewById(R.id.iv_select_all).performClick();
        assertEquals(5 + 3, list.getAdapter().getItemCount());
        // The clean button reads string hw, a space, and the chosen size.
        assertEquals(activity.getString(R.string.hw) + " " + FileSizeFormatter.format(47 * MB), clean.getText().toString());
        // A second click clears the choice, so only the group checked below is chosen.
        activity.findViewById(R.id.iv_select_all).performClick();
        // Idle so the list has bound its rows before a view holder is read.
        shadowOf(Looper.getMainLooper()).idle();

        // the video group alone
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.largefile_group_check).performClick();
        // The first group holds only the 20 MB video, so the button shows that size alone.
        String videos = FileSizeFormatter.format(20 * MB);
        assertEquals(activity.getString(R.string.hw) + " " + videos, clean.getText().toString());
        clean.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Finishing means the chosen deletes are done and the result screen was started.
        waitUntil(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), next.getComponent().getClassName());
        // The result screen receives string j5 formatted with the freed size, under the extra key
        // given by StringCrypto.decrypt.
        assertEquals(activity.getString(R.string.j5, videos), next.getStringExtra(StringCrypto.decrypt("")));
    }
}
