/*
 * Checks under Robolectric that the application built from the manifest is SmartCleanerApp and
 * that it starts DService as its first service.
 */
package com.smart.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.smart.cleaner.app.service.DService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmartCleanerAppTest {

    @Test
    public void theManifestsApplicationStartsTheForegroundService() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SmartCleanerApp);
        // getNextStartedService hands back the earliest started service not yet read, so DService
        // has to be the first service the application starts, not merely one of them.
        assertEquals(DService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // with its strings hidden the process name is never found, so the main-process start does not run
        assertFalse(((SmartCleanerApp) app).isMainProcess());
    }
}
