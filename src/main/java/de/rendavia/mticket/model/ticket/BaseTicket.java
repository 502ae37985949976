/*
 * Holds one downloaded ticket, keeping its meta data and template as raw JSON strings next to
 * their signature strings, the certificate and the Aztec content. Plain getters and setters move
 * the values in and out. Only getTemplateObject reads the template text, and it parses it with the
 * shared Gson instance on every call.
 */
package de.rendavia.mticket.model.ticket;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import de.rendavia.mticket.common.GsonUtils;

/**
 * A downloaded ticket as the shop server sends it (ticket request) and the ticket table keeps it:
 * its meta data and template as JSON text with their signatures, the certificate and the Aztec code
 * content.
 */
public class BaseTicket {
    @SerializedName("ticket_id")
    private String ticketId;
    @SerializedName("purchase_id")
    private String purchaseId;
    /**
     * Kept as text, not as a parsed BaseTicketMeta, so the stored string is exactly what was
     * received or set.
     */
    private String meta;
    @Nullable
    @SerializedName("meta_signature")
    private String metaSignature;
    @Nullable
    private String template;
    @Nullable
    @SerializedName("template_signature")
    private String templateSignature;
    @Nullable
    private String certificate;
    @Nullable
    @SerializedName("aztec_content")
    private String aztecContent;

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getPurchaseId() {
        return purchaseId;
    }

    public void setPurchaseId(String purchaseId) {
        this.purchaseId = purchaseId;
    }

    public String getMeta() {
        return meta;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    @Nullable
    public String getMetaSignature() {
        return metaSignature;
    }

    public void setMetaSignature(@Nullable String metaSignature) {
        this.metaSignature = metaSignature;
    }

    @Nullable
    public String getTemplate() {
        return template;
    }

    public void setTemplate(@Nullable String template) {
        this.template = template;
    }

    /** The template parsed; an empty template when the ticket has none yet. */
    public BaseTicketTemplate getTemplateObject() {
        // A null template is not parsed at all. Gson also returns null for an empty string, and
        // both cases fall back to a new empty template on the next line. Malformed JSON makes
        // fromJson throw instead.
        BaseTicketTemplate parsed = template == null ? null : GsonUtils.getGson().fromJson(template, BaseTicketTemplate.class);
        // Each call builds a new object, so changes made to the returned template, such as
        // ipsiHeaderHack, are not kept in this ticket.
        return parsed != null ? parsed : new BaseTicketTemplate();
    }

    @Nullable
    public String getTemplateSignature() {
        return templateSignature;
    }

    public void setTemplateSignature(@Nullable String templateSignature) {
        this.templateSignature = templateSignature;
    }

    @Nullable
    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(@Nullable String certificate) {
        this.certificate = certificate;
    }

    @Nullable
    public String getAztecContent() {
        return aztecContent;
    }

    public void setAztecContent(@Nullable String aztecContent) {
        this.aztecContent = aztecContent;
    }
}
