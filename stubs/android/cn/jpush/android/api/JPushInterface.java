/*
 * Stand-in for the JPush client SDK (not served by any registry): a push service. It delivers no
 * pushes; it keeps what the app gives it (debug mode, the alias and the tags of each sequence
 * number) so that the app's calls work.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class JPushInterface {
    private static boolean debugMode;
    private static boolean initialized;
    private static String alias;
    private static final Map<Integer, Set<String>> tags = new HashMap<>();

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void setTags(Context context, int sequence, Set<String> newTags) {
        tags.put(sequence, new LinkedHashSet<>(newTags));
    }
}
