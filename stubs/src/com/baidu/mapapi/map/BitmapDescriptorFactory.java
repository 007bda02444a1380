// Stand-in for Baidu map's BitmapDescriptorFactory (plain stand-in, not the map renderer).
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
