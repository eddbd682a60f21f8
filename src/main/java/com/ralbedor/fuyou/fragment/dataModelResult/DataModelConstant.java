/*
 * Turns record lists from the server into hellocharts line, column and axis models, with one x
 * position per record index. generateData and generateColumnData plot D_Record from
 * DataModelResultBean records, and generateMultipleData plots d_high and d_low of
 * InternetOfThingsEntity items as two lines. The axis methods give each index an MM-dd label
 * parsed from the record's timestamp. The static flags set the style of the D_Record charts, and
 * the methods keep no other state. Data and axis lists built from the same input share indices, so
 * point j sits above label j.
 */
package com.ralbedor.fuyou.fragment.dataModelResult;

import com.ralbedor.fuyou.bean.DataModelResultBean;
import com.ralbedor.fuyou.bean.InternetOfThingsReadDataResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.util.ChartUtils;

public class DataModelConstant {
    private static boolean hasAxes = true;//是否显示坐标轴
    private static boolean hasAxesNames = true;//是否显示坐标轴名字
    private static boolean hasLines = true;//是否用线显示,如果为false则没有曲线只有点显示
    private static boolean hasPoints = true;//是否显示圆点
    private static ValueShape shape = ValueShape.CIRCLE;//折线/点 形状是圆还是方形
    private static boolean isFilled = false;//是否填充曲线的下面部分
    private static boolean hasLabels = true;//是否要显示数值文本,如果为true上面的hasLabelForSelected将无效
    private static boolean isCubic = true;//显示的曲线 平滑还是折线
    private static boolean hasLabelForSelected = false;//选中某个点时显示，true时上面的hasLabels将无效
    private static boolean pointsHaveDifferentColor = true;//圆点颜色不同

    //产生折线数据
    public static List<Line> generateData(List<DataModelResultBean.RstRecordsEntity> originData) {

        //多条折线数据
        List<Line> lines = new ArrayList<Line>();
        //折现的点数据
        List<PointValue> values = new ArrayList<PointValue>();
        // Point x is the list index, not the timestamp, so records are spaced evenly whatever
        // their dates; for D_Record values 36.5 and 37.0 the points are (0, 36.5) and (1, 37.0).
        for (int j = 0; j < originData.size(); ++j) {
            values.add(new PointValue(j, (float) originData.get(j).D_Record));
        }
        //根据点的构建折线对象
        Line line = new Line(values);
        line.setColor(ChartUtils.COLOR_RED);//线颜色
        line.setShape(shape);//点 形状
        line.setCubic(isCubic);//显示的曲线 平滑还是折线
        line.setFilled(isFilled);//是否填充曲线的下面部分
        line.setHasLabels(hasLabels);//是否要显示数值文本,如果为true上面的hasLabelForSelected将无效
        line.setHasLabelsOnlyForSelected(hasLabelForSelected);//选中某个点时显示，true时上面的hasLabels将无效
        line.setHasLines(hasLines);//是否用线显示,如果为false则没有曲线只有点显示
        line.setHasPoints(hasPoints);//是否显示圆点
        if (pointsHaveDifferentColor) {
            line.setPointColor(ChartUtils.COLOR_RED);
            //圆点颜色不同
        }
        // The result always holds exactly one line, even when originData is empty; the line then
        // has no points.
        lines.add(line);

        return lines;
    }

    //产生折线数据的X坐标
    public static List<AxisValue> generateAxisData(List<DataModelResultBean.RstRecordsEntity> originData) {
        // D_Date must match "yyyy-MM-dd'T'HH:mm:ss". The label keeps only month and day, so records
        // from the same day get identical labels.
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat labelFormat = new SimpleDateFormat("MM-dd");
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        for (int j = 0; j < originData.size(); ++j) {
            try {
                // A record whose date does not parse gets no AxisValue, but the others keep their
                // index j, so labels still line up with points; the list may then be shorter than
                // originData.
                axisValues.add(new AxisValue(j).setLabel(labelFormat.format(dateTimeFormat.parse(originData.get(j).D_Date))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return axisValues;
    }

    //产生折线数据
    public static List<Line> generateMultipleData(List<InternetOfThingsReadDataResponse.InternetOfThingsEntity> originData) {

        //多条折线数据
        List<Line> lines = new ArrayList<Line>();
        //折现的点数据
        List<PointValue> values = new ArrayList<PointValue>();
        // d_high and d_low share x indices, so each item's high and low values sit on the same
        // vertical.
        for (int j = 0; j < originData.size(); ++j) {
            values.add(new PointValue(j, originData.get(j).d_high));
        }
        //根据点的构建折线对象
        Line line = new Line(values);
        // This line and line2 use a fixed shape, straight segments and always-on labels instead of
        // the shape, isCubic, hasLabels and hasLabelForSelected flags; only isFilled, hasLines and
        // hasPoints are shared.
        line.setColor(ChartUtils.COLOR_BLUE);//线颜色
        line.setShape(ValueShape.DIAMOND);//点 形状
        line.setCubic(false);//显示的曲线 平滑还是折线
        line.setFilled(isFilled);//是否填充曲线的下面部分
        line.setHasLabels(true);//是否要显示数值文本,如果为true上面的hasLabelForSelected将无效
        line.setHasLabelsOnlyForSelected(false);//选中某个点时显示，true时上面的hasLabels将无效
        line.setHasLines(hasLines);//是否用线显示,如果为false则没有曲线只有点显示
        line.setHasPoints(hasPoints);//是否显示圆点
        if (pointsHaveDifferentColor) {
            line.setPointColor(ChartUtils.COLOR_BLUE);
            //圆点颜色不同
        }
        // The high line is added first, so it is lines.get(0), and the low line is lines.get(1).
        lines.add(line);

        List<PointValue> values2 = new ArrayList<PointValue>();
        for (int j = 0; j < originData.size(); ++j) {
            values2.add(new PointValue(j, originData.get(j).d_low));
        }
        Line line2 = new Line(values2);
        line2.setColor(ChartUtils.COLOR_RED);//线颜色
        line2.setShape(ValueShape.SQUARE);//点 形状
        line2.setCubic(false);//显示的曲线 平滑还是折线
        line2.setFilled(isFilled);//是否填充曲线的下面部分
        line2.setHasLabels(true);//是否要显示数值文本,如果为true上面的hasLabelForSelected将无效
        line2.setHasLabelsOnlyForSelected(false);//选中某个点时显示，true时上面的hasLabels将无效
        line2.setHasLines(hasLines);//是否用线显示,如果为false则没有曲线只有点显示
        line2.setHasPoints(hasPoints);//是否显示圆点
        if (pointsHaveDifferentColor) {
            line2.setPointColor(ChartUtils.COLOR_RED);
            //圆点颜色不同
        }
        lines.add(line2);

        return lines;
    }

    //产生折线数据的X坐标
    public static List<AxisValue> generateXueYaAxisData(List<InternetOfThingsReadDataResponse.InternetOfThingsEntity> originData) {
        // d_datetime comes as "yyyy-MM-dd'T'HH:mm:ss", like D_Date. The output label is "MM-dd".
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat labelFormat = new SimpleDateFormat("MM-dd");
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        for (int j = 0; j < originData.size(); ++j) {
            try {

                // Same parse-and-skip rule as generateAxisData, applied to d_datetime.
                axisValues.add(new AxisValue(j).setLabel(labelFormat.format(dateTimeFormat.parse(originData.get(j).d_datetime))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return axisValues;
    }

    //柱状图数据源
    public static List<Column> generateColumnData(List<DataModelResultBean.RstRecordsEntity> originData) {
        List<Column> columns = new ArrayList<Column>();
        //column中的集合代表图中的点数据 类似曲线中的点
        List<SubcolumnValue> values = new ArrayList<SubcolumnValue>();
        for (int j = 0; j < originData.size(); ++j) {
            //每一个SubcolumnValue对象相当于曲线中generateData()方法中PointValue对象
            values.add(new SubcolumnValue((float) originData.get(j).D_Record, ChartUtils.pickColor()));
        }
        // All records become subcolumns of a single Column, so the returned list has one element
        // and the chart shows them side by side as one group.
        Column column = new Column(values);
        // Labels follow the same hasLabels and hasLabelForSelected flags as generateData.
        column.setHasLabels(hasLabels);
        column.setHasLabelsOnlyForSelected(hasLabelForSelected);
        columns.add(column);
        return columns;
    }

    //柱状图X轴
    public static List<AxisValue> generateColumnAxisData(List<DataModelResultBean.RstRecordsEntity> originData) {
        // Works the same as generateAxisData: one MM-dd label per record index from D_Date, with
        // unparsable dates skipped.
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat labelFormat = new SimpleDateFormat("MM-dd");
        List<AxisValue> axisValues = new ArrayList<AxisValue>();
        for (int j = 0; j < originData.size(); ++j) {
            try {
                axisValues.add(new AxisValue(j).setLabel(labelFormat.format(dateTimeFormat.parse(originData.get(j).D_Date))));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return axisValues;
    }
}
