/*
 * Shows one place on a Baidu map. The caller passes a LatLng and an address text as extras under
 * KEY_LATLANG and KEY_ADDRESS. initDataExt reads them, and initMap centres the map on that point,
 * places a marker and shows the address in an info window. The lifecycle overrides pass pause,
 * resume and destroy on to the MapView, as the Baidu MapView expects.
 */
package com.go2.amm.mvp.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.go2.amm.R;
import com.go2.amm.mvp.mvp.ui.base.AbsActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

public class MapLocationActivity extends AbsActivity {

    public static final String KEY_LATLANG = "key_latlang";
    public static final String KEY_ADDRESS = "key_address";
    @BindView(R.id.mapView)
    MapView mapView;

    private BaiduMap mBaiduMap;
    private LatLng mLatLng;
    private String address;

    @Override
    public void initDataExt(@Nullable Bundle savedInstanceState) {
        // initMap uses mLatLng for the marker, the info window and the map centre, so callers must
        // supply it.
        mLatLng = getIntent().getParcelableExtra(KEY_LATLANG);
        address = getIntent().getStringExtra(KEY_ADDRESS);
        initMap();

    }

    private void initMap() {
        //获取地图控制器
        mBaiduMap = mapView.getMap();
        //设置地图类型为普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //关闭指南针功能
        mBaiduMap.setCompassEnable(false);

        //创建一个地图点的覆盖物
        MarkerOptions markOptions = new MarkerOptions()
                .position(mLatLng)  // 设置marker的位置
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_mark));  // 设置marker的图标
        //添加到地图中
        mBaiduMap.addOverlay(markOptions);

        //在标记点上方显示地址信息窗
        View cv = getLayoutInflater().inflate(R.layout.layout_pop_map_mark, null);
        TextView tvAddress = cv.findViewById(R.id.tvAddress);
        tvAddress.setText(address);
        // The y offset is -20 dp converted to pixels for the device's density.
        InfoWindow mInfoWindow = new InfoWindow(cv, mLatLng, ArmsUtils.dip2px(this, -20));
        mBaiduMap.showInfoWindow(mInfoWindow);

        //以标记点为地图中心并设置缩放级别
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(mLatLng)
                .zoom(17)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mMapStatus));
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_map_location;
    }

    @Override
    protected void onPause() {
        // Each lifecycle call reaches the MapView before the superclass handles it, and the null
        // check skips it if the view is not bound.
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

}
