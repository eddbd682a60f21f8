package com.ralbedor.fuyou.test;

import java.util.ArrayList;
import java.util.List;

public class TestExtendServiceInfoData
{
    /**
     * Returns a new ArrayList on every call, so a caller may add or remove items without affecting
     * later calls.
     */
    public static List<ExtendServiceInfoBean> genExtendServiceInfoData()
    {
        List<ExtendServiceInfoBean> temp = new ArrayList<>();

        temp.add(new ExtendServiceInfoBean("准妈妈无忧保", "file:///android_asset/service_1.html"));
        temp.add(new ExtendServiceInfoBean("胎儿平安保", "file:///android_asset/service_2.html"));
        temp.add(new ExtendServiceInfoBean("顺顺分娩保", "file:///android_asset/service_3.html"));
        temp.add(new ExtendServiceInfoBean("守护天使特定疾病保险", "file:///android_asset/service_4.html"));
        temp.add(new ExtendServiceInfoBean("守护天使少儿重大疾病保险", "file:///android_asset/service_5.html"));
        temp.add(new ExtendServiceInfoBean("唐氏综合征疾病保险", "file:///android_asset/service_6.html"));

        return temp;
    }
}
