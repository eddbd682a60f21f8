/*
 * Builds a new list of 40 fixed tips, one per week from 1 to 40, each made from a week label and
 * one sentence. The labels have the same form as those in TestBabyHealthDetailData, so one index
 * selects the same week in both lists, and each call returns a new ArrayList.
 */
package com.ralbedor.fuyou.test;

import java.util.ArrayList;
import java.util.List;

/**
 * 孕期小贴士：第i条为孕(i+1)周
 */
public class TestTipsHealthDetailData
{
    public static List<HealthDetailBean> genTipInfo()
    {
        List<HealthDetailBean> temp = new ArrayList<>();

        // Index 0 is week 1. This list has 40 entries, like the other two weekly lists, so a
        // single index can read all three.
        temp.add(new HealthDetailBean("孕1周", "备孕期间每天补充0.4毫克叶酸。"));
        temp.add(new HealthDetailBean("孕2周", "避免接触X射线和有毒化学品。"));
        temp.add(new HealthDetailBean("孕3周", "不要随意服药，用药前咨询医生。"));
        temp.add(new HealthDetailBean("孕4周", "确认怀孕后尽早告诉医生用药史。"));
        temp.add(new HealthDetailBean("孕5周", "早晨起床前吃几片苏打饼干可缓解恶心。"));
        temp.add(new HealthDetailBean("孕6周", "远离二手烟，少去人多拥挤的场所。"));
        temp.add(new HealthDetailBean("孕7周", "少喝咖啡和浓茶。"));
        temp.add(new HealthDetailBean("孕8周", "避免剧烈运动和提重物。"));
        temp.add(new HealthDetailBean("孕9周", "孕吐时注意补充水分。"));
        temp.add(new HealthDetailBean("孕10周", "首次产检需空腹抽血。"));
        temp.add(new HealthDetailBean("孕11周", "不要吃生鱼片和未熟的肉蛋。"));
        temp.add(new HealthDetailBean("孕12周", "洗澡水温不宜过高，时间不宜过长。"));
        temp.add(new HealthDetailBean("孕13周", "选择宽松舒适的衣物和平底鞋。"));
        temp.add(new HealthDetailBean("孕14周", "每天喝300到500毫升牛奶。"));
        // The tips at indexes 14 and 23 prepare for the screening and glucose test named at the
        // same indexes in TestMomyHealthDetailData, so reordering one list without the other
        // breaks that pairing.
        temp.add(new HealthDetailBean("孕15周", "唐筛前一天饮食清淡。"));
        temp.add(new HealthDetailBean("孕16周", "可以开始给宝宝听轻柔的音乐。"));
        temp.add(new HealthDetailBean("孕17周", "补铁时搭配维生素C帮助吸收。"));
        temp.add(new HealthDetailBean("孕18周", "记下第一次胎动的日期。"));
        temp.add(new HealthDetailBean("孕19周", "使用温和的护肤品，避免含维A酸的产品。"));
        temp.add(new HealthDetailBean("孕20周", "系统B超检查不需要空腹。"));
        temp.add(new HealthDetailBean("孕21周", "坐着时在腰后放一个靠垫。"));
        temp.add(new HealthDetailBean("孕22周", "孕中期是看牙相对安全的时期。"));
        temp.add(new HealthDetailBean("孕23周", "少吃高糖水果和甜食。"));
        temp.add(new HealthDetailBean("孕24周", "糖耐量检查前一晚10点后禁食。"));
        temp.add(new HealthDetailBean("孕25周", "起床时先侧身，再慢慢坐起。"));
        temp.add(new HealthDetailBean("孕26周", "避免久站，适当抬高下肢。"));
        temp.add(new HealthDetailBean("孕27周", "可以开始学习新生儿护理知识。"));
        temp.add(new HealthDetailBean("孕28周", "孕晚期避免长途旅行。"));
        // Index 28 gives a threshold of fewer than 10 movements in 12 hours, while the entry at
        // the same index in TestMomyHealthDetailData asks for one hour of counting three times a
        // day.
        temp.add(new HealthDetailBean("孕29周", "12小时胎动少于10次要及时就医。"));
        temp.add(new HealthDetailBean("孕30周", "宫缩频繁且规律时要去医院。"));
        temp.add(new HealthDetailBean("孕31周", "少食多餐可减轻胃部不适。"));
        temp.add(new HealthDetailBean("孕32周", "准备好宝宝的衣服并提前清洗。"));
        temp.add(new HealthDetailBean("孕33周", "把待产包放在家人知道的地方。"));
        temp.add(new HealthDetailBean("孕34周", "练习拉玛泽呼吸法。"));
        temp.add(new HealthDetailBean("孕35周", "提前熟悉去医院的路线。"));
        temp.add(new HealthDetailBean("孕36周", "保证每晚8小时睡眠。"));
        temp.add(new HealthDetailBean("孕37周", "不要独自远行，随身带手机。"));
        temp.add(new HealthDetailBean("孕38周", "破水后立即平躺，尽快去医院。"));
        temp.add(new HealthDetailBean("孕39周", "放松心情，不要过度焦虑。"));
        // Index 39 is the last entry, which keeps the list length at 40.
        temp.add(new HealthDetailBean("孕40周", "过了预产期要听从医生安排。"));

        return temp;
    }
}
