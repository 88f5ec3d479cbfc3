package cn.jalnoro.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * A landscape 640 by 360 dp screen gives the frame a real size, so the centring and edge checks
 * compare actual pixel widths.
 */
@Config(qualifiers = "w640dp-h360dp")
public class BannerTest extends GameTestBase {

    private ViewGroup frame;

    @Before
    public void launchTheGame() {
        // The engine's frame layout is the content view's first child; the banner is then looked
        // for as that frame's first child.
        frame = (ViewGroup) ((ViewGroup) launch().findViewById(android.R.id.content)).getChildAt(0);
    }

    private View requestBanner(boolean visible) {
        AdmobLibrary.setBannerVisible(visible);
        AdmobLibrary.requestBannerAds();
        idle();
        // Taking child 0 as the banner assumes nothing else has been added to the frame.
        return frame.getChildAt(0);
    }

    @Test
    public void requestedAndShownItStandsAtTheBottomCentreOfTheFrame() {
        AdmobLibrary.setBannerPlacement("main_menu");
        View banner = requestBanner(true);

        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(frame.getHeight(), banner.getBottom());
        // Equal gaps on both sides mean it is centred, and the next check rules out a banner that
        // simply spans the full width.
        assertEquals(frame.getWidth() - banner.getRight(), banner.getLeft());
        assertTrue(banner.getLeft() > 0);
        assertTrue(sdkLog().contains("load YOUR_BANNER_AD_UNIT_ID scene main_menu"));
    }

    @Test
    public void aHideAskedForBeforeTheLoadStaysInForceAndTheHeightIsStillKnown() {
        View banner = requestBanner(false);

        assertEquals(View.GONE, banner.getVisibility());
        // The height is known even though the banner stays hidden: 130 px, the same as the
        // laid-out height in the shown case below.
        assertEquals(130f, AdmobLibrary.getBannerHeight(), 0f);
    }

    @Test
    public void aSecondRequestShowsTheNewBannerWhereTheOldOneStood() {
        requestBanner(true);
        AdmobLibrary.setHorizontalAlignment(0);
        AdmobLibrary.requestBannerAds();
        idle();

        // The second load replaces the first banner instead of adding another child.
        assertEquals(1, frame.getChildCount());
        View banner = frame.getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(0, banner.getLeft());
    }

    @Test
    public void movesToTheTopAndToEitherSide() {
        View banner = requestBanner(true);

        AdmobLibrary.setBannerIsTop(true);
        idle();
        assertEquals(0, banner.getTop());
        assertTrue(AdmobLibrary.getBannerIsTop());

        AdmobLibrary.setHorizontalAlignment(0);
        idle();
        assertEquals(0, banner.getLeft());

        AdmobLibrary.setHorizontalAlignment(2);
        idle();
        assertEquals(frame.getWidth(), banner.getRight());
        assertEquals(0, banner.getTop());
    }

    @Test
    public void heightIsZeroBeforeARequestAndTheLaidOutHeightAfterTheFirstLoad() {
        assertEquals(0f, AdmobLibrary.getBannerHeight(), 0f);

        View banner = requestBanner(true);

        assertEquals(130, banner.getHeight());
        assertEquals(130f, AdmobLibrary.getBannerHeight(), 0f);
    }

    @Test
    public void pauseHidesItResumeShowsItAndDestroyTakesItOut() {
        View banner = requestBanner(true);

        game.pause();
        assertEquals(View.GONE, banner.getVisibility());
        game.resume();
        assertEquals(View.VISIBLE, banner.getVisibility());
        game.pause().stop().destroy();
        // Destroy takes the banner out of the frame, whereas pause only hides it.
        assertEquals(0, frame.getChildCount());
    }
}
