package com.ralbedor.fuyou.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalcuWeeksUtils
{
    static int result = 0;
    // 时间差计算当前是第几周
    public static int calcuWeeks(String tempTime)
    {
        try
        {
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            long tempDate = sdf1.parse(tempTime).getTime();
            String startStr=sdf1.format(System.currentTimeMillis());
            long nowDate= sdf1.parse(startStr).getTime();
            result = (int) Math.floor(Math.round((nowDate-tempDate)/(1000D*60D*60D*24D))/7D);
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
    public static int daysBetween(String smdate) {
        int between_days = 0;
        try {

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

            Calendar cal = Calendar.getInstance();
            cal.setTime(sdf.parse(smdate));
            long time1 = cal.getTimeInMillis();

            //格式化系统当前时间到年月日
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            cal.setTime(sdf1.parse(sdf1.format(new Date())));
            long time2 = cal.getTimeInMillis();
            long between_days1 = Math.round((time2 - time1) / (1000D * 3600 * 24));
            return between_days = Integer.parseInt(String.valueOf(between_days1));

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
    public static int daysTemp(String smdate) {
        int t1=daysBetween(smdate);
        int t2=t1%7;
        return t2;
    }
}
