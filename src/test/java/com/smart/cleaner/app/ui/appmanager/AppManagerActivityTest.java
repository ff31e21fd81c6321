/*
 * Installs fake packages with install times and code sizes into Robolectric's package-manager and
 * storage-stats shadows, then opens AppManagerActivity and checks its list. The list is filled and
 * sized in the background, so each test first polls with awaitLoaded. rows binds one view holder
 * per adapter position by hand instead of relying on RecyclerView layout, and keeps only
 * com.example. packages, so other packages in the test environment don't change the counts. One
 * test covers the sort modes; the other checks that chosen apps open their settings pages one at a
 * time.
 */
package com.smart.cleaner.app.ui.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.app.ui.appmanager.holder.AppInfoViewHolder;
import com.tool.fast.smart.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppManagerActivityTest {

    /**
     * Registers the package and a StorageStats entry for the current user on the default volume;
     * codeBytes is the size the row is expected to show.
     */
    private static void install(String packageName, String label, long installTime, long bytes) {
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = packageName;
        pkg.firstInstallTime = installTime;
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = packageName;
        pkg.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);
        StorageStats stats = new StorageStats();
        stats.codeBytes = bytes;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, packageName, Process.myUserHandle(), stats);
    }

    /** The example apps' rows, bound by the adapter, in list order. */
    private static List<AppInfoViewHolder> rows(AppManagerAdapter adapter) {
        // A new holder is made for every position, so the returned holders never share views
        // recycled from another row.
        List<AppInfoViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            AppInfoViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            adapter.onBindViewHolder(holder, i);
            if (holder.entry.info.packageName.startsWith("com.example.")) {
                rows.add(holder);
            }
        }
        return rows;
    }

    private static List<String> titles(AppManagerAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (AppInfoViewHolder holder : rows(adapter)) {
            titles.add(holder.mTitle.getText().toString());
        }
        return titles;
    }

    /** Waits until the example apps are listed with their sizes. */
    private static void awaitLoaded(AppManagerAdapter adapter, int count) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            int sized = 0;
            for (AppInfoViewHolder holder : rows(adapter)) {
                if (holder.entry.sizeText != null) {
                    sized++;
                }
            }
            if (sized == count) {
                return;
            }
            Thread.sleep(50);
        }
    }

    @Test
    public void listsInstalledAppsInEachSortMode() throws Exception {
        install("com.example.b", "Beta", 3000L, 10L);
        install("com.example.a", "Alpha", 1000L, 30L);
        install("com.example.c", "Gamma", 2000L, 20L);
        ActivityController<AppManagerActivity> controller = Robolectric.buildActivity(AppManagerActivity.class).setup();
        AppManagerActivity activity = controller.get();
        AppManagerAdapter adapter = (AppManagerAdapter) ((RecyclerView) activity.findViewById(R.id.app_list)).getAdapter();

        awaitLoaded(adapter, 3);

        // The default order matches the labels, Alpha, Beta, Gamma. Alpha has 30 code bytes, so
        // its size text begins with 30.
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), titles(adapter));
        assertTrue(rows(adapter).get(0).mSize.getText().toString().startsWith("30"));
        adapter.setSortMode(0);
        // Alpha, Gamma, Beta fits both descending size (30, 20, 10) and ascending install time
        // (1000, 2000, 3000); this data does not tell the two apart.
        assertEquals(Arrays.asList("Alpha", "Gamma", "Beta"), titles(adapter));
        adapter.setSortMode(2);
        // Beta, Gamma, Alpha fits both ascending size (10, 20, 30) and descending install time
        // (3000, 2000, 1000).
        assertEquals(Arrays.asList("Beta", "Gamma", "Alpha"), titles(adapter));
        adapter.setSortMode(3);
        // For mode 3 only the row count is checked, so its order is left open.
        assertEquals(3, titles(adapter).size());
        controller.pause().stop().destroy();
    }

    @Test
    public void chosenAppsOpenTheirSettingsOneAfterAnother() throws Exception {
        install("com.example.a", "Alpha", 1000L, 30L);
        install("com.example.b", "Beta", 2000L, 10L);
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        AppManagerAdapter adapter = (AppManagerAdapter) ((RecyclerView) activity.findViewById(R.id.app_list)).getAdapter();
        awaitLoaded(adapter, 2);
        Button open = activity.findViewById(R.id.app_open_settings);
        // With no row checked the settings button starts disabled; checking the rows enables it.
        assertTrue(!open.isEnabled());

        for (AppInfoViewHolder holder : rows(adapter)) {
            holder.checkBox.setChecked(true);
        }
        assertTrue(open.isEnabled());

        open.performClick();
        // One click starts only the first settings page. The next starts when the previous result
        // comes back, faked here with receiveResult and result code 0.
        Intent first = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The intent data ends with the package name, Alpha first and then Beta, following the
        // list order.
        assertTrue(first.getData().toString().endsWith("com.example.a"));
        shadowOf(activity).receiveResult(first, 0, null);
        Intent second = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(second.getData().toString().endsWith("com.example.b"));
        shadowOf(activity).receiveResult(second, 0, null);
        // After the last app's result comes back, the button is disabled again.
        assertTrue(!open.isEnabled());
    }
}
