package com.ralbedor.fuyou.fragment;

import android.support.v4.app.Fragment;

/**
 * 指标详情“异常提醒”页（只由 QuotaDetailActivity 中未使用的 MyPagerAdapter 创建）
 */
public class QuotaDetailActivityFragment_SubTemp extends Fragment {
}
