/*
 * Shows one location on a map. The caller passes an address, a phone, a name, an item id and a
 * type in the Intent; the address is geocoded within one city, and the first match becomes a red
 * marker whose info window shows the name, address and phone. From the info window, a popup offers
 * to open the point in one of two installed map apps, using the coordinates saved from the geocode
 * reply. Type 0 also shows a button that opens the evaluation screen for the same item.
 */
package com.alrotia.zhuzhou.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseActivity;

import java.net.URISyntaxException;

public class AcceptPointDetailsActivity extends BaseActivity implements View.OnClickListener, AMap.OnMarkerClickListener
        , AMap.OnMapLoadedListener, AMap.InfoWindowAdapter, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * The MapView must receive each lifecycle call of the activity, and the overrides below
     * forward them.
     */
    private MapView mapView;
    private AMap aMap;
    private UiSettings mUiSettings;
    private PopupWindow popWindow;
    private LayoutInflater layoutInflater;
    private GeocodeSearch geocoderSearch;
    /**
     * Coordinates of the first geocode result; null until onGeocodeSearched succeeds.
     */
    private LatLonPoint latLonPoint;
    /**
     * A value of 0 shows the evaluate button and 1 only changes the title; any other value leaves
     * both the title and the button untouched.
     */
    private int type;
    private String address;
    private String phone;
    private String currentItem;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_point_details);
        mapView = (MapView) findViewById(R.id.map);
        // Called before getMap so the map view is created, with any saved state, before it is
        // used.
        mapView.onCreate(savedInstanceState);// 此方法必须重写

        // aMap is null in each new activity instance, so this branch always fetches the map and
        // its UI settings here.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        }
        // The view starts at a fixed point at zoom 13 until the geocode reply moves the camera to
        // the found address.
        LatLng startPoint = new LatLng(27.834825790000, 113.161926270000);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(startPoint));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(13));
        aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
        aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
        aMap.setInfoWindowAdapter(this);
        layoutInflater = LayoutInflater.from(this);

        // initData uses mUiSettings, which is set above, so it must run after that setup.
        initView();
        initData();

    }

    @Override
    public void initData() {
        super.initData();
        address = getIntent().getStringExtra("address");
        type = getIntent().getIntExtra("type", 0);
        phone = getIntent().getStringExtra("phone");
        currentItem = getIntent().getStringExtra("CurrentItem");
        name = getIntent().getStringExtra("name");
        switch (type) {

            case 0:
                tvTitle.setText("受理点");
                tvBtn.setText("评价");
                tvBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvBtn.setOnClickListener(this);
                break;
            case 1:
                tvTitle.setText("医院所在地");
                break;
        }
        mUiSettings.setScaleControlsEnabled(true);

        mUiSettings.setScaleControlsEnabled(true);

        // The address is cut to the part after the city name before searching, and the query is
        // also limited to that city; the reply arrives later in onGeocodeSearched.
        if (!TextUtils.isEmpty(address)) {
            address = getAddress(address, "株洲市");
            if (!TextUtils.isEmpty(address)) {
                geocoderSearch = new GeocodeSearch(this);
                geocoderSearch.setOnGeocodeSearchListener(this);
                GeocodeQuery geocodeQuery = new GeocodeQuery(address, "株洲市");
                geocoderSearch.getFromLocationNameAsyn(geocodeQuery);
            }
        }
    }


    public void drawMarkers(LatLng latLng) {
        // Address and phone are packed into the snippet with "@@@@" between them, and render
        // splits them apart again; for example, address 荷塘区新华路 and phone 123 give 荷塘区新华路@@@@123.
        Marker marker = aMap.addMarker(new MarkerOptions().position(latLng)
                .title(name).snippet(address + "@@@@" + phone)
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                .draggable(true));
        marker.showInfoWindow();// 设置默认显示一个infowinfow
    }

    @Override
    public void onClick(View v) {
        // Only the evaluate button reaches this listener, and it is wired to it only when type is
        // 0.
        switch (v.getId()) {
            case R.id.tvBtn:
                Intent intent = new Intent(AcceptPointDetailsActivity.this, AcceptPointEvaluateActivity.class);
                intent.putExtra("CurrentItem", currentItem);
                intent.putExtra("name", name);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Returning false leaves the map's own marker click handling in place.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onMapLoaded() {
    }

    /**
     * Returns the whole custom window, inflated fresh on each call and filled by render from the
     * marker's title and snippet.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View view = getLayoutInflater().inflate(R.layout.infowindow, null);
        render(marker, view);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return getLayoutInflater().inflate(R.layout.infowindow,
                null);
    }

    /**
     * Fills the info window: the title goes to the title view, the snippet is split on "@@@@" into
     * address and phone, and the go-there link opens the map-app popup.
     */
    public void render(Marker marker, View view) {
        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.tvQuTitle));
        if (title != null) {
            titleUi.setText(title);
        }
        String snippet = marker.getSnippet();

        TextView tvQuAddress = ((TextView) view.findViewById(R.id.tvQuAddress));
        TextView tvQuPhone = ((TextView) view.findViewById(R.id.tvQuPhone));
        if (!TextUtils.isEmpty(snippet)) {
            // position is 1 only when the separator starts the snippet, which means the address
            // part is empty; it is 0 when no separator occurs at all.
            int position = snippet.indexOf("@@@@") + 1;
            if (position == 1) {
                String[] parts = snippet.split("@@@@");
                if (parts.length == 1) {
                    tvQuPhone.setText(parts[0]);
                }
            } else {
                String[] parts = snippet.split("@@@@");
                if (parts.length == 1) {
                    // An address containing 荷塘区 loses its first three characters, which removes
                    // that district name when the address starts with it; 荷塘区新华路 becomes 新华路.
                    tvQuAddress.setText(parts[0].indexOf("荷塘区") == -1 ? parts[0] : parts[0].substring(3, parts[0].length()));
                } else {
                    tvQuAddress.setText(parts[0].indexOf("荷塘区") == -1 ? parts[0] : parts[0].substring(3, parts[0].length()));
                    // With two or more parts, the second part is taken as the phone and any
                    // further parts are ignored.
                    tvQuPhone.setText(parts[1]);
                }
            }
        }


        TextView tvGoThere = ((TextView) view.findViewById(R.id.tvGoThere));
        tvGoThere.setVisibility(View.VISIBLE);
        tvGoThere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anchors the popup on the map view and passes this marker along.
                showPopupWindow(mapView, marker);
            }
        });
    }

    /**
     * 显示弹出框
     */
    private void showPopupWindow(View view, final Marker marker) {
        // The popup and its listeners are built only once; later calls reuse them, so the buttons
        // keep acting on the marker that was given the first time.
        if (popWindow == null) {
            View rootView = layoutInflater.inflate(R.layout.pop_select_photo, null);
            popWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            initPop(rootView, marker);
        }
        // These settings are reapplied on every show, and a background drawable together with
        // outside-touchable lets a tap outside the popup close it.
        popWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);


    }

    /**
     * 初始化弹出框
     *
     * @param view
     */
    public void initPop(View view, final Marker marker) {
        TextView tvQuPhotograph = ((TextView) view
                .findViewById(R.id.photograph));
        // The layout's two text rows are relabelled as the two map apps.
        tvQuPhotograph.setText("高德地图");
        TextView tvAlbums = ((TextView) view.findViewById(R.id.albums));
        tvAlbums.setText("百度地图");
        LinearLayout tvQuCancel = ((LinearLayout) view.findViewById(R.id.cancel));
        marker.getPosition();

        // Baidu option: it closes the popup first, then either opens the app through an intent URI
        // or shows a toast if the app is not installed.
        tvAlbums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                if (isInstalled("com.baidu.BaiduMap")) {
                    Intent intent = null;
                    try {
                        // latLonPoint is set in onGeocodeSearched before the marker exists, so it
                        // is non-null by the time this button can be reached. The geocoder gives
                        // gcj02 coordinates, which Baidu reads as its own bd09 unless told.
                        intent = Intent.getIntent("intent://map/marker?location=" + convertToLatLng(latLonPoint).latitude + "," + convertToLatLng(latLonPoint).longitude + "&coord_type=gcj02&title=" + marker.getTitle() + "&src=智慧荷塘|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        startActivity(intent);
                    } catch (URISyntaxException e) {
                        // A malformed URI is only logged; nothing opens and no message is shown.
                        e.printStackTrace();
                    }
                } else {
                    showToast("没有安装百度地图客户端");
                }

            }
        });
        // 高德
        tvQuPhotograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                if (isInstalled("com.autonavi.minimap")) {
                    Intent intent = null;
                    try {
                        // Amap option: it puts the marker title and the latitude and longitude
                        // read from latLonPoint into the app's view-map URI.
                        intent = Intent.getIntent("androidamap://viewMap?sourceApplication=智慧荷塘&poiname=" + marker.getTitle() + "&lat=" + convertToLatLng(latLonPoint).latitude + "&lon=" + convertToLatLng(latLonPoint).longitude + "&dev=0");
                        startActivity(intent);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast("没有安装高德客户端！");
                }
            }
        });

        // 取消弹出框
        tvQuCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    //根据包名检测某个APP是否安装
    private boolean isInstalled(String packageName) {
        // Asks the package manager: other apps' data directories are hidden from this app.
        try {
            // Succeeds only if the package is installed; otherwise the NameNotFoundException below
            // yields false.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        // Only a success code is handled; any other code is printed to standard output and the map
        // stays as it was.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                // Only the first match is used, even when several come back.
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                System.out.println("address==" + address.getLatLonPoint());
                System.out.println("address==" + address.getFormatAddress());
                // Kept in a field because the app-launch buttons need it after this callback
                // returns.
                latLonPoint = address.getLatLonPoint();
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(convertToLatLng(latLonPoint)));
                drawMarkers(convertToLatLng(latLonPoint));
            } else {
                // A success code with no addresses shows a no-result toast instead of a marker.
                showToast(getResources().getString(R.string.no_result));
            }
        } else {
            System.out.println("rCode==" + rCode);
        }
    }

    /**
     * Copies the search point into the map's LatLng type; loc must not be null.
     */
    public static LatLng convertToLatLng(LatLonPoint loc) {
        return new LatLng(loc.getLatitude(), loc.getLongitude());
    }


    /**
     * Splits on the city name (split treats it as a regular expression) and keeps the text after
     * it when the name occurs once inside the address. Examples: 湖南省株洲市荷塘区新华路 gives 荷塘区新华路; an
     * address without the city name is returned unchanged; one ending with the name gives the text
     * before it; one containing the name twice is returned as given.
     */
    private String getAddress(String fullAddress, String city) {
        String detailAddress = fullAddress;
        String[] parts;
        parts = detailAddress.split(city);
        if (parts.length == 1) {
            detailAddress = parts[0];
        } else if (parts.length == 2) {
            detailAddress = parts[1];
        }
        return detailAddress;
    }

}
