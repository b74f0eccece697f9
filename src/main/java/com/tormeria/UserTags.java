/*
 * Sorts profile dictionary entries into one slot per attribute kind so callers can read each kind
 * by name. Callers feed entries one at a time through put; the switch on the entry's type picks
 * the field, and the getters read those fields back. No slot has a default: a kind never put stays
 * null, and nothing here clears a slot once set.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.base.common.beans.DicsBean;

import androidx.annotation.Nullable;

/**
 * A user's profile attributes, one dictionary entry per kind (height, weight, body ...), read from
 * the attribute ids of the extend info by TagParser. A kind the user has not set is null.
 */
public class UserTags {

    /**
     * Each slot holds the last entry put with its type, or null.
     */
    private DicsBean.DicBean height;
    private DicsBean.DicBean weight;
    private DicsBean.DicBean body;
    private DicsBean.DicBean charmPart;
    private DicsBean.DicBean yearIncome;
    private DicsBean.DicBean education;
    private DicsBean.DicBean loveState;
    private DicsBean.DicBean liveSituation;
    private DicsBean.DicBean trialMarriage;
    private DicsBean.DicBean acceptAppointment;
    private DicsBean.DicBean haveResidence;
    private DicsBean.DicBean haveCar;
    private DicsBean.DicBean haveDrink;
    private DicsBean.DicBean haveSmoking;
    private DicsBean.DicBean heartBeatType;

    /**
     * Puts the entry under its kind; an entry of an unknown kind is left out.
     */
    public void put(DicsBean.DicBean dic) {
        // dic is dereferenced here, so it must be non-null. A second entry of a kind already
        // stored replaces the first, so the last one put wins.
        switch (dic.getType()) {
            case DicsBean.DicBean.DIC_TYPE_HEIGHT:
                height = dic;
                break;
            case DicsBean.DicBean.DIC_TYPE_WEIGHT:
                weight = dic;
                break;
            case DicsBean.DicBean.DIC_TYPE_BODY:
                body = dic;
                break;
            // Some field names differ from their type constants: CHARM fills charmPart, INCOME
            // yearIncome, LOVE loveState and LIVE liveSituation.
            case DicsBean.DicBean.DIC_TYPE_CHARM:
                charmPart = dic;
                break;
            case DicsBean.DicBean.DIC_TYPE_INCOME:
                yearIncome = dic;
                break;
            case DicsBean.DicBean.DIC_TYPE_EDUCATION:
                education = dic;
                break;
            case DicsBean.DicBean.DIC_TYPE_LOVE:
                loveState = dic;
                break;
            case DicsBean.DicBean.DIC_TYPE_LIVE:
                liveSituation = dic;
                break;
            // COHABITATION fills trialMarriage and APPOINTMENT fills acceptAppointment. For
            // example, an entry of type DIC_TYPE_COHABITATION is read back through
            // getTrialMarriage.
            case DicsBean.DicBean.DIC_TYPE_COHABITATION:
                trialMarriage = dic;
                break;
            case DicsBean.DicBean.DIC_TYPE_APPOINTMENT:
                acceptAppointment = dic;
                break;
            // HOUSE fills haveResidence; CAR, DRINK and SMOKE fill the matching have fields, and
            // HEARTBEAT fills heartBeatType.
            case DicsBean.DicBean.DIC_TYPE_HOUSE:
                haveResidence = dic;
                break;
            case DicsBean.DicBean.DIC_TYPE_CAR:
                haveCar = dic;
                break;
            case DicsBean.DicBean.DIC_TYPE_DRINK:
                haveDrink = dic;
                break;
            case DicsBean.DicBean.DIC_TYPE_SMOKE:
                haveSmoking = dic;
                break;
            case DicsBean.DicBean.DIC_TYPE_HEARTBEAT:
                heartBeatType = dic;
                break;
            default:
                break;
        }
    }

    /**
     * Each getter returns its slot as stored, so callers must handle null for any kind the user
     * has not set.
     */
    @Nullable
    public DicsBean.DicBean getHeight() {
        return height;
    }

    @Nullable
    public DicsBean.DicBean getWeight() {
        return weight;
    }

    @Nullable
    public DicsBean.DicBean getBody() {
        return body;
    }

    @Nullable
    public DicsBean.DicBean getCharmPart() {
        return charmPart;
    }

    @Nullable
    public DicsBean.DicBean getYearIncome() {
        return yearIncome;
    }

    @Nullable
    public DicsBean.DicBean getEducation() {
        return education;
    }

    @Nullable
    public DicsBean.DicBean getLoveState() {
        return loveState;
    }

    /** The same entry as getLoveState. */
    @Nullable
    public DicsBean.DicBean getEmotionState() {
        return loveState;
    }

    @Nullable
    public DicsBean.DicBean getLiveSituation() {
        return liveSituation;
    }

    @Nullable
    public DicsBean.DicBean getTrialMarriage() {
        return trialMarriage;
    }

    @Nullable
    public DicsBean.DicBean getAcceptAppointment() {
        return acceptAppointment;
    }

    @Nullable
    public DicsBean.DicBean getHaveResidence() {
        return haveResidence;
    }

    @Nullable
    public DicsBean.DicBean getHaveCar() {
        return haveCar;
    }

    @Nullable
    public DicsBean.DicBean getHaveDrink() {
        return haveDrink;
    }

    @Nullable
    public DicsBean.DicBean getHaveSmoking() {
        return haveSmoking;
    }

    @Nullable
    public DicsBean.DicBean getHeartBeatType() {
        return heartBeatType;
    }
}
