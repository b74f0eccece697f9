package com.tormeria;

import com.blankj.utilcode.util.Utils;
import com.lychat.love.R;

/**
 * The coin-log transaction types the coin detail screen (CbMingXiAct) can filter by; each is sent
 * as its value and shown as its label.
 */
public enum TxType {
    TYPE_2(2),
    TYPE_3(3),
    TYPE_4(4),
    TYPE_5(5),
    TYPE_21(21),
    TYPE_22(22),
    TYPE_25(25),
    TYPE_26(26),
    TYPE_32(32),
    TYPE_33(33),
    TYPE_35(35),
    TYPE_36(36),
    TYPE_37(37),
    TYPE_41(41),
    TYPE_42(42),
    TYPE_44(44),
    TYPE_49(49),
    TYPE_50(50),
    TYPE_51(51),
    TYPE_52(52),
    TYPE_53(53),
    TYPE_54(54),
    TYPE_55(55),
    TYPE_61(61),
    TYPE_62(62),
    TYPE_63(63),
    TYPE_64(64),
    TYPE_65(65),
    TYPE_66(66),
    TYPE_69(69),
    TYPE_70(70),
    TYPE_71(71),
    TYPE_72(72),
    TYPE_73(73),
    TYPE_74(74),
    TYPE_888(888);

    public final int value;

    TxType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return Utils.getApp().getString(R.string.app_coin_detail_tx_type, value);
    }
}
