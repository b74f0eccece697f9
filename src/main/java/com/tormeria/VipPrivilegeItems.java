package com.tormeria;

import ai.whisper.center.http.modules.base.user.vip.beans.InfoBean;
import ai.whisper.center.http.modules.business.moliao.user.vip.beans.PrivilegesBean;

import androidx.annotation.Nullable;

import com.lychat.love.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The privileges of a {@link PrivilegesBean} as list items, one per name, in the given order.
 */
public final class VipPrivilegeItems {

    private VipPrivilegeItems() {
    }

    public static List<Item> from(PrivilegesBean bean) {
        List<Item> items = new ArrayList<>();
        for (String name : bean.getPrivileges()) {
            items.add(new Item(name));
        }
        return items;
    }

    /**
     * A member whose membership has no expiry time (0 or less) never runs out.
     */
    public static boolean isLifelongVip(@Nullable InfoBean vipInfo) {
        return vipInfo != null && vipInfo.getVip() != null && vipInfo.getVip() != 0
                && vipInfo.getExpireTime() <= 0;
    }

    public static final class Item {
        private final String name;

        Item(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /** Every privilege shows the same privilege icon. */
        public int getIcon() {
            return R.drawable.ic_quanyi;
        }

        /** The server gives a privilege only by its text, which is also its description. */
        public String getDesc() {
            return name;
        }
    }
}
