/*
 * Lets the customer pick several sub-products in a multi-choice dialog and builds a separate form
 * for each pick. The constructor loads the sub-products named by the model's identifiers into
 * mProducts. onViewClick offers them with the current picks ticked. setChosenProducts keeps the
 * handlers and containers of products picked again, builds new ones for the rest, and sets the
 * field's value to their names. Summary, request values and lifecycle calls go to each picked
 * sub-product's ProductFieldHandler, in the order of the picks.
 */
package de.rendavia.mticket.view.viewtypes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.core.CallbackAdapter;
import de.rendavia.mticket.buyticket.product.ProductRepositoryWrapperImpl;
import de.rendavia.mticket.model.SummaryResult;
import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.model.product.BaseProduct;
import de.rendavia.mticket.view.LayoutBlockManager;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.ProductFieldHandler;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolderListItem;
import de.tickeos.mobile.android.R;
import eos.uptrade.ui_components.EosUiListItem;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A field whose sub-products the customer picks several of (selection mode "multiple"): each
 * chosen sub-product shows its own fields, and all of them go into the request, one object each.
 */
public class ViewTypeMultipleSubProduct extends ViewType {

    /**
     * This list is empty until the repository answers, so a tap before then opens a dialog with no
     * entries.
     */
    private List<BaseProduct> mProducts = new ArrayList<>();
    /** The chosen sub-products with the handlers of their fields, in the order of the choices. */
    private final Map<BaseProduct, ProductFieldHandler> mSubFieldHandlers = new LinkedHashMap<>();
    /** The views holding the fields of the chosen sub-products. */
    private final Map<BaseProduct, View> mSubContainers = new LinkedHashMap<>();
    /**
     * Set by onCreateView; until then it is null and getView returns null.
     */
    private ViewGroup mSubProductInflationArea;

    public ViewTypeMultipleSubProduct(LayoutFieldManager layoutFieldManager) {
        super(layoutFieldManager);
        // The callback replaces the list instead of filling it, so a dialog that is already open
        // keeps working on the list it captured.
        new ProductRepositoryWrapperImpl(getContext()).getProductsByIdentifierList(getModel().getSubProductIdentifiers(), products -> {
            mProducts = new ArrayList<>(products);
            return Unit.INSTANCE;
        });
    }

    /** Adds a sub-product's summary to the summary of the form, under the sub-product's name. */
    public static void addSubProductSummary(Map<String, String> summaryMap, SummaryResult summaryResult) {
        // The map is keyed by product name, so a second sub-product with the same name overwrites
        // the first entry.
        summaryMap.put(summaryResult.getProductName(), summaryResult.getSummaryString());
    }

    @Override
    public EosUiViewHolder onCreateView(LayoutInflater inflater, BaseLayoutField model) {
        // The parent view only supplies layout parameters here; the root is not attached to it.
        View root = inflater.inflate(R.layout.eos_ms_tickeos_layoutfield_subproduct, getLayoutFieldManager().getParentView(), false);
        mSubProductInflationArea = root.findViewById(R.id.tickeos_field_layout_inflation_area);
        EosUiViewHolderListItem holder = new EosUiViewHolderListItem((EosUiListItem) root.findViewById(R.id.tickeos_field_layout_subproduct_choice));
        holder.setHeadlineText(model.getLabel());
        holder.setIconLeftDrawable(R.drawable.eos_ui_ic_list);
        return holder;
    }

    @Override
    public View getView() {
        // Returns the inflation area's parent rather than the area itself, so the returned view
        // also holds the sub-product forms.
        return mSubProductInflationArea == null ? null : (View) mSubProductInflationArea.getParent();
    }

    @Override
    public void onViewClick(EosUiViewHolder holder) {
        final List<BaseProduct> products = mProducts;
        final CharSequence[] names = new CharSequence[products.size()];
        // The boxes start ticked for products that already have a handler; the dialog's listener
        // updates this array, and OK reads it back.
        final boolean[] checked = new boolean[products.size()];
        for (int i = 0; i < products.size(); i++) {
            names[i] = products.get(i).getTicketName();
            checked[i] = mSubFieldHandlers.containsKey(products.get(i));
        }
        new MaterialAlertDialogBuilder(getContext())
                .setTitle(getModel().getLabel())
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The picks keep the order of the product list. That order then carries
                    // through to the maps, the field's value and the request array.
                    List<BaseProduct> chosen = new ArrayList<>();
                    for (int i = 0; i < products.size(); i++) {
                        if (checked[i]) {
                            chosen.add(products.get(i));
                        }
                    }
                    setChosenProducts(chosen);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Shows the fields of each chosen sub-product; the value names the chosen sub-products. */
    private void setChosenProducts(List<BaseProduct> chosen) {
        Map<BaseProduct, ProductFieldHandler> keptHandlers = new LinkedHashMap<>();
        Map<BaseProduct, View> keptContainers = new LinkedHashMap<>();
        for (BaseProduct product : chosen) {
            // Handlers of products picked again are taken out before clearSubProducts runs, so
            // their entered values survive; products no longer picked are destroyed.
            if (mSubFieldHandlers.containsKey(product)) {
                keptHandlers.put(product, mSubFieldHandlers.remove(product));
                keptContainers.put(product, mSubContainers.remove(product));
            }
        }
        clearSubProducts();
        StringBuilder value = new StringBuilder();
        for (BaseProduct product : chosen) {
            // For example, picking A and C gives the value "A, C", because no separator goes
            // before the first name.
            value.append(value.length() == 0 ? "" : ", ").append(product.getTicketName());
            if (keptHandlers.containsKey(product)) {
                // clearSubProducts removed this container from the area, so it has no parent and
                // can be added again.
                mSubProductInflationArea.addView(keptContainers.get(product));
                mSubContainers.put(product, keptContainers.get(product));
                mSubFieldHandlers.put(product, keptHandlers.get(product));
                continue;
            }
            LinearLayout container = new LinearLayout(getContext());
            container.setOrientation(LinearLayout.VERTICAL);
            mSubProductInflationArea.addView(container);
            mSubContainers.put(product, container);
            LayoutBlockManager blockManager = new LayoutBlockManager(getFragment(), container, true);
            blockManager.addBlocks(product.getLayoutBlocks());
            ProductFieldHandler handler = new ProductFieldHandler(getContext(), blockManager.getFields(), product,
                    getLayoutFieldManager().getOnFieldValueChangedListener());
            handler.setIsSubFieldHandler(true);
            // A new handler is resumed only while this field is resumed, as onResume does for the
            // existing handlers.
            if (isResumed()) {
                handler.onResume();
            }
            mSubFieldHandlers.put(product, handler);
        }
        // With nothing picked, the value is set to null rather than to an empty string.
        forceSetValue(value.length() == 0 ? null : value.toString());
    }

    private void clearSubProducts() {
        // A resumed handler is paused before it is destroyed, keeping the lifecycle order.
        for (ProductFieldHandler handler : mSubFieldHandlers.values()) {
            if (isResumed()) {
                handler.onPause();
            }
            handler.onDestroy();
        }
        mSubFieldHandlers.clear();
        mSubContainers.clear();
        // The area stays null until onCreateView has run.
        if (mSubProductInflationArea != null) {
            mSubProductInflationArea.removeAllViews();
        }
    }

    @Override
    public void fillSummary(Map<String, String> summaryMap, boolean includeRemember) {
        for (ProductFieldHandler handler : mSubFieldHandlers.values()) {
            handler.buildSummaryResult(includeRemember, new CallbackAdapter(summaryMap));
        }
    }

    @Override
    public void putJsonValue(JsonObject json, boolean ignoreLocalErrors, boolean saveFavourites) {
        // With nothing picked, the request gets no entry, not even an empty array.
        if (mSubFieldHandlers.isEmpty()) {
            return;
        }
        JsonArray subProducts = new JsonArray();
        for (ProductFieldHandler handler : mSubFieldHandlers.values()) {
            JsonObject subProduct = new JsonObject();
            handler.putFieldValues(subProduct, ignoreLocalErrors, saveFavourites);
            subProducts.add(subProduct);
        }
        // The array holds one object per picked sub-product, in the order of the picks.
        addJsonElementToRequestBlock(json, subProducts);
    }

    @Override
    public void onResume() {
        super.onResume();
        for (ProductFieldHandler handler : mSubFieldHandlers.values()) {
            handler.onResume();
        }
    }

    @Override
    public void onPause() {
        // Sub-forms pause before the field itself, the reverse of onResume, where the field
        // resumes first.
        for (ProductFieldHandler handler : mSubFieldHandlers.values()) {
            handler.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Sub-forms are paused if resumed, then destroyed, before the field itself is destroyed.
        clearSubProducts();
        super.onDestroy();
    }
}
