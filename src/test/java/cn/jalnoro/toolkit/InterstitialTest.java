/*
 * Checks the interstitial through AdmobLibrary: it is loaded after launch, can be shown and closes
 * back to the game, is answered closed when nothing is ready, and reports failed loads when the
 * device has no network.
 */
package cn.jalnoro.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class InterstitialTest extends GameTestBase {

    @Test
    public void loadsAfterInitAndClosesBackToTheGame() {
        launch();
        assertTrue(AdmobLibrary.isFullAdLoaded());

        AdmobLibrary.setFullPlacement("level_end");
        AdmobLibrary.doShowFullAd();
        // The show runs as a posted task, so the game hears nothing until the looper runs.
        assertEquals(List.of(), gameCalls());
        idle();

        assertEquals(1, count("ad_inter_show_success"));
        assertTrue(sdkLog().contains("show YOUR_INTERSTITIAL_AD_UNIT_ID scene level_end"));
        assertEquals(List.of("onInterstitialClosed"), gameCalls());
        assertFalse(AdmobLibrary.isFullAdLoaded());

        AdmobLibrary.requestFullAds();
        idle();
        assertTrue(AdmobLibrary.isFullAdLoaded());
    }

    @Test
    public void withNoAdReadyTheGameHearsClosedAtOnce() {
        noNetwork();
        launch();

        AdmobLibrary.doShowFullAd();
        idle();

        assertEquals(0, count("ad_inter_show_success"));
        assertEquals(List.of("onInterstitialClosed"), gameCalls());
    }

    @Test
    public void failedLoadsReportTheFirstFailureOncePerInit() {
        noNetwork();
        launch();
        AdmobLibrary.requestFullAds();
        idle();
        assertEquals(1, count("ad_inter_request_1st_fail error_message=no active network"));
        // Two failures, one from the load started at launch and one from the request here; only
        // the first gets the 1st_fail event.
        assertEquals(2, count("ad_inter_request_fail error_message=no active network"));

        game.pause().stop().destroy();
        // After destroy and a new launch, the first-failure event is logged again: it happens once
        // per init, not once per process.
        launch();
        assertEquals(2, count("ad_inter_request_1st_fail error_message=no active network"));
        assertEquals(3, count("ad_inter_request_fail error_message=no active network"));
    }
}
