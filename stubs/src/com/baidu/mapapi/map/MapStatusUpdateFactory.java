// Stand-in for Baidu map's MapStatusUpdateFactory (plain stand-in, not the map renderer).
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
