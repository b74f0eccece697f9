/*
 * Converts dress records into typed dress beans and searches those beans by type code. The convert
 * methods resolve each item id against the config cached by ShopManager, logging and dropping ids
 * they cannot find, so an entry can end up with no dresses or no dress. The find methods scan a
 * list for the first entry of one type; for most of them that first match decides the result even
 * when it is empty, so null can mean either no such type or an empty first match.
 */
package com.tormeria;

import ai.whisper.center.http.modules.business.voice.hall.common.beans.ConfigBean;
import ai.whisper.center.notify.base.DressBaseInfo;
import ai.whisper.center.notify.base.SeatDressBaseInfo;
import ai.whisper.center.repository.beans.TypedDressBean;
import ai.whisper.center.repository.beans.TypedSeatDressBean;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class DressUtils {


    @Nullable
    public static String findResourceByType0(@Nullable final List<TypedDressBean> typedDressBeans) {
        if (typedDressBeans == null) return null;
        for (TypedDressBean dressBean : typedDressBeans) {
            if (dressBean.getType() == 0) {
                if (dressBean.getDresses().size() > 0) {
                    return dressBean.getDresses().get(0).getResource();
                }
                break;
            }
        }
        return null;
    }



    @Nullable
    public static String findResourceByType2(@Nullable final List<TypedDressBean> typedDressBeans) {
        if (typedDressBeans == null) return null;
        for (TypedDressBean dressBean : typedDressBeans) {
            if (dressBean.getType() == 2) {
                if (dressBean.getDresses().size() > 0) {
                    return dressBean.getDresses().get(0).getResource();
                }
                break;
            }
        }
        return null;
    }


    @Nullable
    public static ConfigBean.DressBean findDressBeanByType1(@Nullable final List<TypedDressBean> typedDressBeans) {
        if (typedDressBeans == null) return null;
        for (TypedDressBean dressBean : typedDressBeans) {
            if (dressBean.getType() == 1) {
                if (dressBean.getDresses().size() > 0) {
                    return dressBean.getDresses().get(0);
                }
                break;
            }
        }
        return null;
    }



    @Nullable
    public static String findResourceByType4(@Nullable final List<TypedDressBean> typedDressBeans) {
        if (typedDressBeans == null) return null;
        for (TypedDressBean dressBean : typedDressBeans) {
            if (dressBean.getType() == 4) {
                if (dressBean.getDresses().size() > 0) {
                    return dressBean.getDresses().get(0).getResource();
                }
                break;
            }
        }
        return null;
    }


    @Nullable
    public static String findSeatResourceByType0(@Nullable final List<TypedSeatDressBean> typedSeatDressBeans) {
        if (typedSeatDressBeans == null) return null;
        for (TypedSeatDressBean dressBean : typedSeatDressBeans) {
            if (dressBean.getType() == 0) {
                // If the first matching seat dress has a null dress, the search ends with null.
                if (dressBean.getDress() != null) {
                    return dressBean.getDress().getResource();
                }
                break;
            }
        }
        return null;
    }



    @Nullable
    public static TypedSeatDressBean findSeatDressByType6(@Nullable final List<TypedSeatDressBean> typedSeatDressBeans) {
        if (typedSeatDressBeans == null) return null;
        for (TypedSeatDressBean dressBean : typedSeatDressBeans) {
            if (dressBean.getType() == 6) {
                return dressBean;
            }
        }
        return null;
    }


    @Nullable
    public static TypedSeatDressBean findSeatDressByType5(@Nullable final List<TypedSeatDressBean> typedSeatDressBeans) {
        if (typedSeatDressBeans == null) return null;
        for (TypedSeatDressBean dressBean : typedSeatDressBeans) {
            if (dressBean.getType() == 5) {
                return dressBean;
            }
        }
        return null;
    }


    @Nullable
    public static List<String> findResourceListByType3(@Nullable final List<TypedDressBean> typedDressBeans) {
        if (typedDressBeans == null) return null;

        for (TypedDressBean dressBean : typedDressBeans) {
            if (dressBean.getType() == 3) {
                if (dressBean.getDresses().size() > 0) {
                    List<String> list = new ArrayList<>();
                    for (ConfigBean.DressBean dress : dressBean.getDresses()) {
                        list.add(dress.getResource());
                    }
                    return list;
                }
                break;
            }
        }
        return null;
    }



    /**
     * Builds one typed bean per input record, in the same order, copying the type and resolving
     * each item id through the cached config. The array must not be null, because the enhanced for
     * loop throws on a null array.
     */
    public static List<TypedDressBean> convertDressBeans(final DressBaseInfo[] dressBaseInfos) {
        ConfigBean configBean = ShopManager.getInstance().getCachedConfig();
        List<TypedDressBean> list = new ArrayList<>();
        for (DressBaseInfo dressBaseInfo : dressBaseInfos) {
            TypedDressBean typedDressBean = new TypedDressBean();
            typedDressBean.setType(dressBaseInfo.getType());
            List<ConfigBean.DressBean> dresses = new ArrayList<>();
            for (long itemId : dressBaseInfo.getItemIds()) {
                ConfigBean.DressBean dress = configBean.getDressById(itemId);
                // An unknown id is logged and skipped; if every id of a record is unknown, its
                // bean gets an empty dress list, which the find methods read as null.
                if (dress == null) {
                    CommonUtils.logMessage(Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_dress_config_failed));
                    continue;
                }
                dresses.add(dress);
            }
            typedDressBean.setDresses(dresses);
            list.add(typedDressBean);
        }
        return list;
    }



    /**
     * Type and end time are copied before the lookup, so they are set even when the dress cannot
     * be resolved.
     */
    public static TypedSeatDressBean convertSeatDress(final SeatDressBaseInfo seatDressBaseInfo) {
        ConfigBean configBean = ShopManager.getInstance().getCachedConfig();
        TypedSeatDressBean typedSeatDressBean = new TypedSeatDressBean();
        typedSeatDressBean.setType(seatDressBaseInfo.getType());
        typedSeatDressBean.setEndTime(seatDressBaseInfo.getEndTime());
        ConfigBean.DressBean dress = configBean.getDressById(seatDressBaseInfo.getItemId());
        if (dress == null) {
            CommonUtils.logMessage(Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_dress_config_failed));
            // Returned without a dress, so findSeatResourceByType0 on it yields null.
            return typedSeatDressBean;
        }
        typedSeatDressBean.setDress(dress);
        return typedSeatDressBean;
    }

    /**
     * Applies the convertSeatDress steps to each record; a record whose dress is missing still
     * adds a bean, so the output always has the same length as the input.
     */
    public static List<TypedSeatDressBean> convertSeatDresses(final SeatDressBaseInfo[] seatDressBaseInfos) {
        ConfigBean configBean = ShopManager.getInstance().getCachedConfig();
        List<TypedSeatDressBean> list = new ArrayList<>();
        for (SeatDressBaseInfo seatDressBaseInfo : seatDressBaseInfos) {
            TypedSeatDressBean typedSeatDressBean = new TypedSeatDressBean();
            typedSeatDressBean.setType(seatDressBaseInfo.getType());
            typedSeatDressBean.setEndTime(seatDressBaseInfo.getEndTime());
            ConfigBean.DressBean dress = configBean.getDressById(seatDressBaseInfo.getItemId());
            if (dress == null) {
                CommonUtils.logMessage(Utils.getApp().getString(DatacenterIds.StringIds.datacenter_parse_dress_config_failed));
            } else typedSeatDressBean.setDress(dress);
            list.add(typedSeatDressBean);
        }
        return list;
    }

}
