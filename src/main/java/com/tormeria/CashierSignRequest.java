/*
 * Sign request for the cashier: its parameters come from passing two fixed strings to the
 * inherited createJson, it reports version 5.0.0, and it is always enabled.
 */
package com.tormeria;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierSignRequest extends SignRequest {

    @Override
    public JSONObject buildParams() throws JSONException {
        return createJson("cashier", "gentid");
    }

    @Override
    public String getVersion() {
        return "5.0.0";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
