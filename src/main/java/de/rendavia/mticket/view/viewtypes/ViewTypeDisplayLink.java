/*
 * A display-text field whose label is underlined and whose click opens the content's url. The url
 * is shown in a web information fragment, pushed through the fragment manager of the hosting
 * TickeosActivity. Label, value text and info icon rendering are otherwise inherited.
 */
package de.rendavia.mticket.view.viewtypes;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;

import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.fragment.web.information.ViewInformationFragment;
import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder;

public class ViewTypeDisplayLink extends ViewTypeDisplayText {

    private static final String TAG = "ViewTypeDisplayLink";

    public ViewTypeDisplayLink(LayoutFieldManager layoutFieldManager) {
        super(layoutFieldManager);
        setViewEnabled(true);
    }


    @Override
    public void onViewClick(EosUiViewHolder holder) {
        // The url is checked through the layout field manager's model, but then read through
        // getModel().
        if (getLayoutFieldManager().getModel().getContent().getUrl() != null) {
            String url = getModel().getContent().getUrl();
            final ViewInformationFragment fragment = new ViewInformationFragment(url, "", true, true);
            // Only a TickeosActivity context supplies the fragment manager; any other context
            // throws IllegalStateException, so the field must be hosted in that activity.
            if (getContext() instanceof TickeosActivity) {
                ((TickeosActivity) getContext()).getEosFragmentManager().performFragmentTransaction(fragment, "BaseWebFragment");
            } else {
                throw new IllegalStateException("invalid context");
            }
        } else {
            // A missing url is only logged, and the click has no other effect.
            LogCat.e(TAG, "Content does not contain required key \"url\"");
        }
    }

    @Override
    public void setLabel(EosUiViewHolder holder, BaseLayoutField model) {

        // Unlike the parent, which requires visible characters, any non-empty label passes here,
        // so a label of only spaces is still set and marks exisitsLabel.
        if (model.getLabel() != null && model.getLabel().length() > 0) {
            SpannableString spanString = new SpannableString(model.getLabel());
            // The underline spans the whole label, from index 0 to its length.
            spanString.setSpan(new UnderlineSpan(), 0, model.getLabel().length(), 0);
            holder.setHeadlineText(spanString);
            exisitsLabel = true;
        }
    }

}
