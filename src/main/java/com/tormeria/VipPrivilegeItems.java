package com.tormeria;

import ai.whisper.center.http.modules.business.moliao.user.vip.beans.PrivilegesBean;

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

    public static final class Item {
        private final String name;

        Item(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
