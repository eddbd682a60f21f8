/*
 * Fetches a list of readings through ChronicApi and plots them as lines in a horizontally
 * scrollable chart. It also shows their range and the first reading as text. ReadData runs once
 * when the view is created and again on each swipe refresh. Its success callback refills allData,
 * which generateData, resetViewport, calcHistory, getFirstData and the point touch listener all
 * read. A button opens InternetOfThingsReadDataDetailListActivity.
 */
package com.ralbedor.fuyou.fragment.internetOfThingsReadData;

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
import com.ralbedor.fuyou.activity.internetOfThingsReadData.InternetOfThingsReadDataDetailListActivity;
import com.ralbedor.fuyou.api.ChronicApi;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.bean.InternetOfThingsReadDataResponse;
import com.ralbedor.fuyou.bean.response.CommonResponse;
import com.ralbedor.fuyou.fragment.dataModelResult.DataModelConstant;
import com.ralbedor.fuyou.utils.JSONUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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

public class InternetOfThingsReadDataActivityFragment extends FragmentBase {

    @InjectView(R.id.line_chart)
    LineChartView lineChart;
    @InjectView(R.id.history_data)
    TextView historyData;
    @InjectView(R.id.last_date)
    TextView lastDate;
    @InjectView(R.id.last_value)
    TextView lastValue;
    @InjectView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;

    /**
     * Chart model last built by generateData; it is replaced on every successful read.
     */
    private LineChartData data;
    /**
     * Both flags start true and are read only in generateData, where they decide whether axes and
     * the Y axis name are added.
     */
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    /**
     * Entries from the latest successful response, in response order. Chart point indexes are used
     * as indexes into this list.
     */
    List<InternetOfThingsReadDataResponse.InternetOfThingsEntity> allData=new ArrayList<>();

    /**
     * Creates the fragment with the given arguments; onCreateView does not read them.
     */
    public static InternetOfThingsReadDataActivityFragment getInstance(Bundle b){
        InternetOfThingsReadDataActivityFragment fragment=new InternetOfThingsReadDataActivityFragment();
        fragment.setArguments(b);
        return fragment;
    }

    public InternetOfThingsReadDataActivityFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_internet_of_things_read_data, container, false);
        ButterKnife.inject(this, view);

        lineChart.setOnValueTouchListener(new ValueTouchListener());
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ReadData();
            }
        });

        // The first load starts at once, without the swipe gesture; later loads come from
        // onRefresh.
        ReadData();

        return view;
    }

    public void ReadData() {
        ChronicApi api=new ChronicApi(getActivity(),new RequestCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
            }
            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                LogUtils.i("ReadData--->" + responseInfo.result);
                try {
                    // The spinner is stopped before parsing, so it ends even when the response is
                    // rejected or parsing throws.
                    swipeContainer.setRefreshing(false);

                    // The reply is decoded twice. The outer CommonResponse carries isOK, and its
                    // RstData holds a JSON string that is decoded again into
                    // InternetOfThingsReadDataResponse. A null response or isOK false leaves the
                    // chart and labels unchanged.
                    CommonResponse response= JSONUtils.fromJson(""+responseInfo.result,CommonResponse.class);
                    if (response != null && response.isOK) {
                        String rstData = response.RstData;
                        LogUtils.i("ReadData--rstData-->" + rstData);

                        LogUtils.i("GetSigleDataModelRst--rstData-->" + rstData);

                        Gson gson=new Gson();
                        InternetOfThingsReadDataResponse bean=gson.fromJson(""+rstData,InternetOfThingsReadDataResponse.class);
                        if(bean!=null){
                            List<InternetOfThingsReadDataResponse.InternetOfThingsEntity> list=bean.getData();

                            // allData is cleared and refilled rather than replaced, so the touch
                            // listener always reads the same list object.
                            allData.clear();
                            allData.addAll(list);
                            generateData(allData);
                            // Viewport calculation is switched off after the data is set, so the
                            // fixed viewport built by resetViewport is used instead of one
                            // computed from the points.
                            lineChart.setViewportCalculationEnabled(false);
                            resetViewport(allData);
                            historyData.setText("历史范围:"+calcHistory(allData));
                            // The first list entry supplies the text shown as the latest value and
                            // date. On an empty list, getFirstData returns a zero placeholder.
                            lastValue.setText(getFirstData(allData).d_high+"/"+getFirstData(allData).d_low);
                            lastDate.setText(""+getFirstData(allData).d_datetime);
                        }
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
            @Override
            public void onFailure(HttpException error, String msg) {
                // On failure only the spinner is stopped; the chart and labels keep what the last
                // successful read showed.
                LogUtils.i("ReadData超时--->" + msg);
                try {
                    swipeContainer.setRefreshing(false);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
        try{
            // The queried range runs from a fixed start date to today, formatted as yyyy-MM-dd in
            // the device's default locale and time zone.
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
            String today=sdf.format(new Date());
            api.ReadData("1", "2014-01-01",today, "50","1", "");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. The try blocks in the request callbacks therefore also cover a
        // result that arrives after the view is gone.
        ButterKnife.reset(this);
    }

    @OnClick(R.id.viewDetailBtn)
    public void onDetailClick() {
        startActivity(InternetOfThingsReadDataDetailListActivity.class);
    }


    /**
     * Sets the maximum viewport by hand, then enables horizontal-only zoom and scrolling.
     */
    private void resetViewport(List<InternetOfThingsReadDataResponse.InternetOfThingsEntity> originData) {
        // Fixed height range (35, 190), width covers all points
        final Viewport v = new Viewport(lineChart.getMaximumViewport());
        v.bottom = 35;
        v.top = 190;
        v.left = 0;
        // Example: 10 entries give left 0 and right 11, so there is one unit past the last index.
        v.right = originData.size()+1;

        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChart.setMaximumViewport(v);
        // Animates to zoom level 3 at x 0, so only the leftmost part of the range is visible at
        // first.
        lineChart.setZoomLevelWithAnimation(0,0,3f);
    }

    /**
     * Shows d_high, d_low and d_avg_rate of the touched point in a short toast. It ignores
     * lineIndex and uses pointIndex as an index into allData, so each line must hold one point per
     * entry in allData order.
     */
    private class ValueTouchListener implements LineChartOnValueSelectListener {
        @Override
        public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
            showShortToast("最高:"+allData.get(pointIndex).d_high+"\n最低:"
                    +allData.get(pointIndex).d_low+"\n平均:"
                    +allData.get(pointIndex).d_avg_rate);
        }

        @Override
        public void onValueDeselected() {
        }
    }

    /**
     * Builds the lines through DataModelConstant.generateMultipleData, wraps them in a new
     * LineChartData and installs it on the chart. With axes on, the bottom X axis takes its labels
     * from generateXueYaAxisData and a grid-lined Y axis sits on the right.
     */
    private void generateData(List<InternetOfThingsReadDataResponse.InternetOfThingsEntity> originData) {
        List<Line> lines = new ArrayList<Line>();

        //动态生成
        lines.addAll(DataModelConstant.generateMultipleData(originData));

        data = new LineChartData(lines);

        if (hasAxes) {
            Axis axisX = new Axis(DataModelConstant.generateXueYaAxisData(originData)).setHasLines(true);
            axisX.setLineColor(getResources().getColor(R.color.mid_grey));
            axisX.setTextColor(getResources().getColor(R.color.dark_grey));
            Axis axisY = new Axis().setHasLines(true);
            axisY.setLineColor(getResources().getColor(R.color.mid_grey));
            axisY.setTextColor(getResources().getColor(R.color.dark_grey));

            if (hasAxesNames) {

                // The Y axis name states the unit only when there is data; an empty list gets a
                // name without one.
                if(originData.size()>0){
                    axisY.setName("单位:mmHg");//设置Y轴标注
                }else{
                    axisY.setName("单位:暂无");//设置Y轴标注
                }

            }
            data.setAxisXBottom(axisX);
            data.setAxisYRight(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);//代表放在左边
        }

        lineChart.setLineChartData(data);

    }

    /**
     * Builds the range text with two linear scans, one for the smallest and largest d_high and one
     * for d_low. Ties keep the earlier entry. Example: d_high 120, 135, 110 and d_low 80, 90, 70
     * give 110-135 and 70-90 followed by mmHg. An empty list gives a fixed text with no numbers.
     */
    public String calcHistory(List<InternetOfThingsReadDataResponse.InternetOfThingsEntity> originData) {
        String s = "";
        if (originData.size() == 0) {
            s = "历史数据:无";
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            InternetOfThingsReadDataResponse.InternetOfThingsEntity min = originData.get(0);
            InternetOfThingsReadDataResponse.InternetOfThingsEntity max = originData.get(0);
            for (int i = 0; i < originData.size(); i++) {
                if (min.d_high > originData.get(i).d_high) {
                    min = originData.get(i);
                }
                if (max.d_high < originData.get(i).d_high) {
                    max = originData.get(i);
                }
            }
            stringBuilder.append("  收缩压" + min.d_high + "-" + max.d_high + " / 舒张压");
            min = originData.get(0);
            max = originData.get(0);
            for (int i = 0; i < originData.size(); i++) {
                if (min.d_low > originData.get(i).d_low) {
                    min = originData.get(i);
                }
                if (max.d_low < originData.get(i).d_low) {
                    max = originData.get(i);
                }
            }
            stringBuilder.append(min.d_low + "-" + max.d_low + " mmHg");
            s = stringBuilder.toString();
        }
        return s;
    }


    /**
     * Returns the element at index 0. If get throws, for example on an empty list, the exception
     * is printed and a placeholder built from zeros and an empty string is returned, so this
     * method never returns null.
     */
    public InternetOfThingsReadDataResponse.InternetOfThingsEntity getFirstData(List<InternetOfThingsReadDataResponse.InternetOfThingsEntity> originData) {
        InternetOfThingsReadDataResponse.InternetOfThingsEntity first;

        try {
            first=originData.get(0);
        } catch ( Exception e) {
           e.printStackTrace();
            first = new InternetOfThingsReadDataResponse.InternetOfThingsEntity(0,0,0,"");
        }

        return first;
    }
}
