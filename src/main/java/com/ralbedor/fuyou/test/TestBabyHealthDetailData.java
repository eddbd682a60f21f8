/*
 * Builds a new list of 40 fixed HealthDetailBean entries for weeks 1 to 40 in order, each made
 * from a week label and a one-sentence description. Nothing is cached, so every call allocates new
 * objects and the caller may change its list freely. Week w is at index w - 1, which is valid for
 * w from 1 to 40.
 */
package com.ralbedor.fuyou.test;

import java.util.ArrayList;
import java.util.List;

/**
 * 宝宝状态：第i条为孕(i+1)周
 */
public class TestBabyHealthDetailData
{
    public static List<HealthDetailBean> genBabyInfo()
    {
        // An ArrayList, so the returned list accepts adds and removes.
        List<HealthDetailBean> temp = new ArrayList<>();

        // Index 0 holds week 1. Each label repeats its week number, so the label and the position
        // must change together if entries are moved.
        temp.add(new HealthDetailBean("孕1周", "尚未受孕，身体正在为排卵做准备。"));
        temp.add(new HealthDetailBean("孕2周", "卵子和精子在输卵管相遇，形成受精卵。"));
        temp.add(new HealthDetailBean("孕3周", "受精卵不断分裂，移向子宫准备着床。"));
        temp.add(new HealthDetailBean("孕4周", "胚胎着床，只有芝麻粒大小。"));
        temp.add(new HealthDetailBean("孕5周", "心脏开始形成，神经管正在闭合。"));
        temp.add(new HealthDetailBean("孕6周", "胚胎约0.6厘米，B超可见心管搏动。"));
        temp.add(new HealthDetailBean("孕7周", "约1厘米，手臂和腿的芽体出现。"));
        temp.add(new HealthDetailBean("孕8周", "约1.6厘米，主要器官开始发育。"));
        temp.add(new HealthDetailBean("孕9周", "约2.3厘米，尾巴消失，初具人形。"));
        temp.add(new HealthDetailBean("孕10周", "约3厘米，重约4克，进入胎儿期。"));
        temp.add(new HealthDetailBean("孕11周", "约4厘米，手指和脚趾分开。"));
        temp.add(new HealthDetailBean("孕12周", "约6厘米，指甲开始生长。"));
        temp.add(new HealthDetailBean("孕13周", "约7厘米，声带开始形成。"));
        temp.add(new HealthDetailBean("孕14周", "约9厘米，会皱眉、做鬼脸。"));
        temp.add(new HealthDetailBean("孕15周", "约10厘米，开始长出胎毛。"));
        temp.add(new HealthDetailBean("孕16周", "约12厘米，重约100克，骨骼逐渐变硬。"));
        temp.add(new HealthDetailBean("孕17周", "约13厘米，开始储存脂肪。"));
        temp.add(new HealthDetailBean("孕18周", "约14厘米，胎动更有力。"));
        temp.add(new HealthDetailBean("孕19周", "约15厘米，感觉器官快速发育。"));
        temp.add(new HealthDetailBean("孕20周", "约16厘米，重约300克，开始吞咽羊水。"));
        // This entry is the first whose text labels the length as body length (身长). Its figure of
        // 27 cm follows 16 cm in the entry above, and the later entries continue from 27 cm.
        temp.add(new HealthDetailBean("孕21周", "身长约27厘米，眉毛和眼睑已长好。"));
        temp.add(new HealthDetailBean("孕22周", "约28厘米，重约430克，皮肤皱皱的。"));
        temp.add(new HealthDetailBean("孕23周", "约29厘米，能听到妈妈的声音。"));
        temp.add(new HealthDetailBean("孕24周", "约30厘米，重约600克，肺部开始发育。"));
        temp.add(new HealthDetailBean("孕25周", "约34厘米，手脚更加灵活。"));
        temp.add(new HealthDetailBean("孕26周", "约35厘米，眼睛开始睁开。"));
        temp.add(new HealthDetailBean("孕27周", "约36厘米，重约900克，大脑活动活跃。"));
        temp.add(new HealthDetailBean("孕28周", "约37厘米，重约1千克，会眨眼。"));
        temp.add(new HealthDetailBean("孕29周", "约38厘米，肌肉和肺继续成熟。"));
        temp.add(new HealthDetailBean("孕30周", "约40厘米，重约1.3千克，头发变浓密。"));
        temp.add(new HealthDetailBean("孕31周", "约41厘米，能分辨光线明暗。"));
        temp.add(new HealthDetailBean("孕32周", "约42厘米，重约1.7千克，多数已头朝下。"));
        temp.add(new HealthDetailBean("孕33周", "约43厘米，骨骼变硬，头骨仍较软。"));
        temp.add(new HealthDetailBean("孕34周", "约45厘米，重约2.1千克，肺部接近成熟。"));
        temp.add(new HealthDetailBean("孕35周", "约46厘米，活动空间变小。"));
        temp.add(new HealthDetailBean("孕36周", "约47厘米，重约2.6千克，胎脂增多。"));
        temp.add(new HealthDetailBean("孕37周", "约48厘米，已足月，器官基本成熟。"));
        temp.add(new HealthDetailBean("孕38周", "约49厘米，重约3千克，胎毛逐渐脱落。"));
        temp.add(new HealthDetailBean("孕39周", "约50厘米，脂肪继续增加。"));
        // Index 39, week 40, is the last entry, and an index of 40 or more throws
        // IndexOutOfBoundsException.
        temp.add(new HealthDetailBean("孕40周", "约51厘米，重约3.4千克，随时准备出生。"));

        return temp;
    }
}
