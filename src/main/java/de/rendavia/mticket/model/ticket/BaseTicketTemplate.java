package de.rendavia.mticket.model.ticket;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A ticket's template as the shop server sends it (the "content" object): the header shown above
 * the ticket, the images it names by key (Base64) and the HTML pages.
 */
public class BaseTicketTemplate {
    @SerializedName("content")
    private Content content = new Content();

    public Content getContent() {
        return content;
    }

    public static class Content {
        @SerializedName("type")
        private String type;
        @SerializedName("header")
        private BaseTicketHeader header;
        @SerializedName("images")
        private Map<String, String> images;
        @SerializedName("pages")
        private List<String> pages;

        public String getType() {
            return type;
        }

        public BaseTicketHeader getHeader() {
            return header;
        }

        public Map<String, String> getImages() {
            return images != null ? images : Collections.emptyMap();
        }

        public List<String> getPages() {
            return pages != null ? pages : Collections.emptyList();
        }

        /**
         * An "ipsi" template's pages carry the ticket's header themselves: its own header is
         * dropped, so none is shown above the pages.
         */
        public void ipsiHeaderHack() {
            header = null;
        }
    }
}
