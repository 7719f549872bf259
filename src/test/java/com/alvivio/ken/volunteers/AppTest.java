package com.alvivio.ken.volunteers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.AbsListView;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;

import butterknife.internal.DebouncingOnClickListener;

import com.alvivio.ken.volunteers.UI.activity.mine.LoginActivity;
import com.alvivio.ken.volunteers.utils.network.NetWorkUtilTwo;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.Server;

/**
 * Base of the app's tests: the replacement server runs in this JVM at the app's server_address
 * and starts each test from its data file.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static Server server;

    @Before
    public void resetServer() throws Exception {
        if (server == null) {
            server = new Server(URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_address)).getPort());
            server.start();
        }
        server.store.reset();
        // ButterKnife re-enables its clicks by a post that a torn-down test never runs
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // FileProvider keeps its roots in a static cache, while each test gets new storage dirs
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Logs in through the login screen (every seeded user's password is abc123). */
    protected static void login(String account) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_name)).setText(account);
        ((EditText) login.findViewById(R.id.edt_pwd)).setText("abc123");
        login.findViewById(R.id.btn_login).performClick();
        await(login::isFinishing);
    }

    protected static Server server() {
        return server;
    }

    /** Runs the main looper until the condition holds: replies arrive from other threads. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("condition not met in 30 s");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until every request sent has had its reply handled. */
    protected static void awaitReplies() {
        OkHttpClient client = ReflectionHelpers.getStaticField(NetWorkUtilTwo.class, "client");
        await(() -> client.dispatcher().runningCallsCount() == 0 && client.dispatcher().queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Once every reply so far is in, the user drags the list at its last row: the list tells its
     * scroll listener (the RefreshLayout around it), which loads more after its one-second delay.
     */
    protected static void loadMore(AbsListView list) {
        awaitReplies();
        list.setSelection(list.getCount() - 1);
        idleFor(100);
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idleFor(1000);
    }

    /** Lets the main looper's clock run on, for the screens' postDelayed work. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the view once the last tap's debounce is over: ButterKnife drops a tap that comes too soon. */
    protected static void click(Activity activity, int id) {
        idleFor(1000);
        activity.findViewById(id).performClick();
    }

    /** Waits for the given toast to be the latest. */
    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
