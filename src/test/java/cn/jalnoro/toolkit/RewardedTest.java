/*
 * Checks the rewarded ad through AdmobLibrary: it is loaded after launch, a watched show passes
 * the reward to the game, a request made while another waits is canceled, a show with nothing
 * ready is canceled, and first failures are reported once per launch.
 */
package cn.jalnoro.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class RewardedTest extends GameTestBase {

    @Test
    public void loadsAfterInitAndRewardsTheGameWhenWatched() {
        launch();
        assertTrue(AdmobLibrary.isRewardedAdLoaded());

        AdmobLibrary.showRewardedAd("extra_life");
        // Nothing reaches the game until the posted show runs on the looper.
        assertEquals(List.of(), gameCalls());
        idle();

        assertTrue(sdkLog().contains("show YOUR_REWARDED_AD_UNIT_ID scene extra_life"));
        assertEquals(List.of("onRewardedAdViewed"), gameCalls());
        assertEquals(1, count("ad_reward_close state=true"));
        // Showing uses up the loaded ad, and no new load has been answered at this point.
        assertFalse(AdmobLibrary.isRewardedAdLoaded());
    }

    @Test
    public void aRequestDuringTheWaitIsCanceledAndOneAfterItLoads() {
        launch();

        int answered = answers();
        AdmobLibrary.requestRewardedAds();
        // The second request comes during the first one's wait and is answered canceled. The first
        // still loads, which brings launch's single success to two.
        AdmobLibrary.requestRewardedAds();
        idle();
        assertEquals(List.of("onRewardedAdCanceled"), gameCalls());

        awaitRewardedAnswer(answered);
        assertEquals(2, count("ad_reward_request_success"));
    }

    @Test
    public void withNoAdReadyShowIsAnsweredCanceled() {
        noNetwork();
        launch();

        AdmobLibrary.showRewardedAd("extra_life");
        idle();

        assertEquals(List.of("onRewardedAdCanceled"), gameCalls());
    }

    @Test
    public void failedLoadsReportTheFirstFailureOncePerInit() {
        noNetwork();
        launch();
        int answered = answers();
        AdmobLibrary.requestRewardedAds();
        awaitRewardedAnswer(answered);
        assertEquals(1, count("ad_reward_request_1st_fail error_message=no active network"));
        // One failure comes from launch and one from the request here. Only the earlier one is
        // counted as the first failure.
        assertEquals(2, count("ad_reward_request_fail error_message=no active network"));

        game.pause().stop().destroy();
        launch();
        assertEquals(2, count("ad_reward_request_1st_fail error_message=no active network"));
        assertEquals(3, count("ad_reward_request_fail error_message=no active network"));
    }
}
