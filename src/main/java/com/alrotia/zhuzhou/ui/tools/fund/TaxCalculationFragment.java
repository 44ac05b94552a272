/*
 * Shows a social-insurance contribution calculator. Seven insurance items each have a minimum
 * base, a maximum base, an employer rate and a personal rate, and together with a salary field
 * these give each item's employer and personal amounts. Per-city parameter sets come from a cached
 * JSON list read in initData and are refreshed by a request started in onCreateView; its onSuccess
 * updates the list in place and stores it again. setCityEdt fills the inputs and results from one
 * set, picked either from a popup backed by ListAdapter or rebuilt by upData from the user's edits
 * when onLayoutChange sees the keyboard close. The view arrays, the insurance name array and the
 * switch cases in upData and setEdtTvData all share the item index 0 through 6.
 */
package com.alrotia.zhuzhou.ui.tools.fund;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alrotia.zhuzhou.R;
import com.alrotia.zhuzhou.base.BaseFragment;
import com.alrotia.zhuzhou.http.AsyncHttpConfig;
import com.alrotia.zhuzhou.http.AsyncHttpRequest;
import com.alrotia.zhuzhou.model.BaseObject;
import com.alrotia.zhuzhou.model.TaxCalculation;
import com.alrotia.zhuzhou.ui.dialog.CustomLoadingDialog;
import com.alrotia.zhuzhou.ui.tools.Util;
import com.alrotia.zhuzhou.util.FastJsonUtils;
import com.alrotia.zhuzhou.util.PreferencesUtil;
import com.alrotia.zhuzhou.util.ToastUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * It also acts as rootView's layout-change listener; see onLayoutChange.
 */
public class TaxCalculationFragment extends BaseFragment implements View.OnLayoutChangeListener {
    private View view;
    /**
     * Each of these holds one item's four inputs in the order min base, max base, employer rate,
     * personal rate. They are built in initListEdt after binding.
     */
    private EditText[] yanglaoEdt;
    private EditText[] yiliaoEdt;
    private EditText[] dabinEdt;
    private EditText[] shiyeEdt;
    private EditText[] gongshangEdt;
    private EditText[] shengyuEdt;
    private EditText[] gongjjEdt;
    /**
     * Each of these holds one item's employer and personal amount views, in that order.
     */
    private TextView[] yanglaotv;
    private TextView[] yiliaotv;
    private TextView[] dabintv;
    private TextView[] shiyetv;
    private TextView[] gongshangtv;
    private TextView[] shengyutv;
    private TextView[] gongjjtv;
    @Bind(R.id.jibenGz_edt)
    EditText jibenGzEdt;

    @Bind(R.id.selectAddressTv)
    TextView selectAddressTv;

    @Bind(R.id.yanglao_min_edt)
    EditText yanglaoMinEdt;
    @Bind(R.id.yanglao_max_edt)
    EditText yanglaoMaxEdt;
    @Bind(R.id.yanglao_danwei_edt)
    EditText yanglaoDanweiEdt;
    @Bind(R.id.yanglao_geren_edt)
    EditText yanglaoGerenEdt;

    @Bind(R.id.yiliao_min_edt)
    EditText yiliaoMinEdt;
    @Bind(R.id.yiliao_max_edt)
    EditText yiliaoMaxEdt;
    @Bind(R.id.yiliao_danwei_edt)
    EditText yiliaoDanweiEdt;
    @Bind(R.id.yiliao_geren_edt)
    EditText yiliaoGerenEdt;

    @Bind(R.id.dabing_min_edt)
    EditText dabingMinEdt;
    @Bind(R.id.dabing_max_edt)
    EditText dabingMaxEdt;
    @Bind(R.id.dabing_danwei_edt)
    EditText dabingDanweiEdt;
    @Bind(R.id.dabing_geren_edt)
    EditText dabingGerenEdt;

    @Bind(R.id.shiye_min_edt)
    EditText shiyeMinEdt;
    @Bind(R.id.shiye_max_edt)
    EditText shiyeMaxEdt;
    @Bind(R.id.shiye_danwei_edt)
    EditText shiyeDanweiEdt;
    @Bind(R.id.shiye_geren_edt)
    EditText shiyeGerenEdt;

    @Bind(R.id.gongshang_min_edt)
    EditText gongshangMinEdt;
    @Bind(R.id.gongshang_max_edt)
    EditText gongshangMaxEdt;
    @Bind(R.id.gongshang_danwei_edt)
    EditText gongshangDanweiEdt;
    @Bind(R.id.gongshang_geren_edt)
    EditText gongshangGerenEdt;

    @Bind(R.id.shengyu_min_edt)
    EditText shengyuMinEdt;
    @Bind(R.id.shengyu_max_edt)
    EditText shengyuMaxEdt;
    @Bind(R.id.shengyu_danwei_edt)
    EditText shengyuDanweiEdt;
    @Bind(R.id.shengyu_geren_edt)
    EditText shengyuGerenEdt;

    @Bind(R.id.gongjijin_min_edt)
    EditText gongjijinMinEdt;
    @Bind(R.id.gongjijin_max_edt)
    EditText gongjijinMaxEdt;
    @Bind(R.id.gongjijin_danwei_edt)
    EditText gongjijinDanweiEdt;
    @Bind(R.id.gongjijin_geren_edt)
    EditText gongjijinGerenEdt;

    @Bind(R.id.yanglao_danwei_tv)
    TextView yanglaoDanweiTv;
    @Bind(R.id.yanglao_geren_tv)
    TextView yanglaoGerenTv;

    @Bind(R.id.yiliao_danwei_tv)
    TextView yiliaoDanweiTv;
    @Bind(R.id.yiliao_geren_tv)
    TextView yiliaoGerenTv;

    @Bind(R.id.dabing_danwei_tv)
    TextView dabingDanweiTv;
    @Bind(R.id.dabing_geren_tv)
    TextView dabingGerenTv;

    @Bind(R.id.shiye_danwei_tv)
    TextView shiyeDanweiTv;
    @Bind(R.id.shiye_geren_tv)
    TextView shiyeGerenTv;

    @Bind(R.id.gongshang_danwei_tv)
    TextView gongshangDanweiTv;
    @Bind(R.id.gongshang_geren_tv)
    TextView gongshangGerenTv;

    @Bind(R.id.shengyu_danwei_tv)
    TextView shengyuDanweiTv;
    @Bind(R.id.shengyu_geren_tv)
    TextView shengyuGerenTv;

    @Bind(R.id.gongjijin_danwei_tv)
    TextView gongjijinDanweiTv;
    @Bind(R.id.gongjijin_geren_tv)
    TextView gongjijinGerenTv;

    @Bind(R.id.rootView)
    LinearLayout rootView;

    /**
     * Holds seven arrays in item order. Position i here matches position i in tvArrayList, in
     * shebaoNameStrArray and in the switch cases of upData and setEdtTvData.
     */
    private List<EditText[]> edtArrayList;
    private List<TextView[]> tvArrayList;
    /**
     * Created on the first showMenu call and reused after that.
     */
    private PopupWindow pw;
    /**
     * The adapter keeps a reference to this same list object. onSuccess therefore updates it with
     * clear and addAll rather than assigning a new list, which keeps the menu and the fragment
     * working on one list.
     */
    private List<TaxCalculation> taxCalculationList;
    private ListAdapter madapter;
    /**
     * Holds the last set rebuilt from user input by upData; it is never added to
     * taxCalculationList.
     */
    private TaxCalculation taxCalculation;
    private CustomLoadingDialog dialog;
    /**
     * Read with the same indexes as edtArrayList, to name an item in upData's error toast.
     */
    private String[] shebaoNameStrArray;   //社保五险一金名称字符串数组

    private int screenHeight = 0;//屏幕高度
    /**
     * Set to one third of screenHeight; for example, a 1920-pixel display gives 640. A bottom-edge
     * shift larger than this counts as the keyboard opening or closing, and showMenu sizes the
     * popup at keyHeight * 3 / 2.
     */
    private int keyHeight = 0; //软件盘弹起后所占高度阀值

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs here, before onCreateView, so taxCalculationList, keyHeight and dialog
        // already exist when the view is built and the request is started.
        initData();
    }

    @Override
    public void initData() {
        // The resource array's order must match the item order in initListEdt, or upData's toast
        // names the wrong item.
        shebaoNameStrArray = getActivity().getResources().getStringArray(R.array.insurance_name);

        String oldJsonStr = PreferencesUtil.getInsurance();
        // The cached JSON is whatever the last successful onSuccess stored; fastjson parses it
        // into one TaxCalculation per city.
        taxCalculationList = JSONArray.parseArray(oldJsonStr, TaxCalculation.class);

        // 应用可以显示的屏幕区域
        screenHeight = getActivity().getWindowManager().getDefaultDisplay()
                .getHeight();
        // 设置软件盘的弹起阀值
        keyHeight = screenHeight / 3;

        // Shown in onCreateView while the insurance request runs; onSuccess and onFailure each
        // dismiss it.
        dialog = new CustomLoadingDialog
                .Builder(getActivity())
                .setHint("加载中，请稍后!")
                .create();
    }

    @Override
    public void onResume() {
        super.onResume();
        //监听根布局位置的改变
        rootView.addOnLayoutChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Detaches the layout from whatever parent holds it before the base class tears the view
        // down.
        if (view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }
        super.onDestroyView();
        // Clears every @Bind field, so those fields are valid only between onCreateView and this
        // point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // Drops the layout reference; onDestroyView has already detached the layout from its
        // parent.
        view = null;
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The reference is kept in view so onDestroyView can detach it
        // later.
        view = inflater.inflate(R.layout.fragment_tax_calculations, null);
        ButterKnife.bind(this, view);
        // initListEdt and initListTv must run after binding, because they copy the bound fields
        // into arrays, and before setCityEdt, which iterates those arrays.
        initListEdt();
        initListTv();
        // Fills the form first from the cached list for a fixed default city. If no cached entry
        // has that name, initCity returns null and setCityEdt leaves the form as laid out.
        setCityEdt(initCity("株洲", taxCalculationList));
        jibenGzEdt.setFocusable(true);//聚焦

        //获取社保数据
        AsyncHttpRequest.getInsurance(this);
        // The dialog stays up until onSuccess or onFailure runs.
        dialog.show();
        return view;
    }

    @Override
    public void onSuccess(int what, int statusCode, JSONObject response) {
        dialog.dismiss();
        //服务端返回通用数据格式
        BaseObject baseObject = JSONArray.parseObject(response.toString(), BaseObject.class);
        String code = baseObject.getCode();

        // Only the insurance request is handled here; a response to any other request id only
        // dismisses the dialog.
        if (AsyncHttpConfig.WHAT_150001 == what) {
            // A code of "0" means success. Any other code shows the server's message and leaves
            // the cache, list and form as they were.
            if ("0".equals(code)) {
                List<TaxCalculation> tax = FastJsonUtils.getTaxCalculation(response.toString());
                // If parsing gives null, the cache, list and form are left untouched and no toast
                // appears.
                if (tax != null) {
                    //将json字符串保存到sp文件中
                    PreferencesUtil.setInsurance(JSONArray.toJSONString(tax));
                    showToast("数据更新成功");
                    taxCalculationList.clear();
                    taxCalculationList.addAll(tax);
                    // Resets the form to the default city from the fresh data, replacing any
                    // values the user had typed.
                    setCityEdt(initCity("株洲", taxCalculationList));
                }
            } else {
                showToast(baseObject.getMessage());
            }
        }
    }

    @Override
    public void onFailure(int what, int statusCode, JSONObject errorResponse) {
        showToast("网络连接异常");
        dialog.dismiss();
    }

    //根据指定城市，返回所指向的taxCalculation对象
    private TaxCalculation initCity(String cityName, List<TaxCalculation> taxCalculationList) {
        // Returns the first entry whose non-empty city name equals cityName exactly. It returns
        // null if nothing matches or the list is empty, and setCityEdt treats null as nothing to
        // show.
        TaxCalculation taxCalculation = null;
        for (int i = 0; i < taxCalculationList.size(); i++) {
            if (!TextUtils.isEmpty(taxCalculationList.get(i).getCityName()) && taxCalculationList.get(i).getCityName().equals(cityName)) {
                taxCalculation = taxCalculationList.get(i);
                break;
            }

        }
        return taxCalculation;
    }

    private void initListEdt() {
        edtArrayList = new ArrayList<>();
        // The order inside each array (min, max, employer rate, personal rate) is the index order
        // upData parses and setEdtTvData fills. The order of the adds gives the item index 0 to 6.
        yanglaoEdt = new EditText[]{
                yanglaoMinEdt, yanglaoMaxEdt, yanglaoDanweiEdt, yanglaoGerenEdt};
        edtArrayList.add(yanglaoEdt);
        yiliaoEdt = new EditText[]{
                yiliaoMinEdt, yiliaoMaxEdt, yiliaoDanweiEdt, yiliaoGerenEdt};
        edtArrayList.add(yiliaoEdt);
        dabinEdt = new EditText[]{
                dabingMinEdt, dabingMaxEdt, dabingDanweiEdt, dabingGerenEdt};
        edtArrayList.add(dabinEdt);
        shiyeEdt = new EditText[]{
                shiyeMinEdt, shiyeMaxEdt, shiyeDanweiEdt, shiyeGerenEdt};
        edtArrayList.add(shiyeEdt);
        gongshangEdt = new EditText[]{
                gongshangMinEdt, gongshangMaxEdt, gongshangDanweiEdt, gongshangGerenEdt};
        edtArrayList.add(gongshangEdt);
        shengyuEdt = new EditText[]{
                shengyuMinEdt, shengyuMaxEdt, shengyuDanweiEdt, shengyuGerenEdt};
        edtArrayList.add(shengyuEdt);
        gongjjEdt = new EditText[]{
                gongjijinMinEdt, gongjijinMaxEdt, gongjijinDanweiEdt, gongjijinGerenEdt};
        edtArrayList.add(gongjjEdt);
    }

    private void initListTv() {
        tvArrayList = new ArrayList<>();
        // Index 0 is the employer amount and index 1 the personal amount, as setGerenDanwei writes
        // them.
        yanglaotv = new TextView[]{
                yanglaoDanweiTv, yanglaoGerenTv};
        tvArrayList.add(yanglaotv);
        yiliaotv = new TextView[]{
                yiliaoDanweiTv, yiliaoGerenTv};
        tvArrayList.add(yiliaotv);
        dabintv = new TextView[]{
                dabingDanweiTv, dabingGerenTv};
        tvArrayList.add(dabintv);
        shiyetv = new TextView[]{
                shiyeDanweiTv, shiyeGerenTv};
        tvArrayList.add(shiyetv);
        gongshangtv = new TextView[]{
                gongshangDanweiTv, gongshangGerenTv};
        tvArrayList.add(gongshangtv);
        shengyutv = new TextView[]{
                shengyuDanweiTv, shengyuGerenTv};
        tvArrayList.add(shengyutv);
        gongjjtv = new TextView[]{
                gongjijinDanweiTv, gongjijinGerenTv};
        tvArrayList.add(gongjjtv);
    }

    public void showMenu(View v) {
        // The popup and its adapter are built once; later calls show the existing popup again
        // under the anchor.
        if (pw == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_city_select, null);
            ListView menulistView = (ListView) view.findViewById(R.id.cityselect_listview);
            madapter = new ListAdapter(this);
            madapter.setList(taxCalculationList);
            menulistView.setAdapter(madapter);
            madapter.notifyDataSetChanged();

            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean handled = false;
                    // Closes the popup on the back key when its content view has key focus, which
                    // pw.setFocusable(true) makes possible.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        pw.dismiss();
                        handled = true;
                    }
                    return handled;
                }
            });

            // Width is 80 dp converted to pixels. Height is keyHeight * 3 / 2, about half the
            // screen: a keyHeight of 640 gives 960.
            pw = new PopupWindow(
                    view,
                    Util.dp2px(getActivity(), 80),
                    keyHeight * 3 / 2
            );

            pw.setFocusable(true);
            // A background drawable is set because dismissal on an outside touch, enabled next,
            // depends on the popup having one on older platform versions.
            pw.setBackgroundDrawable(new BitmapDrawable());
            pw.setOutsideTouchable(true);

            pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
            pw.showAsDropDown(v);
        } else {
            pw.showAsDropDown(v);
        }
    }

    /**
     * Called from a row tap in ListAdapter; pos indexes taxCalculationList, the same list the
     * adapter shows.
     */
    private void onCitySelected(int pos) {
        setCityEdt(taxCalculationList.get(pos));
        pw.dismiss();
    }

    @OnClick(R.id.selectAddressTv)
    public void onClick() {
        showMenu(selectAddressTv);
    }

    /**
     * 软键盘弹起或关闭后，根布局的底部位置将会改变
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        //底部上移超过阀值，则软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // This branch runs when the bottom edge rose by more than keyHeight. With keyHeight
            // 640, an oldBottom of 1800 and a bottom of 1000 differ by 800, so they match; a
            // 300-pixel shift matches neither branch. A zero on either side, as on the first
            // layout pass, is also ignored.
            System.out.println("监听到软键盘弹起...");
            // Hides any toast still on screen when the keyboard opens.
            ToastUtil.cancelToast();

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            //底部下移超过阀值，则软键盘关闭，重新计算
            System.out.println("监听到软键盘关闭...");
            // This is where typed changes take effect. It rebuilds a parameter set from the edited
            // fields under the city name shown, then redisplays it, which reformats the fields and
            // recomputes every amount.
            upData(selectAddressTv.getText().toString().trim(), edtArrayList, tvArrayList, shebaoNameStrArray);
        }
    }

    /**
     * Parses each item in order into a new TaxCalculation and shows it with setCityEdt only if all
     * seven pass the min-not-above-max check. Fields "2000", "15000", "20" and "8" give {2000.0,
     * 15000.0, 0.2, 0.08}. If an item has min 16000 and max 15000, the loop breaks there, a toast
     * names the item, i stays below the list size and nothing on screen changes.
     */
    private void upData(String cityName, List<EditText[]> editArrayList, List<TextView[]> tvArrayList, String[] shebaoNameStrArray) {
        taxCalculation = new TaxCalculation();
        taxCalculation.setCityName(cityName);
        int i = 0;
        for (i = 0; i < editArrayList.size(); i++) {
            // An empty field, or one that is not a number (such as a lone "."), counts as 0. Each
            // inner array is read as min base, max base, employer rate, personal rate.
            Double[] doubleArray = {0d, 0d, 0d, 0d};
            for (int k = 0; k < doubleArray.length; k++) {
                if (Util.isDecimal(editArrayList.get(i)[k].getText().toString().trim())) {
                    doubleArray[k] = Double.parseDouble(editArrayList.get(i)[k].getText().toString().trim());
                }
                // Rates at indexes 2 and 3 are typed as percentages. A field read as 0 stays 0
                // after the division.
                if (k == 2 || k == 3) {
                    doubleArray[k] = doubleArray[k] / 100;//百分比转换
                }
            }
            // Only min is checked against max; neither rates nor bases are otherwise bounded.
            if (doubleArray[0] > doubleArray[1]) {
                showToast(shebaoNameStrArray[i] + "最低基数不得高于最高基数，请调整！");
                break;
            }
            // The case numbers follow the add order in initListEdt.
            switch (i) {
                case 0:
                    taxCalculation.setYangLao(doubleArray);
                    break;
                case 1:
                    taxCalculation.setYiLiao(doubleArray);
                    break;
                case 2:
                    taxCalculation.setDabin(doubleArray);
                    break;
                case 3:
                    taxCalculation.setShiYe(doubleArray);
                    break;
                case 4:
                    taxCalculation.setGongShang(doubleArray);
                    break;
                case 5:
                    taxCalculation.setShengYu(doubleArray);
                    break;
                case 6:
                    taxCalculation.setGongJJ(doubleArray);
                    break;
            }
        }
        // i equals the size only when the loop ran to its end without a break.
        if (i == editArrayList.size()) {
            System.out.println(taxCalculation.toString());
            setCityEdt(taxCalculation);
        }
    }

    /**
     * json字符串转数组（parseArray）
     */
    public static Double[] getJsonToDoubleArray(String jsonStr) {
        // Parses JSON array text such as "[2000,15000,0.2,0.08]" into a Double array of the same
        // length, converting each element with fastjson's getDouble.
        JSONArray jsonArray = JSONArray.parseArray(jsonStr);
        Double[] arr = new Double[jsonArray.size()];
        for (int i = 0; i < jsonArray.size(); i++) {
            arr[i] = jsonArray.getDouble(i);
        }
        return arr;
    }

    private void setCityEdt(TaxCalculation taxCalculation) {
        // A null set changes nothing, not even the city label. Otherwise edtArrayList and
        // tvArrayList must have the same length, since both are read with the same index.
        if (taxCalculation != null) {
            selectAddressTv.setText(taxCalculation.getCityName());
            for (int i = 0; i < edtArrayList.size(); i++) {
                setEdtTvData(taxCalculation, edtArrayList.get(i), tvArrayList.get(i), i);
            }
        }
    }

    //设置Edt文本内容
    private void setEdtTvData(TaxCalculation taxCalculation, EditText[] edtArray, TextView[] tvArray, int position) {
        // Bases at indexes 0 and 1 go through splitString. Rates at indexes 2 and 3 are shown
        // times 100 with two decimals, so 0.08 becomes "8.00". An empty array for an item leaves
        // its fields untouched. The amounts are recomputed from the stored values and the current
        // salary text. The fields are written with a "." so that upData reads them back in any
        // locale.
        DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
        for (int i = 0; i < edtArray.length; i++) {
            switch (position) {
                case 0:
                    if (taxCalculation.getYangLao().length != 0) {
                        if (i != 2 && i != 3) {
                            edtArray[i].setText("" + splitString(taxCalculation.getYangLao()[i]));
                        } else {
                            edtArray[i].setText("" + df.format(taxCalculation.getYangLao()[i] * 100));
                        }
                        setGerenDanwei(tvArray, taxCalculation.getYangLao());
                    }
                    break;
                case 1:
                    if (taxCalculation.getYiLiao().length != 0) {
                        if (i != 2 && i != 3) {
                            edtArray[i].setText("" + splitString(taxCalculation.getYiLiao()[i]));
                        } else {
                            edtArray[i].setText("" + df.format(taxCalculation.getYiLiao()[i] * 100));
                        }
                        setGerenDanwei(tvArray, taxCalculation.getYiLiao());
                    }
                    break;
                case 2:
                    if (taxCalculation.getDabin().length != 0) {
                        if (i != 2 && i != 3) {
                            edtArray[i].setText("" + splitString(taxCalculation.getDabin()[i]));
                        } else {
                            edtArray[i].setText("" + df.format(taxCalculation.getDabin()[i] * 100));
                        }
                        setGerenDanwei(tvArray, taxCalculation.getDabin());
                    }
                    break;
                case 3:
                    if (taxCalculation.getShiYe().length != 0) {
                        if (i != 2 && i != 3) {
                            edtArray[i].setText("" + splitString(taxCalculation.getShiYe()[i]));
                        } else {
                            edtArray[i].setText("" + df.format(taxCalculation.getShiYe()[i] * 100));
                        }
                        setGerenDanwei(tvArray, taxCalculation.getShiYe());
                    }
                    break;
                case 4:
                    if (taxCalculation.getGongShang().length != 0) {
                        if (i != 2 && i != 3) {
                            edtArray[i].setText("" + splitString(taxCalculation.getGongShang()[i]));
                        } else {
                            edtArray[i].setText("" + df.format(taxCalculation.getGongShang()[i] * 100));
                        }
                        setGerenDanwei(tvArray, taxCalculation.getGongShang());
                    }
                    break;
                case 5:
                    if (taxCalculation.getShengYu().length != 0) {
                        if (i != 2 && i != 3) {
                            edtArray[i].setText("" + splitString(taxCalculation.getShengYu()[i]));
                        } else {
                            edtArray[i].setText("" + df.format(taxCalculation.getShengYu()[i] * 100));
                        }
                        setGerenDanwei(tvArray, taxCalculation.getShengYu());
                    }
                    break;
                case 6:
                    if (taxCalculation.getGongJJ().length != 0) {
                        if (i != 2 && i != 3) {
                            edtArray[i].setText("" + splitString(taxCalculation.getGongJJ()[i]));
                        } else {
                            edtArray[i].setText("" + df.format(taxCalculation.getGongJJ()[i] * 100));
                        }
                        setGerenDanwei(tvArray, taxCalculation.getGongJJ());
                    }
                    break;
            }
        }
    }

    //小数部分为0时只保留整数部分，否则保留两位小数
    private String splitString(Double value) {
        // Formats a base. String.valueOf(2000.0) is "2000.0", whose part after the dot is "0", so
        // this gives "2000", while 2345.5 goes through the formatter and gives "2345.50". A value
        // large enough for exponent form, such as 1.0E7, splits into "1" and "0E7", so it too goes
        // through the formatter and becomes "10000000.00".
        DecimalFormat df = new DecimalFormat("######0.00", DecimalFormatSymbols.getInstance(Locale.US));
        String[] strings = (String.valueOf(value).split("\\."));
        if (strings.length > 1) {
            if (strings[1].equals("00") || strings[1].equals("0")) {
                return strings[0];
            } else {
                return df.format(value);
            }
        } else {
            if (strings.length == 1) {
                return strings[0];
            } else {
                return String.valueOf(value);
            }
        }
    }

    /**
     * The contribution base is the salary clamped to [min, max], and an empty salary field uses
     * min, as does a salary that is not a number (such as a lone "."). With min 2000, max 15000
     * and employer rate 0.2: salary 5000 gives 1000.00; salary 1000 gives 2000 × 0.2 = 400.00;
     * salary 20000 gives 3000.00. A salary equal to min or max gives the same result as that
     * bound.
     */
    public void setGerenDanwei(TextView[] tvArray, Double[] doubleArray) {
        Double minMoney = doubleArray[0];
        Double maxMoney = doubleArray[1];
        Double danweiRatio = doubleArray[2];
        Double gerenRatio = doubleArray[3];
        // Unlike the input formats, this one uses the default locale's symbols. The results are
        // only displayed and are never parsed back.
        DecimalFormat df = new DecimalFormat("######0.00");
        Double jibenGz;
        if (!Util.isDecimal(jibenGzEdt.getText().toString().trim())){
            //空或不是数字（如只有小数点）时按最低基数计算
            tvArray[0].setText("" + df.format(minMoney * danweiRatio));
            tvArray[1].setText("" + df.format(minMoney * gerenRatio));
        } else {
            jibenGz = Double.parseDouble(jibenGzEdt.getText().toString().trim());
            // Salary exactly at min takes this branch and salary exactly at max takes the middle
            // branch.
            if (jibenGz <= minMoney) {
                //按最低基数计算
                tvArray[0].setText("" + df.format(minMoney * danweiRatio));
                tvArray[1].setText("" + df.format(minMoney * gerenRatio));
            } else if (jibenGz > minMoney && jibenGz <= maxMoney) {
                //按实际基数计算
                tvArray[0].setText("" + df.format(jibenGz * danweiRatio));
                tvArray[1].setText("" + df.format(jibenGz * gerenRatio));
            } else {
                //按最高基数计算
                tvArray[0].setText("" + df.format(maxMoney * danweiRatio));
                tvArray[1].setText("" + df.format(maxMoney * gerenRatio));
            }
        }
    }

    /**
     * 设置下拉菜单数据 adapter
     *
     */
    class ListAdapter extends BaseAdapter {

        /**
         * Kept so rows can reach getActivity for inflation and call back onCitySelected.
         */
        private TaxCalculationFragment fragment;
        private List<TaxCalculation> list;

        public ListAdapter(TaxCalculationFragment fragment) {
            this.fragment = fragment;
        }

        public void setList(List<TaxCalculation> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // With no list set, the menu shows no rows.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns null when the list is missing or empty; otherwise returns the entry at
            // position.
            return (list != null && list.size() > 0) ? list.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int pos, View convertView, ViewGroup parent) {
            // Each row shows the city name at this position and forwards a tap on its text to
            // onCitySelected with the same position.
            String cityName = list.get(pos).getCityName();
            View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_city_select_item, null);
            TextView cityText = (TextView) view.findViewById(R.id.cityselect_item_text);
            cityText.setText(cityName);
            cityText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.onCitySelected(pos);
                }
            });
            return view;
        }

    }

}
