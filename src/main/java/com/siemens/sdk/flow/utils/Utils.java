package com.siemens.sdk.flow.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType;
import com.siemens.sdk.flow.repository.service.RetrofitClient;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;
import com.siemens.sdk.flow.trm.data.json.fnb.Store;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The library's shared state: the last loaded vouchers, voucher types and campaign contents, the
 * selected campaign and store, and the library's preferences.
 */
public class Utils {
    private static final Utils INSTANCE = new Utils();

    private Context context;
    private final Gson gson = new GsonBuilder().setDateFormat(RetrofitClient.DATE_FORMAT).create();
    private final Map<String, String> tempNvp = new HashMap<>();
    private List<LoyaltyVoucherType> voucherTypes = new ArrayList<>();
    private List<LoyaltyVoucher> vouchers = new ArrayList<>();
    private final Map<Integer, Infotainment> infotainments = new HashMap<>();
    private final Map<Integer, Store> stores = new HashMap<>();
    private LoyaltyCampaignInfo loyalty;
    private Store store;

    public static Utils getInstance() {
        return INSTANCE;
    }

    public Utils init(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public SharedPreferences getPrefs() {
        return context.getSharedPreferences("trm_prefs", Context.MODE_PRIVATE);
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * A label is either plain text or a JSON object of texts by language ({"de": ..., "en": ...}):
     * the device language is taken, else English, else the first text.
     */
    public String getLabel(String data) {
        if (data == null || !data.trim().startsWith("{")) return data;
        try {
            JSONObject labels = new JSONObject(data);
            String language = Locale.getDefault().getLanguage();
            if (labels.has(language)) return labels.getString(language);
            if (labels.has("en")) return labels.getString("en");
            return labels.keys().hasNext() ? labels.getString(labels.keys().next()) : "";
        } catch (JSONException e) {
            return data;
        }
    }

    public void setLoyaltyVoucherType(List<LoyaltyVoucherType> types) {
        this.voucherTypes = types;
    }

    public void setLoyaltyVouchers(List<LoyaltyVoucher> vouchers) {
        this.vouchers = vouchers;
    }

    /** Puts a changed voucher (e.g. just redeemed) in place of the loaded one with its id. */
    public void updateLoyaltyVoucher(LoyaltyVoucher voucher) {
        List<LoyaltyVoucher> list = new ArrayList<>(vouchers);
        list.removeIf(v -> v.getId() == voucher.getId());
        list.add(voucher);
        vouchers = list;
    }

    public LoyaltyVoucher getLoyaltyVoucherById(int id) {
        for (LoyaltyVoucher v : vouchers) if (v.getId() == id) return v;
        throw new IllegalArgumentException("No voucher " + id);
    }

    public LoyaltyVoucherType getLoyaltyVoucherTypesById(int id) {
        for (LoyaltyVoucherType t : voucherTypes) if (t.getId() == id) return t;
        throw new IllegalArgumentException("No voucher type " + id);
    }

    public void setInfotainment(Infotainment infotainment) {
        infotainments.put(infotainment.getId(), infotainment);
    }

    public Infotainment getInfotainmentById(int id) {
        Infotainment infotainment = infotainments.get(id);
        if (infotainment == null) throw new IllegalArgumentException("No infotainment " + id);
        return infotainment;
    }

    public LoyaltyCampaignInfo getLoyalty() {
        return loyalty;
    }

    public void setLoyalty(LoyaltyCampaignInfo loyalty) {
        this.loyalty = loyalty;
    }

    public void setTempNvp(String key, String value) {
        tempNvp.put(key, value);
    }

    public Store getStoreByRef(int ref) {
        return stores.get(ref);
    }

    public void setStore(Store store) {
        this.store = store;
    }
}
