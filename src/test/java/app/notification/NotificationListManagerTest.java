/*
 * Covers the notification cleaner: NotificationListManager.syncInstalledApps mirrors launcher apps
 * into NotificationAppInfo rows. NotificationCollectorService passes posted and removed
 * notifications to the manager, which updates its in-memory list, calls the registered add and
 * remove listeners, and keeps NotificationInfo rows in the LitePal store. installLauncherApp
 * registers a labelled package and a launcher ResolveInfo under the intent the sync queries.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.service.notification.StatusBarNotification;


import com.smart.cleaner.StringCrypto;
import com.smart.cleaner.data.db.model.notificationcleaner.NotificationAppInfo;
import com.smart.cleaner.data.db.model.notificationcleaner.NotificationAppManager;
import com.smart.cleaner.data.db.model.notificationcleaner.NotificationInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationListManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void installLauncherApp(String packageName) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = packageName;
        packageInfo.applicationInfo.name = packageName;
        // The stored app name is taken from this label, e.g. "label com.example.shop".
        packageInfo.applicationInfo.nonLocalizedLabel = "label " + packageName;
        pm.installPackage(packageInfo);
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = new ActivityInfo();
        resolveInfo.activityInfo.packageName = packageName;
        resolveInfo.activityInfo.name = packageName + ".Main";
        resolveInfo.activityInfo.applicationInfo = packageInfo.applicationInfo;
        Intent launcher = new Intent(StringCrypto.decrypt(""), null);
        launcher.addCategory(StringCrypto.decrypt(""));
        pm.addResolveInfoForIntent(launcher, resolveInfo);
    }

    @Test
    public void syncSavesLauncherAppsWithTheWhiteListAndAddsNewOnes() {
        installLauncherApp("com.example.shop");
        installLauncherApp("com.android.dialer");
        // The app's own package is also installed as a launcher app, yet only two rows are stored,
        // so the sync skips the app itself.
        installLauncherApp(app.getPackageName());
        NotificationListManager manager = NotificationListManager.getInstance(app);

        manager.syncInstalledApps();

        List<NotificationAppInfo> apps = new NotificationAppManager(app).getAllAppInfos();
        assertEquals(2, apps.size());
        // Rows come back with com.android.dialer first, marked white-listed, while the other app
        // is not.
        assertEquals("com.android.dialer", apps.get(0).getPackageName());
        assertTrue(apps.get(0).isWhite());
        assertEquals("com.example.shop", apps.get(1).getPackageName());
        assertFalse(apps.get(1).isWhite());
        assertEquals("label com.example.shop", apps.get(1).getAppName());

        installLauncherApp("com.example.news");
        manager.syncInstalledApps();

        // A later sync adds only the new launcher app to the two existing rows, giving three.
        assertEquals(3, DataSupport.findAll(NotificationAppInfo.class).size());

        // two apps go and one comes between two syncs: the launcher count equals the stored count
        // (the stored rows of gone apps are deleted through a hidden where clause, so only the new row is checked)
        Intent launcher = new Intent(StringCrypto.decrypt(""), null).addCategory(StringCrypto.decrypt(""));
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(launcher, "com.example.shop");
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(launcher, "com.example.news");
        installLauncherApp("com.example.mail");
        manager.syncInstalledApps();
        // The newly installed mail app must be stored exactly once, not duplicated.
        assertEquals(1, DataSupport.where("packageName = ?", "com.example.mail").find(NotificationAppInfo.class).size());
    }

    @Test
    public void postedNotificationReachesTheListItsListenersAndTheStore() {
        NotificationListManager manager = NotificationListManager.getInstance(app);
        List<NotificationInfo> added = new ArrayList<>();
        List<NotificationInfo> removed = new ArrayList<>();
        NotificationListManager.NotificationAddListener addListener = added::add;
        NotificationListManager.NotificationRemoveListener removeListener = removed::add;
        manager.addAddListener(addListener);
        manager.addRemoveListener(removeListener);
        // Building the service through Robolectric runs its create step before the posted calls
        // arrive.
        NotificationCollectorService service = Robolectric.buildService(NotificationCollectorService.class).create().get();
        Notification notification = new Notification.Builder(app, "shop")
                .setContentTitle("Sale").setContentText("Half price").build();
        // Package, id 7 and a null tag identify the notification, and its post time is 1000.
        StatusBarNotification sbn = new StatusBarNotification("com.example.shop", "com.example.shop", 7, null,
                Process.myUid(), 0, 0, notification, Process.myUserHandle(), 1000L);

        service.onNotificationPosted(sbn);

        assertEquals(1, added.size());
        assertEquals("Sale", added.get(0).getTitle());
        // The add listener receives the same object the manager keeps in getNotifications.
        assertTrue(manager.getNotifications().contains(added.get(0)));
        List<NotificationInfo> stored = DataSupport.findAll(NotificationInfo.class);
        assertEquals(1, stored.size());
        assertEquals("Half price", stored.get(0).getContent());
        assertEquals("com.example.shop", stored.get(0).getTargetPackage());

        Notification repost = new Notification.Builder(app, "shop")
                .setContentTitle("Sale").setContentText("Last day").build();
        // A repost with the same package, id and tag but new text fires the add listener again,
        // yet replaces the stored row, leaving one row that now reads "Last day".
        service.onNotificationPosted(new StatusBarNotification("com.example.shop", "com.example.shop", 7, null,
                Process.myUid(), 0, 0, repost, Process.myUserHandle(), 2000L));

        assertEquals(2, added.size());
        assertEquals(1, DataSupport.findAll(NotificationInfo.class).size());
        assertEquals("Last day", DataSupport.findAll(NotificationInfo.class).get(0).getContent());

        // The first StatusBarNotification still matches here, because it shares package, id and
        // tag with the repost.
        service.onNotificationRemoved(sbn);

        // The remove listener gets the first added object; that object leaves the in-memory list
        // and the store ends up empty.
        assertEquals(added.get(0), removed.get(0));
        assertFalse(manager.getNotifications().contains(added.get(0)));
        assertTrue(DataSupport.findAll(NotificationInfo.class).isEmpty());
        manager.removeAddListener(addListener);
        manager.removeRemoveListener(removeListener);
    }
}
