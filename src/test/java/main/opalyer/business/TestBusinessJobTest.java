package main.opalyer.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import main.opalyer.AppHost;
import main.opalyer.Data.TranBundleData;

/**
 * The test screen, which no class starts: it shows the text a type-1 bundle carries and reveals
 * its view on its own.
 */
@RunWith(RobolectricTestRunner.class)
public class TestBusinessJobTest {

    @BeforeClass
    public static void serve() {
        AppHost.serve();
    }

    @Test
    public void theTestScreenOpensWithItsText() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestBusiness.class)
                .putExtra("extra_bundle", new TranBundleData(1, "Winter test 41", ""));
        TestBusiness screen = (TestBusiness) AppHost.start(intent);
        AppHost.runUntil(() -> false, 300);
        assertEquals("Winter test 41", screen.textView.getText().toString());
        assertTrue(AppHost.texts(screen).contains("Winter test 41"));

        // Another type leaves the layout's own text.
        Intent other = new Intent(RuntimeEnvironment.getApplication(), TestBusiness.class)
                .putExtra("extra_bundle", new TranBundleData(2, "Winter test 42", ""));
        TestBusiness second = (TestBusiness) AppHost.start(other);
        assertTrue(!second.textView.getText().toString().equals("Winter test 42"));
    }
}
