package com.galvatro.aili.cash;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the pay request handed to the payment SDK.
 */
public class PaaCreator {

    /**
     * The order's five values under plain keys; amount is in fen.
     */
    public static JSONObject randomPaa(int amount, String receiveUrl, String ext1, String orderNo, String orderDatetime) {
        JSONObject paa = new JSONObject();
        try {
            paa.put("amount", amount);
            paa.put("receiveUrl", receiveUrl);
            paa.put("ext1", ext1);
            paa.put("orderNo", orderNo);
            paa.put("orderDatetime", orderDatetime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paa;
    }
}
