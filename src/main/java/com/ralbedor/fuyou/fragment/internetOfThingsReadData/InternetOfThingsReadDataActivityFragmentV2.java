/*
 * Shows one page of blood pressure readings at a time: a line chart, the latest reading, and the
 * page's range of highs and lows. ReadData asks ChronicApi for the current page of readings dated
 * from 2014-01-01 to today. Its callback parses the reply, replaces allData, and redraws the
 * chart, axes, viewport and text views from that list. The page buttons move page before calling
 * ReadData, while shownPage keeps the page actually on screen, so an empty, failed or broken reply
 * puts page back. Swipe-to-refresh reloads the current page, and touching a chart point reports
 * the matching entry of allData.
 */
package com.ralbedor.fuyou.fragment.internetOfThingsReadData;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * 血压读数历史
 */

public class InternetOfThingsReadDataActivityFragmentV2 extends FragmentBase {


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
    @InjectView(R.id.sbp_icon)
    ImageView sbpIcon;
    private LineChartData data;
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    @InjectView(R.id.previous_page)
    TextView previousPage;
    @InjectView(R.id.cur_page)
    TextView curPage;
    @InjectView(R.id.next_page)
    TextView nextPage;
    int pageSum = 1;
    /**
     * Page to request next; onClick changes it before ReadData sends it, so it can run ahead of
     * shownPage until a reply arrives.
     */
    int page = 1;
    /**
     * The page whose readings are on screen. A read that draws none sets page back to it.
     */
    int shownPage = 1;
    /**
     * Readings per page, sent as a string with each request.
     */
    int PAGESIZE = 10;
    /**
     * Readings of the page on screen, replaced whole on each good reply; ValueTouchListener
     * indexes it with the chart's pointIndex.
     */
    List<InternetOfThingsReadDataResponse.InternetOfThingsEntity> allData=new ArrayList<>();


    /**
     * Builds the fragment with bundle as its arguments.
     */
    public static InternetOfThingsReadDataActivityFragmentV2 getInstance(Bundle bundle) {
        InternetOfThingsReadDataActivityFragmentV2 instance = new InternetOfThingsReadDataActivityFragmentV2();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_internet_of_things_read_data_v2, container, false);
        // Fills the injected fields; every line below that touches a view depends on this.
        ButterKnife.inject(this, root);

        lineChart.setOnValueTouchListener(new ValueTouchListener());
        // Shows the page label before the first reply comes in.
        curPage.setText("第" + page + "页");
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ReadData();
            }
        });


        // Draws the icon as a 30x30 square in #33B5E5 rotated 45 degrees with filtering, which
        // createBitmap widens to about 42 pixels square so the whole diamond fits.
        Matrix m = new Matrix();
        Bitmap bit = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        bit.eraseColor(Color.parseColor("#33B5E5"));
        m.setRotate(45);
        bit = Bitmap.createBitmap(bit, 0, 0, 30, 30, m, true);
        sbpIcon.setImageBitmap(bit);


        // The fragment instance can outlive its view, so both counters go back to page 1 each time
        // the view is built, before the first read.
        page = shownPage = 1;
        ReadData();

        return root;
    }

    /**
     * 物联网读数计量
     */
    public void ReadData() {
        ChronicApi chronicApi = new ChronicApi(getActivity(), new RequestCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                // After onDestroyView the injected fields are null, so a late reply is dropped
                // before any of them is touched.
                if (getView() == null) {
                    return;
                }
                LogUtils.i("ReadData--->" + responseInfo.result);
                try {
                    // The spinner stops first so that it ends even if parsing below throws.
                    swipeContainer.setRefreshing(false);


                    CommonResponse response = JSONUtils.fromJson("" + responseInfo.result, CommonResponse.class);
                    // Only a reply marked OK carries readings; any other reply falls through to
                    // the page restore at the end.
                    if (response != null && response.isOK) {
                        String rstData = response.RstData;
                        LogUtils.i("ReadData--rstData-->" + rstData);
                        LogUtils.i("GetSigleDataModelRst--rstData-->" + rstData);
                        InternetOfThingsReadDataResponse bean = new Gson().fromJson("" + rstData, InternetOfThingsReadDataResponse.class);

                        if (bean != null) {
                            List<InternetOfThingsReadDataResponse.InternetOfThingsEntity>list=bean.getData();

                            // An empty page means the requested page is past the end. For example,
                            // on page 3 a tap on next sets page to 4, and here page drops back to
                            // 3. The return skips the restore at the end.
                            if(list.size()==0)
                            {
                                page--;
                                curPage.setText("第" + page + "页");
                                showShortToast("没有下一页了");
                                return;
                            }




                            curPage.setText("第" + page + "页");
                            // Recording the shown page makes the restore at the end a no-op for
                            // this reply.
                            shownPage = page;
                            // Replaces rather than appends, so the chart and touch lookups see
                            // only this page.
                            allData.clear();
                            allData.addAll(list);
                            generateData(allData);
                            // Turned off so the chart keeps the fixed viewport set next instead of
                            // fitting one to the data.
                            lineChart.setViewportCalculationEnabled(false);
                            resetViewport(allData);




                            historyData.setText("历史范围:" + calcHistory(allData));
                            // The first entry of the page is shown as the latest reading.
                            lastValue.setText(getFirstData(allData).d_high + "/" + getFirstData(allData).d_low);
                            lastDate.setText(getFirstData(allData).d_datetime + "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Unless readings were drawn above, the page on screen stays, and the counter and
                // its label go back to it.
                page = shownPage;
                curPage.setText("第" + page + "页");
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.i("ReadData超时--->" + s);
                try {
                    swipeContainer.setRefreshing(false);
                    page = shownPage;
                    curPage.setText("第" + page + "页");
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
        try {
            // The request covers every date from 2014-01-01 through today in the same format; page
            // size and page number go as strings.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            String today = formatter.format(new Date());
            chronicApi.ReadData("1", "2014-01-01", today, PAGESIZE+"", page+"", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);

    }

    /**
     * Opens the detail list activity; only the activity class is passed.
     */
    @OnClick(R.id.viewDetailBtn)
    public void onDetailClick() {
        startActivity(InternetOfThingsReadDataDetailListActivity.class);
    }


    @OnClick({R.id.previous_page,R.id.next_page})
    public void onClick(View v) {
        switch (v.getId()) {

            // Previous never goes below page 1, and it updates the label before the read.
            case R.id.previous_page:
                if (page > 1) {
                    page--;
                    curPage.setText("第" + page + "页");
                    ReadData();
                }
                else {
                    showShortToast("没有上一页了");
                }
                break;
            case R.id.next_page:
                // Next has no upper bound here; the label waits for the reply, and an empty reply
                // undoes the step.
                page++;
                ReadData();
                break;
        }

    }


    /**
     * Reports the reading under a touched point by using pointIndex into allData and ignoring
     * lineIndex, so the i-th point of any line shows the same entry.
     */
    private class ValueTouchListener implements LineChartOnValueSelectListener {

        @Override
        public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
            showShortToast("最高:" + allData.get(pointIndex).d_high + "\n" + "最低:" + allData.get(pointIndex).d_low + "\n" + "心率:" + allData.get(pointIndex).d_avg_rate);

        }

        @Override
        public void onValueDeselected() {

        }

    }


    /**
     * For 10 readings the horizontal range runs from 0 to 11. Only horizontal zoom and scroll are
     * allowed, and the chart then animates to zoom level 2, so a narrower part of that width shows
     * at first.
     */
    private void resetViewport(List<InternetOfThingsReadDataResponse.InternetOfThingsEntity>originData) {
        // Fix the vertical range to 25-200 and fit the horizontal range to the data
        final Viewport v = new Viewport(lineChart.getMaximumViewport());
        v.bottom = 25;
        v.top = 200;
        v.left = 0;

        v.right = originData.size() + 1;
        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChart.setMaximumViewport(v);
        lineChart.setZoomLevelWithAnimation(0, 0, 2);
    }

    /**
     * Builds the lines and the bottom X axis labels from the readings through DataModelConstant.
     * Puts the Y axis on the right, naming its unit only when there is data, and hands the result
     * to the chart.
     */
    private void generateData(List<InternetOfThingsReadDataResponse.InternetOfThingsEntity> originData) {


        List<Line> lines = new ArrayList<Line>();
        lines.addAll(DataModelConstant.generateMultipleData(originData));
        data = new LineChartData(lines);

        if (hasAxes) {
            Axis axisX = new Axis(DataModelConstant.generateXueYaAxisData(originData)).setHasLines(true);
            axisX.setLineColor(getResources().getColor(R.color.mid_grey)); // 灰色
            axisX.setTextColor(getResources().getColor(R.color.dark_grey));

            Axis axisY = new Axis().setHasLines(true);
            axisY.setLineColor(getResources().getColor(R.color.mid_grey));
            axisY.setTextColor(getResources().getColor(R.color.dark_grey));
            if (hasAxesNames) {
                if (originData.size() > 0) {
                    axisY.setName("单位:mmHg");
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

    /**
     * Finds the min and max of d_high, then of d_low, in two passes; ties keep the earlier entry.
     * For example, highs 120, 135, 110 give 110-135. An empty list returns the no-data text
     * instead.
     */
    public String calcHistory(List<InternetOfThingsReadDataResponse.InternetOfThingsEntity> originData) {
        if (originData.size() == 0) {
            return "历史数据:无";
        } else {
            StringBuilder sb = new StringBuilder();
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
            sb.append("  收缩压" + min.d_high + "-" + max.d_high + " / 舒张压");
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
            sb.append(min.d_low + "-" + max.d_low + " mmHg");
            return sb.toString();
        }

    }


    /**
     * Returns the first entry; on an empty list it returns an entity built from zeros and an empty
     * string instead of throwing.
     */
    public InternetOfThingsReadDataResponse.InternetOfThingsEntity getFirstData(List<InternetOfThingsReadDataResponse.InternetOfThingsEntity> originData) {
        InternetOfThingsReadDataResponse.InternetOfThingsEntity result = null;
        try {
            result = originData.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            result = new InternetOfThingsReadDataResponse.InternetOfThingsEntity(0, 0,0,"" );
        }
        return result;
    }

}
