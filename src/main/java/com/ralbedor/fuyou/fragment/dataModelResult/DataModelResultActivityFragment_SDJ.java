/*
 * Fetches the records of the data model type "SDJ" and draws them as a horizontally scrollable
 * line chart, with text views for their range and for the latest value and date. After binding the
 * views, onCreateView registers the point-touch and pull-to-refresh listeners and starts a fetch.
 * Every fetch builds a new HygieneApi and callback. A successful reply refills allData in place
 * and redraws the chart, the viewport and the texts from it. The touch listener and the detail
 * button both read this fragment's state: allData by point index, and the type string "SDJ".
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

public class DataModelResultActivityFragment_SDJ extends FragmentBase {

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
    private LineChartData data;

    /**
     * Both flags are read only by generateData; true values give a bottom X axis and a right Y
     * axis carrying the unit name.
     */
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    /**
     * Records from the most recent successful reply, in reply order; the touch listener uses a
     * point's index directly as an index into this list.
     */
    List<DataModelResultBean.RstRecordsEntity> allData = new ArrayList<>();

    /**
     * Returns a new fragment with the bundle set as its arguments.
     */
    public static DataModelResultActivityFragment_SDJ getInstance(Bundle b) {
        DataModelResultActivityFragment_SDJ fragment = new DataModelResultActivityFragment_SDJ();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_model_result_sdj, container, false);
        // Has to precede the listener setup below, since the view fields are null until injection.
        ButterKnife.inject(this, view);
        lineChart.setOnValueTouchListener(new ValueTouchListener());
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GetSigleDataModelRst();
            }
        });
        // Initial fetch; pulling the swipe container repeats it through the same method.
        GetSigleDataModelRst();
        return view;
    }

    public void GetSigleDataModelRst() {
        HygieneApi mApi = new HygieneApi(getActivity(), new RequestCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                LogUtils.i("GetSigleDataModelRst--->" + responseInfo.result);
                try {

                    // Ending the spinner before parsing keeps it from spinning on a bad reply; if
                    // the views were already reset, the NullPointerException from here goes to the
                    // catch.
                    swipeContainer.setRefreshing(false);

                    // String concatenation converts the Object result to text, turning null into
                    // "null".
                    CommonResponse mCommonResponse = JSONUtils.fromJson(responseInfo.result + "", CommonResponse.class);
                    if (null != mCommonResponse && mCommonResponse.isOK) {
                        String rstData = mCommonResponse.RstData;
                        LogUtils.i("GetSigleDataModelRst--rstData-->" + rstData);
                        // The inner RstData JSON is parsed separately; null RstData turns into
                        // "null", which Gson reads as a null bean, so the null check covers it.
                        DataModelResultBean bean = new Gson().fromJson(rstData + "", DataModelResultBean.class);
                        if (null != bean) {
                            List<DataModelResultBean.RstRecordsEntity> list = bean.getRst_Records();
                            // getRst_Records never returns null, so a reply without records
                            // redraws the chart empty together with allData.
                            allData.clear();
                            allData.addAll(list);

                            generateData(allData);

                            // Disabling automatic viewport calculation here keeps the fixed
                            // viewport set by resetViewport from being refitted to the data.
                            lineChart.setViewportCalculationEnabled(false);

                            resetViewport(allData);

                            historyData.setText("历史范围:" + calcHistory(allData));
                            // Both calls repeat the same lookup; an empty list gives the
                            // placeholder record from getLastData for each of them.
                            lastValue.setText("" + getLastData(allData).D_Record);
                            lastDate.setText("" + getLastData(allData).D_Date);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // Failure leaves allData, the chart and the texts as the last successful fetch set
                // them; only the spinner is stopped.
                LogUtils.i("GetSigleDataModelRst超时--->" + msg);
                try {
                    swipeContainer.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Matches the type that onDetailClick passes to the detail screen.
        mApi.GetSigleDataModelRst("SDJ");//数据模型结果类型
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The generated injector's reset nulls the view fields; callbacks from a request still
        // pending then run into null views inside their try blocks.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.viewDetailBtn)
    public void onDetailClick() {
        // Starts DataModelResultActivity with the extra "type" set to "SDJ".
        Intent mIntent = new Intent(getActivity(), DataModelResultActivity.class);
        Bundle b = new Bundle();
        b.putString("type", "SDJ");
        mIntent.putExtras(b);
        startActivity(mIntent);
    }

    private class ValueTouchListener implements LineChartOnValueSelectListener {


        @Override
        public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
            // Only pointIndex is used, as a direct index into allData, so the plotted points must
            // keep allData's order; picking the first point shows allData.get(0) and its unit.
            showShortToast("双顶径:" + allData.get(pointIndex).D_Record + " " + allData.get(pointIndex).D_Unit);
        }


        @Override
        public void onValueDeselected() {

        }

    }

    //网格线绘制 范围

    private void resetViewport(List<DataModelResultBean.RstRecordsEntity> originData) {
        // Starts from a copy of the maximum viewport but sets every edge: Y spans 0 to 50 and X
        // spans 0 to the size plus one, so 8 records give 0 to 9.
        Viewport v = new Viewport(lineChart.getMaximumViewport());
        v.bottom = 0;
        v.top = 50;
        v.left = 0;
        v.right = originData.size() + 1;
        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL); //在水平方向可以滑动!!!!
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);//滑动开启
        // Maximum and current viewport are the same rectangle and the zoom level is 1, so the
        // chart opens fully zoomed out with only horizontal zoom and scroll.
        lineChart.setMaximumViewport(v);
        lineChart.setCurrentViewportWithAnimation(v);
        lineChart.setZoomLevelWithAnimation(0f, 0f, 1f);
    }

    /**
     * Replaces the chart data with a new LineChartData built from the lines of
     * DataModelConstant.generateData and with X labels from DataModelConstant.generateAxisData,
     * both fed the same list.
     */
    private void generateData(List<DataModelResultBean.RstRecordsEntity> originData) {
        List<Line> lines = new ArrayList<>();
        lines.addAll(DataModelConstant.generateData(originData));
        data = new LineChartData(lines);

        if (hasAxes) {

            Axis axisX = new Axis(DataModelConstant.generateAxisData(originData)).setHasLines(true);
            axisX.setLineColor(getResources().getColor(R.color.mid_grey));
            axisX.setTextColor(getResources().getColor(R.color.dark_grey));
            Axis axisY = new Axis().setHasLines(true);
            axisY.setLineColor(getResources().getColor(R.color.mid_grey));
            axisY.setTextColor(getResources().getColor(R.color.dark_grey));
            if (hasAxesNames) {
                if (originData.size() > 0) {
                    // Only the first record's unit names the Y axis; without records the no-unit
                    // label is used.
                    axisY.setName("单位:" + originData.get(0).D_Unit);
                } else {
                    axisY.setName("单位:暂无");
                }
            }
            data.setAxisXBottom(axisX);
            data.setAxisYRight(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }
        lineChart.setLineChartData(data);
    }

    private void prepareDataAnimation() {
        for (Line line : data.getLines()) {
            for (PointValue value : line.getValues()) {
                value.setTarget(value.getX(), (float) Math.random() * 100);
            }
        }
    }

    /**
     * Finds the smallest and largest D_Record in one pass, keeping the first record on ties, and
     * appends the unit of the smallest. With values 30, 28 and 33 the result is the 28 and 33
     * values joined by a dash. An empty list yields the no-data text, which onSuccess still
     * prefixes with its range label.
     */
    public String calcHistory(List<DataModelResultBean.RstRecordsEntity> originData) {
        String s = null;
        if (originData.size() == 0) {
            s = "历史数据:无";
        } else {
            DataModelResultBean.RstRecordsEntity r_min = originData.get(0);
            DataModelResultBean.RstRecordsEntity r_max = originData.get(0);
            for (int i = 0; i < originData.size(); i++) {
                if (r_min.D_Record > originData.get(i).D_Record) {
                    r_min = originData.get(i);
                }
                if (r_max.D_Record < originData.get(i).D_Record) {
                    r_max = originData.get(i);
                }
            }
            s = r_min.D_Record + "-" + r_max.D_Record + "  " + r_min.D_Unit;
        }
        return s;
    }

    /**
     * Gives the final record; an empty list makes get(-1) throw, and the catch substitutes a new
     * record built from 0 and an empty string.
     */
    public DataModelResultBean.RstRecordsEntity getLastData(List<DataModelResultBean.RstRecordsEntity> originData) {
        DataModelResultBean.RstRecordsEntity lastData = null;
        try {
            lastData = originData.get(originData.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
            lastData = new DataModelResultBean.RstRecordsEntity(0, "");
        }
        return lastData;
    }
}
