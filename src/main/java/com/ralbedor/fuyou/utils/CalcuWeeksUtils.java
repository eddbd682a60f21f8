/*
 * Measures how far today is from a yyyy-MM-dd start date, in whole weeks and in leftover days,
 * taking both dates at local midnight; a parse failure is printed and yields 0.
 */
package com.ralbedor.fuyou.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalcuWeeksUtils
{
    static int result = 0;
    // 时间差计算当前是第几周
    public static int calcuWeeks(String startDate)
    {
        try
        {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            long startMillis = sdf.parse(startDate).getTime();
            String todayStr=sdf.format(System.currentTimeMillis());
            long todayMillis= sdf.parse(todayStr).getTime();
            // Rounding the day count absorbs a 23 or 25 hour gap across a daylight-saving change;
            // 17 days gives floor(17 / 7) = 2, and a start 3 days ahead gives floor(-3 / 7) = -1.
            result = (int) Math.floor(Math.round((todayMillis-startMillis)/(1000D*60D*60D*24D))/7D);
        }
        catch (ParseException e)
        {

            e.printStackTrace();
            result=0;
        }
        return result;
    }


    /**
     * 计算两个日期之间相差的天数
     */
    public static int daysBetween(String startDate) {
        int between_days = 0;
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(startDate));
            long startMillis = cal.getTimeInMillis();

            //格式化系统当前时间到年月日
            cal.setTime(sdf.parse(sdf.format(new Date())));
            long todayMillis = cal.getTimeInMillis();
            long days = Math.round((todayMillis - startMillis) / (1000D * 3600 * 24));
            return Integer.parseInt(String.valueOf(days));

        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        return between_days;
    }


    /**
     * 计算天数余数
     */
    public static int daysTemp(String startDate) {
        // Java's remainder keeps the sign, so 17 days gives 3 and -3 days gives -3; with
        // calcuWeeks, 17 days reads as 2 weeks 3 days.
        return daysBetween(startDate) % 7;
    }
}
