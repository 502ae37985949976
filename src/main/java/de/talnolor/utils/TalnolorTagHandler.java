/*
 * Turns supported tags met during HTML parsing into SignetSpan spans on the output text. On an
 * opening tag it pushes the tag's content start, the tag name and its attributes onto three
 * parallel stacks. On a closing tag it pops them, and for SIGNET it builds a SignetDrawable from
 * the attributes and spans the content. HIGHLIGHT only sets a flag while it is open; its stored
 * start and attributes are used up by the SIGNET that closes inside it. Signet colours are kept in
 * fields, so they carry over from one signet to the next within the same handler.
 */
package de.talnolor.utils;

import android.content.Context;
import android.text.Editable;

import androidx.core.content.ContextCompat;

import de.talnolor.common.R;

import app.core.SignetDrawable;
import app.core.SignetSpan;

import java.util.ArrayDeque;
import java.util.Locale;

import org.xml.sax.Attributes;

public class TalnolorTagHandler implements TalnolorHtmlParser.TagHandler {
    public final Context context;

    /**
     * Parallel stacks: each opening tag pushes one entry onto every stack, so the last entries
     * belong to the innermost open tag.
     */
    public final ArrayDeque<Integer> startPositions;
    public final ArrayDeque<String> tagStack;

    public final ArrayDeque<Attributes> attributesStack;
    public boolean highlightActive;

    // signet styling
    public String backgroundResource;
    /**
     * Colours persist between signets. A SIGNET without BG_COLOR reuses the value left by the
     * previous one, which starts at 0.
     */
    public int backgroundColor = 0;
    public int foregroundColor = 0;
    public int borderColor = 0;

    public TalnolorTagHandler(Context context) {
        this.context = context;

        this.startPositions = new ArrayDeque<>();
        this.tagStack = new ArrayDeque<>();

        this.attributesStack = new ArrayDeque<>();
    }

    @Override
    public boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes) {
        // only handle supported tags and ignore others
        if (!TalnolorTag.isSupportedTag(tag)) {
            // Returning false leaves unsupported tags to the parser. Supported tags always return
            // true.
            return false;
        }
        if (opening) {
            if (tag.compareToIgnoreCase(TalnolorTag.TAG_HIGHLIGHT) == 0) {
                highlightActive = true;
            }
            // The current output length is where this tag's content will begin, so the span set on
            // closing covers exactly that content.
            startPositions.addLast(output.length());
            tagStack.addLast(tag);

            /* save attributes for later use */
            attributesStack.addLast(attributes);

            // do nothing, because we need to know the content first
        } else {
            // A closing tag with nothing open is ignored.
            if (!tagStack.isEmpty()) {
                // Dispatches on the innermost open tag, not on the name of the closing tag, and
                // matches that name exactly.
                switch (tagStack.removeLast()) {
                    case TalnolorTag.TAG_SIGNET:
                        SignetDrawable.SignetDrawableBuilder hAttr = null;
                        String bgColor = null;
                        String fgColor = null;
                        String bColor = null;
                        Attributes attributesTmp = attributesStack.removeLast();
                        if (attributesTmp != null) {
                            // Attributes are looked up by their lower-cased names, for example
                            // bg_color.
                            bgColor = attributesTmp.getValue(TalnolorTag.ATTR_BG_COLOR.toLowerCase(Locale.getDefault()));
                            fgColor = attributesTmp.getValue(TalnolorTag.ATTR_FG_COLOR.toLowerCase(Locale.getDefault()));
                            bColor = attributesTmp.getValue(TalnolorTag.ATTR_BORDER_COLOR.toLowerCase(Locale.getDefault()));
                            backgroundResource = attributesTmp.getValue(TalnolorTag.ATTR_BG_RESOURCE.toLowerCase(Locale.getDefault()));
                        }

                        if (bgColor != null) {
                            // Values are decimal ints, such as "-16777216". A value that is not
                            // numeric throws NumberFormatException out of handleTag.
                            backgroundColor = Integer.parseInt(bgColor);
                        }
                        if (fgColor != null) {
                            foregroundColor = Integer.parseInt(fgColor);
                        }
                        // A zero foreground colour, whether it is absent or parsed from "0", is
                        // replaced by the default signet text colour.
                        if (foregroundColor == 0) {
                            /* fall back to the default signet text color */
                            foregroundColor = ContextCompat.getColor(context, R.color.haf_product_signet_text);
                        }
                        if (bColor != null) {
                            borderColor = Integer.parseInt(bColor);
                        }

                        hAttr = new SignetDrawable.SignetDrawableBuilder(context);
                        hAttr.setColors(backgroundColor, foregroundColor, borderColor);
                        // backgroundResource is overwritten from each SIGNET's non-null
                        // attributes, so it becomes null when that attribute is missing.
                        hAttr.resource = backgroundResource;
                        hAttr.marginTop = context.getResources()
                                .getDimensionPixelSize(R.dimen.haf_product_signet_margin_top);
                        hAttr.marginLeft = 0;
                        hAttr.marginRight = context.getResources()
                                .getDimensionPixelSize(R.dimen.haf_product_signet_margin_right);
                        hAttr.marginBottom = 0;
                        SignetSpan span = null;

                        SignetDrawable.SignetHighlightDrawable highlightDrawable = null;

                        // Below the signet's entries lie the HIGHLIGHT's attributes and start.
                        // Those attributes are taken here, and the signet's own start is dropped,
                        // so the span starts where HIGHLIGHT opened. Without both highlight colours
                        // no highlight drawable is built. Only one SIGNET per HIGHLIGHT
                        // keeps the stacks aligned.
                        if (highlightActive) {
                            attributesTmp = attributesStack.removeLast();
                            bgColor = null;
                            fgColor = null;
                            if (attributesTmp != null) {
                                bgColor = attributesTmp.getValue(TalnolorTag.ATTR_BG_COLOR.toLowerCase(Locale.getDefault()));
                                fgColor = attributesTmp.getValue(TalnolorTag.ATTR_FG_COLOR.toLowerCase(Locale.getDefault()));
                            }
                            if (bgColor != null && fgColor != null) {
                                highlightDrawable = new SignetDrawable.SignetHighlightDrawable(context, Integer.parseInt(bgColor), Integer.parseInt(fgColor));
                            }

                            startPositions.removeLast();
                        }
                        span = new SignetSpan(context, hAttr, highlightDrawable);
                        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at
                        // either edge is not covered. The span runs from the stored start to the
                        // current end of the output.
                        output.setSpan(span, startPositions.removeLast(), output.length(), 33);
                        break;
                    case TalnolorTag.TAG_HIGHLIGHT:
                        // Only the flag is reset here, because the SIGNET inside this HIGHLIGHT
                        // has already taken its start and attributes.
                        highlightActive = false;
                        break;
                }
            }
        }
        return true;
    }
}
