/*
 * Keeps one shared static instance that groups activities into named stacks, each created on the
 * first add for its key.
 */
package com.selbevia.fei_cheng.util;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

/**
 * Stacks of open activities, one per key.
 */
public class ActivityManager {

    public static final String KEY_ALL_ACTIVITY = "all_activity";

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final Map<String, Stack<Activity>> mStacks = new HashMap<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * Pushes even if the activity is already in the stack, so adding it twice leaves two entries.
     */
    public void addActivity(String key, Activity activity) {
        Stack<Activity> stack = mStacks.get(key);
        if (stack == null) {
            stack = new Stack<>();
            mStacks.put(key, stack);
        }
        stack.push(activity);
    }

    /**
     * An unknown key is ignored; Stack.remove drops only the first matching entry.
     */
    public void removeActivity(String key, Activity activity) {
        Stack<Activity> stack = mStacks.get(key);
        if (stack != null) {
            stack.remove(activity);
        }
    }
}
