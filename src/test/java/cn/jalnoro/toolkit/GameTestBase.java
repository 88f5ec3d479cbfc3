/*
 * Gives each test a fresh start of the game under Robolectric, plus helpers that read what
 * happened from the log. The static block records every static, non-final field of AdmobLibrary
 * once, and freshProcess writes those values back before each test, so nothing one test leaves in
 * them reaches the next. launch drives AppActivity through its lifecycle, runs the main looper and
 * waits for the rewarded load to be answered. The readers pick log messages by tag: analytics
 * events, the game's native callbacks and the ad SDK's own lines.
 */
package cn.jalnoro.toolkit;

import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;

import com.cocos2dx.cpp.AppActivity;
import com.cocos2dx.cpp.ShadowAdmobLibrary;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Starts the game from AppActivity in a fresh process: AdmobLibrary's statics as at class load. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

    /**
     * Final fields are left out because setting a static final through reflection fails.
     */
    private static final Map<Field, Object> INITIAL_STATE = new HashMap<>();

    static {
        try {
            for (Field field : AdmobLibrary.class.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                    // The accessible flag stays on these Field objects, which are the map keys, so
                    // freshProcess can set them later without asking again.
                    field.setAccessible(true);
                    INITIAL_STATE.put(field, field.get(null));
                }
            }
        } catch (IllegalAccessException e) {
            // An incomplete record could not restore the state, so loading this class fails
            // outright instead.
            throw new AssertionError(e);
        }
    }

    protected ActivityController<AppActivity> game;

    @Before
    public void freshProcess() throws IllegalAccessException {
        for (Map.Entry<Field, Object> field : INITIAL_STATE.entrySet()) {
            field.getKey().set(null, field.getValue());
        }
    }

    /** Launches AppActivity and lets the SDK's init and the first loads finish. */
    protected AppActivity launch() {
        // Counted before setup, so that awaitRewardedAnswer still sees the change if the rewarded
        // answer comes during setup or the first idle.
        int answered = answers();
        // setup runs create, start, postCreate, resume and visible, so AppActivity's onCreate has
        // passed the frame to AdmobLibrary before this returns.
        game = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        awaitRewardedAnswer(answered);
        return game.get();
    }

    protected static void idle() {
        // Runs the tasks queued on the main looper and moves its clock on by 100 ms; anything
        // posted with a longer delay stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Waits for the rewarded request, which runs 500 ms late on a timer, and for its answer. The
     * count of answers is taken before the request, as a slow launch may outlast the wait.
     */
    protected static void awaitRewardedAnswer(int answered) {
        long deadline = System.currentTimeMillis() + 5000;
        // Each pass sleeps 20 ms of real time and then idles the looper, so work timed by the real
        // clock can post and what it posted then runs. After 5 s with no new answer the test
        // fails.
        while (answers() == answered) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("no rewarded load was answered");
            }
            sleep(20);
            idle();
        }
    }

    protected static int answers() {
        return count("ad_reward_request_success") + count("ad_reward_request_fail error_message=no active network");
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected static void noNetwork() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    protected static List<String> events() {
        return messages("FirebaseAnalytics");
    }

    protected static List<String> gameCalls() {
        return messages(ShadowAdmobLibrary.TAG);
    }

    protected static List<String> sdkLog() {
        return messages("TradPlus");
    }

    protected static int count(String event) {
        // Matches whole messages only, so an event logged with parameters, such as
        // "ad_reward_close state=true", must be given in full.
        return (int) events().stream().filter(event::equals).count();
    }

    private static List<String> messages(String tag) {
        // Within a test the log keeps growing, so counts taken later include everything logged
        // earlier in the same test.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }
}
