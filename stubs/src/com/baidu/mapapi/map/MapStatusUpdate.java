// Stand-in for Baidu map's MapStatusUpdate (plain stand-in, not the map renderer).
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
