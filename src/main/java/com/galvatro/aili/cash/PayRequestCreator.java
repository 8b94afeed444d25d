package com.galvatro.aili.cash;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the pay request handed to the payment SDK.
 */
public class PayRequestCreator {

    /**
     * The order's five values under plain keys; amount is in fen.
     */
    public static JSONObject createPayRequest(int amount, String receiveUrl, String ext1, String orderNo, String orderDatetime) {
        JSONObject payRequest = new JSONObject();
        try {
            payRequest.put("amount", amount);
            payRequest.put("receiveUrl", receiveUrl);
            payRequest.put("ext1", ext1);
            payRequest.put("orderNo", orderNo);
            payRequest.put("orderDatetime", orderDatetime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payRequest;
    }
}
