/*
 * Builds a new list of 40 fixed entries for weeks 1 to 40. In each entry the first argument joins
 * the week label and a short topic with a full-width colon, and the second argument is a care
 * reminder. List order is week order, so index w - 1 gives week w, and a new ArrayList is
 * allocated on every call.
 */
package com.ralbedor.fuyou.test;

import java.util.ArrayList;
import java.util.List;

/**
 * 妈妈状态与关爱提醒：第i条为孕(i+1)周
 */
public class TestMomyHealthDetailData
{
    public static List<HealthDetailBean> genMomInfo()
    {
        List<HealthDetailBean> temp = new ArrayList<>();

        // The separator is the full-width colon (：), not an ASCII colon, so any code that splits
        // these labels must use that same character.
        temp.add(new HealthDetailBean("孕1周：末次月经", "从末次月经第一天算起，坚持每天补充0.4毫克叶酸。"));
        temp.add(new HealthDetailBean("孕2周：排卵受孕", "本周前后排卵受孕，保持规律作息，远离烟酒。"));
        temp.add(new HealthDetailBean("孕3周：受精着床", "受精卵正在着床，少数人有轻微出血，不必惊慌。"));
        temp.add(new HealthDetailBean("孕4周：月经推迟", "月经推迟时可用早孕试纸自测，确认后到医院检查。"));
        temp.add(new HealthDetailBean("孕5周：早孕反应", "可能出现恶心、乏力，少食多餐，饮食清淡。"));
        temp.add(new HealthDetailBean("孕6周：B超确认", "可做B超确认宫内妊娠，继续补充叶酸。"));
        temp.add(new HealthDetailBean("孕7周：情绪波动", "激素变化易引起情绪波动，家人多陪伴，保证睡眠。"));
        temp.add(new HealthDetailBean("孕8周：建立档案", "带好身份证，到社区医院建立孕产妇保健档案。"));
        temp.add(new HealthDetailBean("孕9周：孕吐加重", "孕吐可能加重，呕吐严重不能进食时及时就医。"));
        temp.add(new HealthDetailBean("孕10周：首次产检", "进行首次产检，包括血常规、尿常规和肝肾功能等。"));
        // This entry and those at indexes 14, 19 and 23 each name a week range for a check, and
        // each range starts at that entry's own week: 11 to 13 here, then 15 to 20, 20 to 24 and
        // 24 to 28.
        temp.add(new HealthDetailBean("孕11周：NT检查", "11到13周+6天可做NT检查，请提前预约。"));
        temp.add(new HealthDetailBean("孕12周：早孕期将结束", "流产风险逐渐下降，孕吐慢慢减轻。"));
        temp.add(new HealthDetailBean("孕13周：进入孕中期", "胃口变好，注意均衡营养，不要暴饮暴食。"));
        temp.add(new HealthDetailBean("孕14周：注意补钙", "增加钙的摄入，多喝牛奶，多吃豆制品。"));
        temp.add(new HealthDetailBean("孕15周：唐氏筛查", "15到20周可做唐氏筛查，请按时预约。"));
        temp.add(new HealthDetailBean("孕16周：适度运动", "可以散步、做孕妇瑜伽等温和运动。"));
        temp.add(new HealthDetailBean("孕17周：注意补铁", "血容量增加，多吃红肉和动物肝脏，预防贫血。"));
        temp.add(new HealthDetailBean("孕18周：感到胎动", "可能开始感到胎动，像小鱼在游。"));
        temp.add(new HealthDetailBean("孕19周：皮肤变化", "可能出现妊娠纹和色素沉着，注意保湿。"));
        temp.add(new HealthDetailBean("孕20周：系统B超", "20到24周做系统B超（大排畸）检查。"));
        temp.add(new HealthDetailBean("孕21周：腰背酸痛", "注意站姿和坐姿，避免久站久坐。"));
        temp.add(new HealthDetailBean("孕22周：牙齿护理", "牙龈容易出血，使用软毛牙刷，定期检查口腔。"));
        temp.add(new HealthDetailBean("孕23周：控制体重", "每周体重增加不宜超过0.5千克。"));
        temp.add(new HealthDetailBean("孕24周：糖耐量检查", "24到28周做口服葡萄糖耐量试验，检查前空腹。"));
        temp.add(new HealthDetailBean("孕25周：左侧卧睡", "建议左侧卧睡，改善子宫和胎盘的血流。"));
        temp.add(new HealthDetailBean("孕26周：下肢水肿", "脚踝可能水肿，睡前抬高双腿，少吃盐。"));
        temp.add(new HealthDetailBean("孕27周：复查血常规", "复查血常规，了解有无贫血。"));
        // Index 27 sets check-ups to every two weeks, and index 35 later changes them to weekly.
        temp.add(new HealthDetailBean("孕28周：进入孕晚期", "产检改为每两周一次，每天数胎动。"));
        temp.add(new HealthDetailBean("孕29周：数胎动", "每天早中晚各数1小时胎动，明显减少要就医。"));
        temp.add(new HealthDetailBean("孕30周：假性宫缩", "可能有不规律宫缩，休息后可缓解。"));
        temp.add(new HealthDetailBean("孕31周：呼吸不畅", "子宫上顶，可能气短，动作放慢。"));
        temp.add(new HealthDetailBean("孕32周：胎位检查", "检查胎位，胎位不正时听从医生指导。"));
        temp.add(new HealthDetailBean("孕33周：准备待产包", "开始准备待产包：证件、衣物和婴儿用品。"));
        temp.add(new HealthDetailBean("孕34周：分娩课程", "参加孕妇学校，了解分娩过程和呼吸方法。"));
        temp.add(new HealthDetailBean("孕35周：尿频加重", "胎头下降压迫膀胱，尿频加重，不要憋尿。"));
        temp.add(new HealthDetailBean("孕36周：每周产检", "产检改为每周一次，做胎心监护。"));
        temp.add(new HealthDetailBean("孕37周：宝宝足月", "宝宝已经足月，随时可能临产。"));
        temp.add(new HealthDetailBean("孕38周：临产征兆", "见红、破水或出现规律宫缩时及时去医院。"));
        temp.add(new HealthDetailBean("孕39周：保持体力", "多休息，保证营养，为分娩储备体力。"));
        // Index 39 is the last entry, and an index of 40 or more throws IndexOutOfBoundsException.
        temp.add(new HealthDetailBean("孕40周：预产期", "到了预产期，超过41周仍未临产需住院观察。"));

        return temp;
    }
}
