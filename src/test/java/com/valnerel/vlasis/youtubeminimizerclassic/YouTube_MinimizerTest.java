/*
 * Checks that the Application Robolectric builds from the manifest is the very object stored in
 * YouTube_Minimizer.instance.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class YouTube_MinimizerTest {
    @Test
    public void manifestApplicationIsTheInstance() {
        assertSame(RuntimeEnvironment.getApplication(), YouTube_Minimizer.instance);
    }
}
