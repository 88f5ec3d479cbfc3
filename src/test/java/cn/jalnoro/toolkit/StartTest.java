/*
 * Checks that launching the game logs the mediation SDK's init success and starts both
 * interstitial and rewarded requests.
 */
package cn.jalnoro.toolkit;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends GameTestBase {

    @Test
    public void launchInitialisesTheSdkAndRequestsTheAds() {
        launch();

        assertTrue(events().contains("ad_mediation_init_success"));
        assertTrue(events().contains("ad_inter_request"));
        assertTrue(events().contains("ad_reward_request"));
    }
}
