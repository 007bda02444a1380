// Stand-in for Baidu map's BitmapDescriptor (plain stand-in, not the map renderer): a marker icon.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
