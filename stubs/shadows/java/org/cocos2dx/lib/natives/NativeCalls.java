/*
 * Stand-in for the engine's native (C++/Lua) side, which is not in this tree: the shadows beside
 * this file take the calls Java makes into it and log each one, with its arguments, under the tag
 * "Native".
 */
package org.cocos2dx.lib.natives;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class NativeCalls {
    public static final String TAG = "Native";

    private NativeCalls() {
    }

    static void log(String method, Object... args) {
        List<String> values = new ArrayList<>();
        for (Object arg : args) {
            values.add(arg instanceof Object[] ? Arrays.toString((Object[]) arg) : String.valueOf(arg));
        }
        Log.i(TAG, method + "(" + String.join(", ", values) + ")");
    }
}
