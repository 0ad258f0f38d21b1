package com.syvavel.student;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavel.student.net.config.HttpConfig;
import com.syvavel.student.utils.SharedPreferencesUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import okhttp3.HttpUrl;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.StandInServer;
import standin.State;

/** Test helper: the stand-in server at HttpConfig.BASE_URL, fresh for each test, and waiting for answers. */
public final class StandIn {
    private static StandInServer server;

    private StandIn() {
    }

    /** Starts the stand-in once and brings its state back to the seed data. */
    public static StandInServer fresh() {
        try {
            if (server == null) {
                server = StandInServer.start(HttpUrl.parse(HttpConfig.BASE_URL).port());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.state.reset();
        server.failNext = null;
        // ButterKnife turns clicks off until a posted message runs; Robolectric drops that message between tests
        set(DebouncingOnClickListener.class, "enabled", true);
        pickerReady();
        // requests run at once on the calling thread, so every answer is in before the next step
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        return server;
    }

    /** PictureSelector opens once per 800 ms of the wall clock: lets the next pick open at once. */
    public static void pickerReady() {
        set(DoubleUtils.class, "lastClickTime", 0L);
    }

    private static void set(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs uid in as LoginActivity leaves it: a token on the server, userId and token in the app's store. */
    public static JsonObject loginAs(String uid) {
        JsonObject user = server.state.row("users", "uid", uid);
        user.addProperty("token", UUID.randomUUID().toString());
        server.state.lastUid = uid;
        Context context = RuntimeEnvironment.getApplication();
        new SharedPreferencesUtils(context).put("user", "userId", uid);
        new SharedPreferencesUtils(context).put("user", "token", State.s(user, "token"));
        return user;
    }

    /** Pulls up to load more while the next request for action fails, waits for the failure's toast, then pulls up again. */
    public static void loadMoreAfterAFailure(SmartRefreshLayout refresh, String action) {
        server.failNext = action;
        refresh.autoLoadMore();
        until(() -> ShadowToast.showedToast(RuntimeEnvironment.getApplication().getString(R.string.bad_network)));
        refresh.autoLoadMore();
    }

    /** Runs the main looper until done holds, while requests are answered on other threads. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Taps a view, then runs the main looper (ButterKnife takes one tap until a posted message runs). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Lays a view out on a phone-sized screen, so that a list makes its rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
    }

    /** The row at position of a laid-out list. */
    public static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
