/*
 * Shows one statistics series, requested under the key "ZengZhong", as a scrollable line chart
 * with the latest value, its date and the historical min–max range. onCreateView binds the views
 * and starts GetSigleDataModelRst. A pull-to-refresh gesture runs the same request again. On a
 * good reply, allData is replaced and then drives generateData, resetViewport, calcHistory and
 * getLastData. The touch listener reads the same list later. The detail button opens
 * DataModelResultActivity for the same key.
 */
package com.ralbedor.fuyou.fragment.dataModelResult;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.dataModelResult.DataModelResultActivity;
import com.ralbedor.fuyou.api.HygieneApi;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.bean.DataModelResultBean;
import com.ralbedor.fuyou.bean.response.CommonResponse;
import com.ralbedor.fuyou.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * @description 数据统计 折线图-增重
 */
public class DataModelResultActivityFragment_ZengZhong extends FragmentBase {
    /**
     * Bound in onCreateView and set back to null by ButterKnife.reset in onDestroyView, so they
     * are only usable while the view exists.
     */
    @InjectView(R.id.line_chart)
    LineChartView lineChart;
    @InjectView(R.id.last_value)
    TextView lastValue;
    @InjectView(R.id.history_data)
    TextView historyData;
    @InjectView(R.id.last_date)
    TextView lastDate;
    @InjectView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;


    /**
     * Chart model rebuilt from scratch by each generateData call and handed to lineChart.
     */
    private LineChartData data;

    /**
     * Both flags start true and are read only in generateData: hasAxes adds the axes, and
     * hasAxesNames adds the Y-axis unit label.
     */
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;

    /**
     * Records from the latest successful reply. The chart points, the labels and the touch toast
     * all index into this one list.
     */
    List<DataModelResultBean.RstRecordsEntity> allData = new ArrayList<>();


    /**
     * The bundle is attached as fragment arguments before the fragment is returned.
     */
    public static DataModelResultActivityFragment_ZengZhong getInstance(Bundle b) {
        DataModelResultActivityFragment_ZengZhong fragment = new DataModelResultActivityFragment_ZengZhong();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_model_result_zengzhong, container, false);
        // Must run before the listener setup below, because lineChart and swipeContainer stay null
        // until injection.
        ButterKnife.inject(this, view);
        lineChart.setOnValueTouchListener(new ValueTouchListener());
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GetSigleDataModelRst();
            }
        });
        // Starts the first load as soon as the view is built, without waiting for a pull gesture.
        GetSigleDataModelRst();
        return view;
    }

    /**
     * 数据统计曲线（单个）
     */
    public void GetSigleDataModelRst() {
        // Issues the request with the key "ZengZhong". The callback runs later and may arrive
        // after onDestroyView has nulled the views.
        new HygieneApi(getActivity(), new RequestCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.i("GetSigleDataModelRst超时--->" + s);
                // If the view was already destroyed, swipeContainer is null here; the catch keeps
                // that from crashing the callback.
                try {
                    swipeContainer.setRefreshing(false);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                LogUtils.i("GetSigleDataModelRst--->" + responseInfo.result);
                try {
                    // The spinner is stopped before parsing, so it stops even when the reply is
                    // bad or an exception is caught below.
                    swipeContainer.setRefreshing(false);
                    CommonResponse response = JSONUtils.fromJson("" + responseInfo.result, CommonResponse.class);
                    // Only a non-null envelope with isOK set reaches the chart. Otherwise the old
                    // data stays on screen.
                    if (response != null && response.isOK) {
                        String rstData = response.RstData;
                        LogUtils.i("GetSigleDataModelRst--rstData-->" + rstData);
                        // RstData is itself a JSON string, so it is decoded a second time into the
                        // records bean.
                        DataModelResultBean bean = new Gson().fromJson("" + rstData, DataModelResultBean.class);
                        if (bean!=null) {
                            List<DataModelResultBean.RstRecordsEntity> list = bean.getRst_Records();
                            // Clears before adding, so a refresh replaces the points instead of
                            // duplicating them. getRst_Records never returns null, so a reply
                            // without records redraws the chart empty together with allData.
                            allData.clear();
                            allData.addAll(list);
                            generateData(allData);
                            // Turned off so the chart keeps the fixed viewport set by
                            // resetViewport instead of fitting it to the data.
                            lineChart.setViewportCalculationEnabled(false);
                            resetViewport(allData);

                            historyData.setText("历史范围:" + calcHistory(allData));
                            // getLastData is evaluated twice, once for the value and once for the
                            // date. An empty list yields the placeholder entity both times.
                            lastValue.setText("" + getLastData(allData).D_Record);
                            lastDate.setText("" + getLastData(allData).D_Date);

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).GetSigleDataModelRst("ZengZhong");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Passes the same "ZengZhong" key as the request under "type", so the detail screen shows the
     * same series.
     */
    @OnClick(R.id.viewDetailBtn)
    public void onDetailClick() {
        Intent mIntent = new Intent(getActivity(), DataModelResultActivity.class);
        Bundle b = new Bundle();
        b.putString("type", "ZengZhong");
        mIntent.putExtras(b);
        startActivity(mIntent);
    }


    private class ValueTouchListener implements LineChartOnValueSelectListener {

        @Override
        public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
            // pointIndex is used directly as an index into allData, so the line's points must keep
            // the same order and count as allData.
            showShortToast("增重:" + allData.get(pointIndex).D_Record + " " + allData.get(pointIndex).D_Unit);
        }

        @Override
        public void onValueDeselected() {

        }

    }

    /**
     * The X range runs from 0 to size+1, leaving a margin at each end. For example, 5 records give
     * left 0 and right 6, while Y stays fixed whatever the values are.
     */
    private void resetViewport(List<DataModelResultBean.RstRecordsEntity> originData) {
        // Reset viewport height range to (0,50)
        final Viewport v = new Viewport(lineChart.getMaximumViewport());
        v.bottom = 0;
        v.top = 50;
        v.left = 0;
        v.right = originData.size() + 1;

        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);

        // The maximum viewport is set before the current one, so the current one fits inside it
        // and scrolling cannot go past these bounds.
        lineChart.setMaximumViewport(v);
        lineChart.setCurrentViewportWithAnimation(v);

        // Zoom level 1 means no zoom, so every refresh returns to the full range.
        lineChart.setZoomLevelWithAnimation(0, 0, 1);
    }


    /**
     * Builds the lines and axes from originData and replaces the chart data, so it must run before
     * resetViewport reads the maximum viewport.
     */
    private void generateData(List<DataModelResultBean.RstRecordsEntity> originData) {
        //线
        List<Line> lines = new ArrayList<Line>();
        lines.addAll(DataModelConstant.generateData(originData));
        //线图
        data = new LineChartData(lines);

        if (hasAxes) {
            //X轴
            Axis axisX = new Axis(DataModelConstant.generateAxisData(originData)).setHasLines(true);
            axisX.setLineColor(getResources().getColor(R.color.mid_grey));
            axisX.setTextColor(getResources().getColor(R.color.dark_grey));
            axisX.setTextSize(10);
            //Y轴
            Axis axisY = new Axis().setHasLines(true);
            axisY.setLineColor(getResources().getColor(R.color.mid_grey));
            axisY.setTextColor(getResources().getColor(R.color.dark_grey));
            axisY.setTextSize(10);
            if (hasAxesNames) {
                // The unit is taken from the first record only. An empty list gets the "暂无" label
                // instead of an index error.
                if (originData.size() > 0)
                    axisY.setName("单位:" + originData.get(0).D_Unit);
                else
                    axisY.setName("单位:暂无");
            }
            data.setAxisXBottom(axisX);
            // The Y axis is drawn on the right edge, not the left.
            data.setAxisYRight(axisY);
        } else {
            // This branch clears the bottom and left axes.
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }

        lineChart.setLineChartData(data);

    }

    /**
     * To animate values you have to change targets values and then call {@link lecho.lib.hellocharts.view.Chart#startDataAnimation()}
     * method(don't confuse with View.animate()
     */
    private void prepareDataAnimation() {
        for (Line line : data.getLines()) {
            for (PointValue value : line.getValues()) {
                // Here I modify target only for Y values but it is OK to modify X targets as well.
                value.setTarget(value.getX(), (float) Math.random() * 100);
            }
        }
    }


    /**
     * 计算历史数据范围
     *
     * @param originData
     */
    public String calcHistory(List<DataModelResultBean.RstRecordsEntity> originData) {
        // For an empty list this returns its own text, which the caller still prefixes.
        String s = "";
        if (originData.size() == 0) {
            s = "历史数据:无";
            return s;
        }
        DataModelResultBean.RstRecordsEntity min = originData.get(0);
        DataModelResultBean.RstRecordsEntity max = originData.get(0);
        for (int i = 0; i < originData.size(); i++) {
            // The strict comparisons keep the first record on ties. For example, values 3.5, 1.2,
            // 4.0 in kg give "1.2-4.0  kg", with the unit taken from the min record.
            if (min.D_Record > originData.get(i).D_Record)
                min = originData.get(i);
            if (max.D_Record < originData.get(i).D_Record)
                max = originData.get(i);
        }
        s = min.D_Record + "-" + max.D_Record + "  " + min.D_Unit;
        return s;
    }

    /**
     * 获取记录最后一条数据
     *
     * @param originData
     * @return
     */
    public DataModelResultBean.RstRecordsEntity getLastData(List<DataModelResultBean.RstRecordsEntity> originData) {
        DataModelResultBean.RstRecordsEntity rstRecordsEntity;
        try {
            // An empty list makes index -1 throw. The catch then returns a placeholder entity
            // built with 0.0 and an empty string, so callers never receive null.
            rstRecordsEntity = originData.get(originData.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
            rstRecordsEntity = new DataModelResultBean.RstRecordsEntity(0.0, "");
        }
        return rstRecordsEntity;
    }
}
