package de.rendavia.mticket.model.manifest;

import com.google.gson.annotations.SerializedName;

import de.rendavia.mticket.model.BaseModel;

/**
 * A button of a shop message: its type (the message's constants, such as cancel, a web link or a
 * store link), its title and the link it opens.
 */
public class MessageAction extends BaseModel {
    @SerializedName("type")
    private String type;

    @SerializedName("title")
    private String title;

    @SerializedName("link")
    private String link;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
