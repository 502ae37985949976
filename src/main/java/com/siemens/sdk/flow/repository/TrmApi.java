package com.siemens.sdk.flow.repository;

import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.data.LoyaltyEvent;
import com.siemens.sdk.flow.loyalty.data.LoyaltyFeedbackResponse;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherResponse;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType;
import com.siemens.sdk.flow.poi.data.TrmPoi;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;

import app.core.ApiCall;
import app.core.Body;
import app.core.MethodLabel;
import app.core.QueryParam2;
import app.core.RpcMethod;

import java.util.List;

import org.json.JSONObject;

public interface TrmApi {

    /**
     * Sends the whole list in one call and gets a list of events back.
     */
    @MethodLabel("setLoyaltyEvents")
    public ApiCall<List<LoyaltyEvent>> setLoyaltyEvents(@Body List<LoyaltyEvent> events);

    @MethodLabel("loyalty/setMyVoucherFeedback")
    public ApiCall<LoyaltyVoucher> setMyVoucherFeedback(@Body LoyaltyFeedbackResponse loyaltyFeedbackResponse);

    /**
     * returns the campaign infos of the current user
     */
    @RpcMethod(value = "getMyCampaignInfos")
    public ApiCall<List<LoyaltyCampaignInfo>> getLoyaltyCampaigns();

    /**
     * get the loyalty voucher types of the current user
     */
    @RpcMethod(value = "getMyLoyaltyVoucherTypes")
    public ApiCall<List<LoyaltyVoucherType>> getLoyaltyVoucherTypes();

    /**
     * redeems a voucher for the current user
     */
    @MethodLabel(value = "loyalty/redeemMyVoucher")
    public ApiCall<LoyaltyVoucherResponse> redeemMyVoucher(@Body LoyaltyVoucher voucher);

    /**
     * get all vouchers of current user
     */
    @RpcMethod(value = "getMyVouchers")
    public ApiCall<List<LoyaltyVoucher>> getMyVouchers();

    /**
     * subscribe to campaign by campaign id
     */
    @RpcMethod(value = "subscribeToLoyaltyCampaign")
    public ApiCall<JSONObject> subscribeLoyaltyCampaign(@QueryParam2("cid") Integer cid);



    /**
      TRM
     */
    @RpcMethod(value = "getTrmPois")
    public ApiCall<List<TrmPoi>> getTrmPois();

    /**
     * the campaign contents (news) of the current user, optionally only those for a banner format
     * that apply at a location
     */
    @RpcMethod(value = "getMyInfotainments")
    public ApiCall<List<Infotainment>> getMyInfotainments(@QueryParam2("format") String format, @QueryParam2("lat") Double lat, @QueryParam2("lon") Double lon);

    /**
     * registers the push token of this device
     */
    @RpcMethod(value = "setMyPushToken")
    public ApiCall<JSONObject> setMyPushToken(@QueryParam2("token") String token);

}
