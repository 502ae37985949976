package de.rendavia.mticket.model.ticket;

import com.google.gson.annotations.SerializedName;

/** An image that moves as its animation says (type "animated_image"). */
public class TicketHeaderContentImageAnimated extends TicketHeaderContentImage {
    @SerializedName("animation")
    private TicketHeaderAnimationParams animation;

    public TicketHeaderAnimationParams getAnimation() {
        return animation;
    }
}
