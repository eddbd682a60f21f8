/*
 * Shows high-risk score (GWPF) results as a line chart and a column chart, along with the latest
 * value, its date and the historical min–max range. onCreateView binds the views, installs touch
 * and pull-to-refresh listeners and starts the first load. GetSigleDataModelRst requests the GWPF
 * data, and its success callback replaces allData, rebuilds both charts from it, fixes the line
 * chart's viewport and fills the text views. allData is the shared state: the touch listeners read
 * it by index to show a toast for the touched value. Views exist only between onCreateView and
 * onDestroyView, where the bound fields are reset to null.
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
import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

/**高危评分检测结果详情
 */
public class DataModelResultActivityFragment_GWPF extends FragmentBase {

    @InjectView(R.id.line_chart)
    LineChartView lineChart;
    @InjectView(R.id.last_value)
    TextView lastValue;
    @InjectView(R.id.last_date)
    TextView lastDate;
    @InjectView(R.id.history_data)
    TextView historyData;
    @InjectView(R.id.column_chart)
    ColumnChartView columnChart;
    /**
     * Chart models rebuilt on each successful load by generateData and generateColumnData.
     */
    private LineChartData data;
    private ColumnChartData data2;
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    @InjectView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    /**
     * Records of the latest successful load, in server order; the touch listeners read it by
     * index, and the summary helpers read it as a whole.
     */
    List<DataModelResultBean.RstRecordsEntity> allData = new ArrayList<>();

    public static DataModelResultActivityFragment_GWPF getInstance(Bundle b) {
        DataModelResultActivityFragment_GWPF fragment = new DataModelResultActivityFragment_GWPF();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_data_model_result_gwpf,
                container, false);
        // Binding has to happen before the listener calls below, because the view fields stay null
        // until then.
        ButterKnife.inject(this, view);

        lineChart.setOnValueTouchListener(new ValueTouchListener());
        columnChart.setOnValueTouchListener(new ColumnValueTouchListener());
        // Pull-to-refresh reruns the same load as the initial call; the spinner is stopped in
        // either callback.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GetSigleDataModelRst();
            }
        });

        GetSigleDataModelRst();
        return view;
    }
    /**
     * Requests the GWPF results through HygieneApi; the outcome arrives only in the callbacks, so
     * nothing here touches the views directly.
     */
    public void GetSigleDataModelRst() {
        new HygieneApi(getActivity(), new RequestCallBack<Object>() {

            @Override
            public void onStart() {
                super.onStart();



            }

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                LogUtils.i("GetSigleDataModelRst--->" + responseInfo.result);
                try {
                    // The spinner is stopped first, so it ends even if parsing or chart building
                    // below throws.
                    swipeContainer.setRefreshing(false);
                    // Appending an empty string turns a null result into the text "null" instead
                    // of passing null to the parser; the envelope's RstData is itself a JSON
                    // string that is parsed a second time below.
                    CommonResponse response = JSONUtils.fromJson(responseInfo.result + "", CommonResponse.class);
                    if (response != null) {
                        if (response.isOK) {
                            String rstData = response.RstData;
                            LogUtils.i("GetSigleDataModelRst--rstData-->" + rstData);
                            DataModelResultBean bean = new Gson().fromJson(rstData + "",DataModelResultBean.class);

                            if (bean!=null){
                                List<DataModelResultBean.RstRecordsEntity> rst_recordsEntityList = bean.getRst_Records();

                                // Replacing rather than appending keeps allData equal to this
                                // response only, which the touch listeners and the helpers below
                                // rely on.
                                allData.clear();
                                allData.addAll(rst_recordsEntityList);
                                generateData(allData);
                                generateColumnData(allData);
                                // Disable viewport recalculations.
                                lineChart.setViewportCalculationEnabled(false);
                                // Automatic viewport calculation is turned off first, so the chart
                                // keeps the manual viewport set in resetViewport instead of
                                // recomputing it from the new data.
                                resetViewport(allData);
                                historyData.setText("历史范围:"+calcHistory(allData));
                                // getLastData is called twice; on an empty list both calls fall
                                // back to a placeholder record, so these views show that
                                // placeholder's values.
                                lastValue.setText(getLastData(allData).D_Record+"");
                                lastDate.setText(getLastData(allData).D_Date+"");
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception from parsing or view updates is printed and not rethrown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.i("GetSigleDataModelRst超时--->" + s);

                // Guarded because the response can arrive after onDestroyView has reset
                // swipeContainer to null.
                try {
                    swipeContainer.setRefreshing(false);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }).GetSigleDataModelRst("GWPF");
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment holds no views after its view hierarchy is
        // destroyed.
        ButterKnife.reset(this);
    }
    @OnClick(R.id.viewDetailBtn)
    public void onDetailClick() {
        Intent mIntent = new Intent(getActivity(),DataModelResultActivity.class);
        Bundle b=new Bundle();
        // Passes the type key "GWPF", the same one used for the request, to the detail activity
        // under "type".
        b.putString("type","GWPF");
        mIntent.putExtras(b);
        startActivity(mIntent);
    }
    private class ValueTouchListener implements LineChartOnValueSelectListener {

        @Override
        public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
            // Treats the touched point's index as a position in allData and shows that record's
            // value and unit in a short toast.
            showShortToast("高危评分:"+allData.get(pointIndex).D_Record+" "+allData.get(pointIndex).D_Unit);
        }

        @Override
        public void onValueDeselected() {

        }

    }
    private class ColumnValueTouchListener implements ColumnChartOnValueSelectListener {

        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
            // The records are the subcolumns of the one column, so subcolumnIndex is the position
            // in allData.
            showShortToast("高危评分:"+allData.get(subcolumnIndex).D_Record+" "+allData.get(subcolumnIndex).D_Unit);
        }

        @Override
        public void onValueDeselected() {
        }
    }
    private void resetViewport(List<DataModelResultBean.RstRecordsEntity> originData) {
        // Reset viewport height range to (0,100)
        final Viewport v = new Viewport(lineChart.getMaximumViewport());
        // The vertical range is fixed to 0..100 regardless of the data; horizontally the range
        // runs from 0 to size+1, so 5 records give 0 to 6 and an empty list gives 0 to 1.
        v.bottom = 0;
        v.top = 100;
        v.left = 0;
        v.right = originData.size() + 1;
        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL);

        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        // Setting both the maximum and the current viewport to v keeps horizontal zoom and scroll
        // within these bounds, and the zoom call then resets the view to no zoom.
        lineChart.setMaximumViewport(v);
        lineChart.setCurrentViewportWithAnimation(v);
        lineChart.setZoomLevelWithAnimation(0,0,1);

    }
    private void resetColumnViewport(List<DataModelResultBean.RstRecordsEntity> originData) {

        final Viewport v = new Viewport(columnChart.getMaximumViewport());
        v.bottom = 0;
        v.top = 100;

        columnChart.setMaximumViewport(v);
    }
    /**
     * Builds the line chart model from the records: the lines and x-axis labels come from
     * DataModelConstant, and the y-axis sits on the right, named with the first record's unit or
     * with a no-data label when the list is empty.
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

                if (originData.size()>0){
                    axisY.setName("单位:" + originData.get(0).D_Unit);
                }else {
                    axisY.setName("单位:"+"暂无");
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
    /**
     * Same steps as generateData but for the column chart, with column and axis data taken from
     * DataModelConstant's column helpers.
     */
    private void generateColumnData(List<DataModelResultBean.RstRecordsEntity> originData) {
        List<Column> columns = new ArrayList<>();
        columns.addAll(DataModelConstant.generateColumnData(originData));
        data2 = new ColumnChartData(columns);

        if (hasAxes) {
            Axis axisX = new Axis(DataModelConstant.generateColumnAxisData(originData)).setHasLines(true);
            axisX.setLineColor(getResources().getColor(R.color.mid_grey));
            axisX.setTextColor(getResources().getColor(R.color.dark_grey));
            Axis axisY = new Axis().setHasLines(true);
            axisY.setLineColor(getResources().getColor(R.color.mid_grey));
            axisY.setTextColor(getResources().getColor(R.color.dark_grey));
            if (hasAxesNames) {
                if (originData.size()>0){
                    axisY.setName("单位:" + originData.get(0).D_Unit);
                }else {
                    axisY.setName("单位:"+"暂无");
                }
            }
            data2.setAxisXBottom(axisX);
            data2.setAxisYRight(axisY);
        } else {
            data2.setAxisXBottom(null);
            data2.setAxisYLeft(null);
        }

        columnChart.setColumnChartData(data2);

    }

    private void prepareDataAnimation() {
        for (Line line : data.getLines()) {
            for (PointValue value : line.getValues()) {
                // Here I modify target only for Y values but it is OK to modify X targets as well.
                value.setTarget(value.getX(), (float) Math.random() * 100);
            }
        }
    }

    /**
     * Scans once for the smallest and largest D_Record; strict comparisons keep the first of equal
     * values, and the unit shown is the minimum record's. For records 3, 7, 5 the result is min 3
     * and max 7 joined by a dash, then the unit; an empty list gives a fixed no-data text.
     */
    public String calcHistory(List<DataModelResultBean.RstRecordsEntity> originData) {
        String history="";
        if (originData.size()==0){
            history="历史数据:"+"无";
        }else {

            DataModelResultBean.RstRecordsEntity min =  originData.get(0);
            DataModelResultBean.RstRecordsEntity max =  originData.get(0);

            for (int i=0;i<originData.size();i++) {
                if (min.D_Record>originData.get(i).D_Record){
                    min = originData.get(i);
                }
                if (max.D_Record<originData.get(i).D_Record){
                    max = originData.get(i);
                }

            }
            history = min.D_Record + "-" + max.D_Record+"  "+min.D_Unit ;
        }
        return history;


    }
    /**
     * Returns the final record; on an empty list get(-1) throws, and the catch returns a new
     * placeholder record built with 0.0 and an empty string instead.
     */
    public DataModelResultBean.RstRecordsEntity getLastData(List<DataModelResultBean.RstRecordsEntity> originData){
        DataModelResultBean.RstRecordsEntity lastData;
        try {
            lastData = originData.get(originData.size()-1);
        } catch (Exception e) {
            e.printStackTrace();
            lastData = new DataModelResultBean.RstRecordsEntity(0.0,"");
        }

        return lastData;
    }
}
