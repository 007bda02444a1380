// Stand-in for Baidu map's BaiduMap controller (plain stand-in, not the map renderer): keeps the
// markers, the info window and the map status that its MapView draws. Map type, location layer and
// compass have nothing to switch here.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView mView;
    final List<MarkerOptions> markers = new ArrayList<>();
    InfoWindow infoWindow;
    MapStatus status;

    BaiduMap(MapView view) {
        mView = view;
    }

    public void setMapType(int type) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setCompassEnable(boolean enabled) {
    }

    public void addOverlay(MarkerOptions marker) {
        markers.add(marker);
        mView.invalidate();
    }

    public void showInfoWindow(InfoWindow window) {
        if (infoWindow != null) {
            mView.removeView(infoWindow.view);
        }
        infoWindow = window;
        mView.addView(window.view, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT));
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.status;
        mView.requestLayout();
        mView.invalidate();
    }
}
