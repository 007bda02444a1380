/*
 * Carries one event, for example one posted through EventBus by Go2Interface: an action string
 * fixed at construction, a mutable map for named extras, and a single object payload set after
 * creation.
 */
package com.go2.amm.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EventObject  extends ArrayList {

    private String action;
    private Map<String, Object> mMap = new HashMap<>();
    private Object mObject;


    public EventObject(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public Map<String, Object> getMap() {
        return mMap;
    }

    public Object getObject() {
        return mObject;
    }

    /**
     * Returns this so the payload can be chained onto the constructor in the same expression that
     * posts the event.
     */
    public EventObject setObject(Object object) {
        this.mObject = object;
        return this;
    }


}
