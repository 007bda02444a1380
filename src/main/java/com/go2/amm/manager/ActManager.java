/*
 * A single shared ActManager instance keeps a list of Activity objects, and every method locks on
 * that instance. The finish methods loop over a snapshot of the list, so the loop stays valid if
 * an activity removes itself while it runs. Calling finish does not take an activity out of the
 * list. Entries leave only through removeActivity or clearUp.
 */
package com.go2.amm.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities, in the order they were created. BaseActivity adds and removes itself.
 */
public class ActManager {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final ActManager INSTANCE = new ActManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private ActManager() {
    }

    public static ActManager getInstance() {
        return INSTANCE;
    }

    /**
     * No duplicate check: adding the same activity twice gives two entries.
     */
    public synchronized void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    /**
     * List.remove(Object) drops only the first equal entry. Removing an activity that is not in
     * the list does nothing.
     */
    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * Finishes every live activity of the given class.
     */
    public synchronized void finishActivity(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            // An exact class match, so subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            // Activities that are already finishing are skipped, so finish is not called on them
            // again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Empties the list without finishing any activity.
     */
    public synchronized void clearUp() {
        mActivities.clear();
    }
}
