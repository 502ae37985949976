/*
 * Reads a push subscription service response. The constructor collects the details of every
 * subscription-details frame, and the status and event queries find a subscription in those
 * details by its id written as a decimal string. getSubscriptionIds instead scans the raw frames
 * for the first subscription-search result and flattens the ids from its five subscription lists
 * into strings. Indexed event queries read the real-time event list of the matching subscription's
 * event history.
 */
package app.core;

import de.talnolor.data.MyCalendar;
import de.talnolor.hci.model.HCIResult;
import de.talnolor.hci.model.HCIServiceResultFrame;
import de.talnolor.hci.model.HCIServiceResult_SubscrDetails;
import de.talnolor.hci.model.HCIServiceResult_SubscrSearch;
import de.talnolor.hci.model.HCISubscrDetails;
import de.talnolor.hci.model.HCISubscrEventHistory;
import de.talnolor.hci.model.HCISubscrEventRT;
import de.talnolor.hci.model.HCISubscrResultCon;
import de.talnolor.hci.model.HCISubscrResultIntvl;
import de.talnolor.hci.model.HCISubscrResultJourney;
import de.talnolor.hci.model.HCISubscrResultRSS;
import de.talnolor.hci.model.HCISubscrResultStatistics;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public final class SubscriptionResultParser implements PushSubscriptionResult {

   public final HCIResult result;
   /**
    * Filled once by the constructor, in frame order; every id lookup searches this list.
    */
   public ArrayList<HCISubscrDetails> details = new ArrayList();

   public SubscriptionResultParser(HCIResult result) {
      this.result = result;
      List svcResL = result.getSvcResL();

      for(int i = 0; i < svcResL.size(); ++i) {
         if(((HCIServiceResultFrame)svcResL.get(i)).getRes() instanceof HCIServiceResult_SubscrDetails) {
            HCIServiceResult_SubscrDetails res = (HCIServiceResult_SubscrDetails)((HCIServiceResultFrame)svcResL.get(i)).getRes();
            if(res == null) {
               throw new AssertionError("res != null");
            }

            // Frames without details are skipped, so this list can be shorter than the number of
            // details frames.
            if(res.getDetails() != null) {
               this.details.add(res.getDetails());
            }
         }
      }

   }

   @Override
   public Vector<String> getSubscriptionIds() {
      List svcResL = this.result.getSvcResL();

      for(int i = 0; i < svcResL.size(); ++i) {
         if(((HCIServiceResultFrame)svcResL.get(i)).getRes() instanceof HCIServiceResult_SubscrSearch) {
            // Ids are gathered in a fixed order: interval, connection, journey, statistics, then
            // RSS, and null lists are skipped. Example: interval [7] and connection [12, 13] give
            // "7", "12", "13".
            Vector idList = new Vector();
            HCIServiceResult_SubscrSearch res = (HCIServiceResult_SubscrSearch)((HCIServiceResultFrame)svcResL.get(i)).getRes();
            if(res == null) {
               throw new AssertionError("res == null");
            }

            List intvlSubscrL = res.getIntvlSubscrL();

            for(int j = 0; intvlSubscrL != null && j < intvlSubscrL.size(); ++j) {
               idList.add("" + ((HCISubscrResultIntvl)intvlSubscrL.get(j)).getSubscrId());
            }

            List conSubscrL = res.getConSubscrL();

            for(int j = 0; conSubscrL != null && j < conSubscrL.size(); ++j) {
               idList.add("" + ((HCISubscrResultCon)conSubscrL.get(j)).getSubscrId());
            }

            List jnySubscrL = res.getJnySubscrL();

            for(int j = 0; jnySubscrL != null && j < jnySubscrL.size(); ++j) {
               idList.add("" + ((HCISubscrResultJourney)jnySubscrL.get(j)).getSubscrId());
            }

            List statSubscrL = res.getStatSubscrL();

            for(int j = 0; statSubscrL != null && j < statSubscrL.size(); ++j) {
               idList.add("" + ((HCISubscrResultStatistics)statSubscrL.get(j)).getSubscrId());
            }

            List rssSubscrL = res.getRssSubscrL();

            for(int j = 0; rssSubscrL != null && j < rssSubscrL.size(); ++j) {
               idList.add("" + ((HCISubscrResultRSS)rssSubscrL.get(j)).getSubscrId());
            }

            // Only the first search frame is read; any later ones are ignored.
            return idList;
         }
      }

      // A response with no search frame at all raises PushServiceException with code -2.
      throw new PushServiceException(-2, "SubscriptionSearch missing");
   }

   @Override
   public String getEventMessage(int index, String id) {
      HCISubscrEventHistory eh = this.findEventHistory(id);
      // An unknown id or an index past the end of the event list yields null.
      return eh != null && index < eh.getRtEvents().size()?((HCISubscrEventRT)eh.getRtEvents().get(index)).getMsg():null;
   }

   @Override
   public MyCalendar getEventReceived(int index, String id) {
      HCISubscrEventHistory eh = this.findEventHistory(id);
      // Only an unknown id yields null here; the index must lie within the event list.
      return eh != null?MyCalendar.convISO8601DateTimeStringToMyCalendar(((HCISubscrEventRT)eh.getRtEvents().get(index)).getReceived()):null;
   }

   @Override
   public MyCalendar getEventDate(int index, String id) {
      HCISubscrEventHistory eh = this.findEventHistory(id);
      // As for the received time, the index must lie within the list; the date is parsed with
      // HciUtils.parseDate.
      return eh != null?HciUtils.parseDate(((HCISubscrEventRT)eh.getRtEvents().get(index)).getDate()):null;
   }

   @Override
   public int getEventCount(String id) {
      HCISubscrEventHistory eh = this.findEventHistory(id);
      int result = 0;
      // An unknown id and a null event list both give 0.
      if(eh != null && eh.getRtEvents() != null) {
         result += eh.getRtEvents().size();
      }

      return result;
   }

   @Override
   public String getStatus(String id) {
      // Ids are compared as strings against each subscription id's decimal form; the first match
      // wins, and no match yields null.
      for(int i = 0; i < this.details.size(); ++i) {
         HCISubscrDetails det = (HCISubscrDetails)this.details.get(i);
         if(id.equals(String.valueOf(det.getSubscrId()))) {
            return det.getStatus().toString();
         }
      }

      return null;
   }

   /**
    * Shared lookup for the event queries: returns the event history of the first subscription
    * whose id matches, or null when none matches.
    */
   public HCISubscrEventHistory findEventHistory(String id) {
      for(int i = 0; i < this.details.size(); ++i) {
         HCISubscrDetails det = (HCISubscrDetails)this.details.get(i);
         if(id.equals(String.valueOf(det.getSubscrId()))) {
            return det.getEventHistory();
         }
      }

      return null;
   }

}
