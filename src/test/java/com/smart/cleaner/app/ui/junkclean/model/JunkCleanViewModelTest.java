/*
 * Checks that the JunkCleanViewModel singleton's create flag reads FALSE at first and TRUE after
 * updateJunkCleanCreateData. Because INSTANCE is shared state, the first assertion expects that no
 * update was made earlier.
 */
package com.smart.cleaner.app.ui.junkclean.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanViewModelTest {

    @Test
    public void startsNotCreatedAndTurnsCreated() {
        assertEquals(Boolean.FALSE, JunkCleanViewModel.INSTANCE.getJunkCleanCreateModel().getValue());

        JunkCleanViewModel.INSTANCE.updateJunkCleanCreateData();

        assertEquals(Boolean.TRUE, JunkCleanViewModel.INSTANCE.getJunkCleanCreateModel().getValue());
    }
}
