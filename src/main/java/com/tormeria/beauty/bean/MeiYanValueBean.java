/*
 * Holds one set of beauty values as public int fields, each with a getter and setter that read or
 * write that field directly. A new bean starts with every value at 0.
 */
package com.tormeria.beauty.bean;

/**
 * The current beauty values: whitening, smoothing and rosiness (0 to 9), then the face-shape values
 * (0 to 100) the face-shape panel shows and resets.
 */
public class MeiYanValueBean {
    /**
     * The first three fields are the 0-to-9 values; daYan and the fields after it are the
     * face-shape values. The fields are public, so code can write them without the setters.
     */
    public int meiBai;
    public int moPi;
    public int hongRun;
    public int daYan;
    public int meiMao;
    public int yanJu;
    public int yanJiao;
    public int shouLian;
    public int zuiXing;
    public int shouBi;
    public int xiaBa;
    public int eTou;
    public int changBi;
    public int xueLian;
    public int kaiYanJiao;

    public int getMeiBai() {
        return meiBai;
    }

    /**
     * Stores the value as given, with no clamping to 0..9, so callers keep it in range. The other
     * setters in this class store their values the same way.
     */
    public void setMeiBai(int meiBai) {
        this.meiBai = meiBai;
    }

    public int getMoPi() {
        return moPi;
    }

    public void setMoPi(int moPi) {
        this.moPi = moPi;
    }

    public int getHongRun() {
        return hongRun;
    }

    public void setHongRun(int hongRun) {
        this.hongRun = hongRun;
    }

    /**
     * The face-shape accessors from here to the end follow one pattern: no range check against
     * 0..100 and no side effect beyond the field.
     */
    public int getDaYan() {
        return daYan;
    }

    public void setDaYan(int daYan) {
        this.daYan = daYan;
    }

    public int getMeiMao() {
        return meiMao;
    }

    public void setMeiMao(int meiMao) {
        this.meiMao = meiMao;
    }

    public int getYanJu() {
        return yanJu;
    }

    public void setYanJu(int yanJu) {
        this.yanJu = yanJu;
    }

    public int getYanJiao() {
        return yanJiao;
    }

    public void setYanJiao(int yanJiao) {
        this.yanJiao = yanJiao;
    }

    public int getShouLian() {
        return shouLian;
    }

    public void setShouLian(int shouLian) {
        this.shouLian = shouLian;
    }

    public int getZuiXing() {
        return zuiXing;
    }

    public void setZuiXing(int zuiXing) {
        this.zuiXing = zuiXing;
    }

    public int getShouBi() {
        return shouBi;
    }

    public void setShouBi(int shouBi) {
        this.shouBi = shouBi;
    }

    public int getXiaBa() {
        return xiaBa;
    }

    public void setXiaBa(int xiaBa) {
        this.xiaBa = xiaBa;
    }

    public int getETou() {
        return eTou;
    }

    public void setETou(int eTou) {
        this.eTou = eTou;
    }

    public int getChangBi() {
        return changBi;
    }

    public void setChangBi(int changBi) {
        this.changBi = changBi;
    }

    public int getXueLian() {
        return xueLian;
    }

    public void setXueLian(int xueLian) {
        this.xueLian = xueLian;
    }

    public int getKaiYanJiao() {
        return kaiYanJiao;
    }

    /**
     * The class has no reset method, so restoring the face-shape values means setting each field
     * from daYan to kaiYanJiao.
     */
    public void setKaiYanJiao(int kaiYanJiao) {
        this.kaiYanJiao = kaiYanJiao;
    }
}
