/*
 * Robolectric tests for removing ads: subscribing through the menu offer, a purchase the billing
 * client already reports as owned, the paid patch package and the version it must have, and the ad
 * counter that decides when an ad is loaded. Each test launches the activity and then reads its
 * isAdFree, purchaseStatus and snackbar fields and the visibility of the adsRemoval menu item.
 * Counter values are written to ad_counter_preferences before the launch, because the launch reads
 * them. subscribe opens the offer, clears the recorded broadcasts and accepts, so only broadcasts
 * sent after the acceptance remain.
 */
package com.valnerel.vlasis.youtubeminimizerclassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.unity3d.ads.UnityAds;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Remove ads: the subscription against the billing stand-in, the paid patch, and the ads. */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {
    /**
     * Robolectric's application, whose shadow records broadcasts and installed packages.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void subscribingWithoutPaymentGrantsNothing() throws Exception {
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        subscribe();
        // Since subscribe cleared the broadcasts before accepting, index 0 is the first one the
        // purchase flow sent.
        assertEquals("Wakeup_To_Restore_Notification", shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertFalse(a.isAdFree);
        // An unpaid subscription leaves the status at "none", and the offer stays in the menu.
        assertEquals("none", a.purchaseStatus);
        assertTrue(Minimize_Activity.navigationView.getMenu().findItem(R.id.adsRemoval).isVisible());
    }

    @Test
    public void billingServiceDownEndsInTheErrorStatus() throws Exception {
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        // With the billing connection ended first, the purchase attempt ends in "error".
        a.billingClient.endConnection();
        subscribe();
        assertEquals("error", a.purchaseStatus);
        assertFalse(a.isAdFree);
    }

    @Test
    public void anOwnedSubscriptionRemovesTheOfferAndTheAds() throws Exception {
        // A counter of 10 would already make an ad due, so a null snackbar below shows that an
        // owned subscription skips the ad.
        app.getSharedPreferences("ad_counter_preferences", 0).edit().putInt("ad_counter", 10).commit();
        // The billing client reports this purchase as owned; finally resets it so later tests
        // start with nothing owned.
        BillingClient.setOwnedPurchasesForTest(Collections.singletonList(
                new Purchase("{\"productId\":\"ads_free_patch_classic\",\"purchaseToken\":\"t\"}", "")));
        try {
            Minimize_Activity a = (Minimize_Activity) AppHost.launch();
            assertTrue(a.isAdFree);
            assertFalse(Minimize_Activity.navigationView.getMenu().findItem(R.id.adsRemoval).isVisible());
            assertNull(a.snackbar);
        } finally {
            BillingClient.setOwnedPurchasesForTest(Collections.emptyList());
        }
    }

    @Test
    public void thePaidPatchCountsOnlyInVersion12() throws Exception {
        app.getSharedPreferences("ad_counter_preferences", 0).edit().putInt("ad_counter", 10).commit();
        PackageInfo patch = new PackageInfo();
        patch.packageName = "com.valnerel.vlasis.minimizerpaidpatch";
        // Version 1.1 is not accepted: the launch shows the update dialog instead of treating the
        // patch as installed.
        patch.versionName = "1.1";
        shadowOf(app.getPackageManager()).installPackage(patch);
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        assertFalse(a.isPaidPatchInstalled());
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Update now", update.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

        patch.versionName = "1.2";
        // Reinstalling with version 1.2 and launching again hides the offer and skips the ad.
        shadowOf(app.getPackageManager()).installPackage(patch);
        Minimize_Activity b = (Minimize_Activity) AppHost.launch();
        assertTrue(b.isPaidPatchInstalled());
        assertFalse(Minimize_Activity.navigationView.getMenu().findItem(R.id.adsRemoval).isVisible());
        assertNull(b.snackbar);

        // The result of isPaidPatchInstalled follows the installed package on each call, so
        // deleting the package turns it false again.
        shadowOf(app.getPackageManager()).deletePackage(patch.packageName);
        assertFalse(b.isPaidPatchInstalled());
    }

    @Test
    public void anAdIsAskedForOnceTheCounterReachesTheServersIntervalAndTheAppGoesOnWithout() throws Exception {
        // Each launch adds one to the counter; per the comments, the second launch reaches the
        // server's interval of 4.
        app.getSharedPreferences("ad_counter_preferences", 0).edit().putInt("ad_counter", 2).commit();
        Minimize_Activity a = (Minimize_Activity) AppHost.launch();
        assertNull(a.snackbar); // 3 of 4

        Minimize_Activity b = (Minimize_Activity) AppHost.launch();
        assertTrue(b.snackbar.isShownOrQueued()); // "Loading a skippable advertisement…"
        // Running the queued work lets the ad load end without an ad showing, leaving Home set to
        // minimize and no ad marked as playing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("minimize", b.actionPrefs.getString("action_String", ""));
        assertFalse(b.adPlayingPrefs.getBoolean("adPlaying", true));

        // an ad that was about to play and fails leaves Home minimizing again
        b.actionPrefs.edit().putString("action_String", "notMinimize").commit();
        UnityAds.show(b, "video");
        assertEquals("minimize", b.actionPrefs.getString("action_String", ""));
    }

    private static void subscribe() {
        // The menu item opens the offer dialog.
        Minimize_Activity.navigationView.getMenu().performIdentifierAction(R.id.adsRemoval, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the broadcasts sent while the offer opened, so the tests see only those sent
        // after acceptance.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // "I want it"
        shadowOf(Looper.getMainLooper()).idle();
    }
}
