/*
 * Checks the helpers behind the chart cards on plain lists, with no server involved. It covers the
 * SDJ card's history range and latest record, the blood-pressure fragment's range and first
 * reading, and the x-axis labels built by DataModelConstant. Each helper is also given an empty
 * list, to pin down what it returns in place of data.
 */
package com.ralbedor.fuyou.fragment.dataModelResult;

import com.ralbedor.fuyou.bean.DataModelResultBean.RstRecordsEntity;
import com.ralbedor.fuyou.bean.InternetOfThingsReadDataResponse.InternetOfThingsEntity;
import com.ralbedor.fuyou.fragment.internetOfThingsReadData.InternetOfThingsReadDataActivityFragmentV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;

import static org.junit.Assert.assertEquals;

/** What the chart cards show: history ranges, the latest value and the date labels. */
@RunWith(RobolectricTestRunner.class)
public class ChartRulesTest {

    /**
     * Builds a record from its value and date, then sets the unit field, which the two-argument
     * constructor does not take.
     */
    private static RstRecordsEntity record(double value, String unit, String date) {
        RstRecordsEntity record = new RstRecordsEntity(value, date);
        record.D_Unit = unit;
        return record;
    }

    private static String label(AxisValue value) {
        return new String(value.getLabelAsChars());
    }

    @Test
    public void rangesLatestAndLabels() {
        DataModelResultActivityFragment_SDJ card = new DataModelResultActivityFragment_SDJ();
        // The middle record is marked "mm" and its date has no time part, so this one list covers
        // mixed units and a short date together.
        List<RstRecordsEntity> records = Arrays.asList(record(3, "cm", "2016-02-25T11:35:42"),
                record(7, "mm", "2016-02-25"), record(5, "cm", "2016-03-01T08:00:00"));
        // The range runs from the smallest value to the largest, 3 to 7. The expected unit is "cm"
        // even though the 7 is marked "mm".
        assertEquals("3.0-7.0  cm", card.calcHistory(records));
        // getLastData takes the last element in list order, which is 5 here, not the highest value
        // of 7.
        assertEquals(5.0, card.getLastData(records).D_Record, 0);
        // An empty list gives the placeholder text, and a record whose date is an empty string
        // rather than null.
        assertEquals("历史数据:无", card.calcHistory(new ArrayList<RstRecordsEntity>()));
        assertEquals("", card.getLastData(new ArrayList<RstRecordsEntity>()).D_Date);
        // a date in another form loses only its own label; the others stay under their points
        List<AxisValue> labels = DataModelConstant.generateAxisData(records);
        // Worked example: the second of the three dates does not parse, so two labels remain. The
        // second label keeps x = 2, its record's index, rather than moving to 1.
        assertEquals(2, labels.size());
        assertEquals("02-25", label(labels.get(0)));
        assertEquals(2f, labels.get(1).getValue(), 0);
        assertEquals("03-01", label(labels.get(1)));

        InternetOfThingsReadDataActivityFragmentV2 bloodPressure = new InternetOfThingsReadDataActivityFragmentV2();
        List<InternetOfThingsEntity> readings = Arrays.asList(new InternetOfThingsEntity(80, 120, 70, "2016-03-08T09:00:00"),
                new InternetOfThingsEntity(75, 130, 72, "2016-03-07T09:00:00"));
        // Judging by the ranges, the second constructor number is systolic (120 and 130) and the
        // first is diastolic (80 and 75).
        assertEquals("  收缩压120.0-130.0 / 舒张压75.0-80.0 mmHg", bloodPressure.calcHistory(readings));
        // getFirstData takes the head of the list, 120 rather than 130. An empty list yields an
        // entity whose d_high is 0.
        assertEquals(120f, bloodPressure.getFirstData(readings).d_high, 0);
        assertEquals(0f, bloodPressure.getFirstData(new ArrayList<InternetOfThingsEntity>()).d_high, 0);
        assertEquals("03-08", label(DataModelConstant.generateXueYaAxisData(readings).get(0)));
    }
}
