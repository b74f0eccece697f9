package com.tormeria;

import com.tormeria.beauty.bean.MeiYanValueBean;

/**
 * The value ranges of one one-touch beauty style. A level from 0 to 100 picks each value between
 * its range's min and max. Ranges are given in MeiYanValueBean's order: whitening, smoothing,
 * rosiness, then DaYan, MeiMao, YanJu, YanJiao, ShouLian, ZuiXing, ShouBi, XiaBa, ETou, ChangBi,
 * XueLian, KaiYanJiao.
 */
public class BeautyParamConfig {

    public static class Range {
        public int min;
        public int max;

        public Range(int min, int max) {
            this.min = min;
            this.max = max;
        }

        /** For example Range(37, 44) at level 50 gives 41 (40.5 rounded). */
        public int valueAt(float level) {
            return Math.round(min + (max - min) * level / 100f);
        }
    }

    public Range[] ranges;

    public BeautyParamConfig(Range meiBai, Range moPi, Range hongRun, Range daYan, Range meiMao, Range yanJu,
                             Range yanJiao, Range shouLian, Range zuiXing, Range shouBi, Range xiaBa, Range eTou,
                             Range changBi, Range xueLian, Range kaiYanJiao) {
        ranges = new Range[]{meiBai, moPi, hongRun, daYan, meiMao, yanJu, yanJiao, shouLian, zuiXing, shouBi,
                xiaBa, eTou, changBi, xueLian, kaiYanJiao};
    }

    public void apply(MeiYanValueBean bean, float level) {
        bean.setMeiBai(ranges[0].valueAt(level));
        bean.setMoPi(ranges[1].valueAt(level));
        bean.setHongRun(ranges[2].valueAt(level));
        bean.setDaYan(ranges[3].valueAt(level));
        bean.setMeiMao(ranges[4].valueAt(level));
        bean.setYanJu(ranges[5].valueAt(level));
        bean.setYanJiao(ranges[6].valueAt(level));
        bean.setShouLian(ranges[7].valueAt(level));
        bean.setZuiXing(ranges[8].valueAt(level));
        bean.setShouBi(ranges[9].valueAt(level));
        bean.setXiaBa(ranges[10].valueAt(level));
        bean.setETou(ranges[11].valueAt(level));
        bean.setChangBi(ranges[12].valueAt(level));
        bean.setXueLian(ranges[13].valueAt(level));
        bean.setKaiYanJiao(ranges[14].valueAt(level));
    }
}
