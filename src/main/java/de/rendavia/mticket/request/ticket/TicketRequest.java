/*
 * Posts a TicketRequestBody to the active backend's ticket endpoint and turns the reply into a
 * list of tickets, storing them locally through TicketStorageHelper as a side effect. Instances
 * come from the static create method, which serializes the body once. The session's auth type is
 * captured at construction and compared again during parsing, so a reply that arrives after the
 * auth type changed is ignored and an empty list is returned. If the base class cannot add an
 * authentication header, a request for anonymous tickets goes ahead with an anonymous marker
 * header instead of failing.
 */
package de.rendavia.mticket.request.ticket;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.GsonUtils;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.exception.AuthRequiredException;
import de.rendavia.mticket.model.ticket.BaseTicket;
import de.rendavia.mticket.model.ticketlist.TicketRequestBody;
import de.rendavia.mticket.peer.ticket.TicketStorageHelper;
import de.rendavia.mticket.request.BaseHttpResponse;
import de.rendavia.mticket.request.TickeosRequest;
import de.rendavia.mticket.session.MobileShopAuthType;
import de.rendavia.mticket.session.MobileShopSession;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TicketRequest extends TickeosRequest<List<BaseTicket>> {

    private static final String TAG = "TicketRequest";

    private Context mContext;
    /**
     * The session's auth type when the request was built, compared again in createResponseObject.
     */
    private MobileShopAuthType mMobileShopAuthType;
    /**
     * Kept so header setup can ask whether anonymous tickets are requested.
     */
    private TicketRequestBody mTicketRequestBody;

    private TicketRequest(Context context, URL url, String jsonData, TicketRequestBody ticketRequestBody) {
        super(context, url, jsonData);

        this.mContext = context;
        this.mTicketRequestBody = ticketRequestBody;

        this.mMobileShopAuthType = MainComponentLocator.getMainComponent(mContext).getSession().getAuthType();
    }

    public static TicketRequest create(Context context, TicketRequestBody ticketRequestBody) {
        // The JSON is fixed here while the body object is also kept, so later changes to the body
        // affect hasAnonymousTickets but not the data that is sent.
        String jsonData = GsonUtils.getGson().toJson(ticketRequestBody);
        URL url = BackendManager.getActiveBackend().getTicketUrl();

        return new TicketRequest(context, url, jsonData, ticketRequestBody);
    }

    @Override
    public void addAuthenticationHeader() throws AuthRequiredException {
        try {
            super.addAuthenticationHeader();
        } catch (AuthRequiredException ex) {
            if(mTicketRequestBody.hasAnonymousTickets()) {
                // Marks the call as anonymous instead of carrying credentials; mConnection is the
                // connection held by the base class.
                mConnection.addRequestProperty("X-TICKeos-Anonymous", "1");
            } else {
                // A new exception carrying only the message is thrown, so the original stack trace
                // is not chained.
                throw new AuthRequiredException(ex.getMessage());
            }
        }
    }

    @Override
    public boolean isAuthenticationRequired() {
        return true;
    }

    @Override
    public void setRequestMethod(HttpURLConnection con) {
        try {
            con.setRequestMethod(RequestMethod.POST.key);
        } catch (ProtocolException e) {
            LogCat.e(TAG, e.getMessage());
        }
    }

    @Override
    public List<BaseTicket> createResponseObject(BaseHttpResponse urlResponse) {
        List<BaseTicket> list = new ArrayList<>();
        MobileShopSession session = MainComponentLocator.getMainComponent(mContext).getSession();

        // If the auth type changed since construction, the body is not parsed, nothing is stored,
        // and the caller gets an empty list.
        if (mMobileShopAuthType.equals(session.getAuthType())) {
            // The expected shape is a top-level object whose "tickets" key maps ticket keys to
            // ticket objects.
            Type type = new TypeToken<HashMap<String, HashMap<String, BaseTicket>>>() {
            }.getType();
            HashMap<String, HashMap<String, BaseTicket>> hashMap = GsonUtils.getGson().fromJson(urlResponse.getBody(), type);
            // Gson returns null for an empty body, which also yields an empty list.
            if (hashMap != null) {
                Map<String, BaseTicket> tickets = hashMap.get("tickets");
                TicketStorageHelper.storeTickets(getContext(), tickets);
                // The list follows HashMap iteration order, not the order in the server's JSON.
                list.addAll(tickets.values());
            }
        }

        return list;
    }
}
