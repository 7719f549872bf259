package com.alvivio.ken.volunteers;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;


import java.util.Arrays;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Base of the main window's tests: the app starts at MainActivity, with no newer version unless a test sets one. */
public abstract class MainTest extends AppTest {

    @Before
    public void noNewerVersionAndLocationAllowed() {
        server().store.find("versions", "client", "Android").addProperty("weigh", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    protected ActivityController<MainActivity> controller;

    /** Starts the launcher activity and lets its start-up requests finish. */
    protected MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        settle();
        // the home tab's location permission request or the location settings
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /** Runs the screens' delayed refreshes and waits until every request has its reply handled. */
    protected static void settle() {
        idleFor(200);
        awaitReplies();
    }

    /** Answers the last permission request as the system does (a grant grants it too). */
    protected static void answer(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        Intent data = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "dispatchRequestPermissionsResult",
                ClassParameter.from(int.class, request.requestCode), ClassParameter.from(Intent.class, data));
    }

    /** The main window stops while the screen it started runs, gets its result and shows again. */
    protected void result(Intent started, int code, Intent data) {
        controller.pause().stop();
        shadowOf(controller.get()).receiveResult(started, code, data);
        controller.restart().resume();
    }

    protected void result(Intent started, Activity screen) {
        result(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The class name of the screen started last. */
    protected static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps a tab of the bottom bar. */
    protected static void tab(MainActivity activity, int index) {
        ((ViewGroup) activity.findViewById(R.id.tab_bootom)).getChildAt(index).performClick();
    }

    protected static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type + " not created");
    }
}
