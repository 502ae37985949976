/*
 * Shows an applied voucher as a bordered list item with a discount icon and the field name as
 * headline. A long press, when the field is changeable, asks for confirmation. Confirming removes
 * the voucher code (the model's name) from the cart price request body and then notifies the
 * layout field manager of a value change. The cart is reached by casting the block's fragment to
 * BaseCartFragment, so this type only works when hosted in such a fragment. Unlike the parent, it
 * takes its enabled state from isViewEnabled.
 */
package de.rendavia.mticket.view.viewtypes;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import de.rendavia.mticket.BaseCartFragment;
import de.rendavia.mticket.dialog.CustomInfoDialog;
import de.rendavia.mticket.fragment.context.CartContextProvider;
import de.rendavia.mticket.model.cartprice.CartPriceRequestBody;
import de.rendavia.mticket.model.product.BaseLayoutField;
import de.rendavia.mticket.view.LayoutFieldManager;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolder;
import de.rendavia.mticket.view.eos.ui.viewholder.EosUiViewHolderListItem;
import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiListItem;

public class ViewTypeSummaryItemVoucher extends ViewTypeSummaryItem {

   private static final String TAG = ViewTypeSummaryItemVoucher.class.getSimpleName();

   public ViewTypeSummaryItemVoucher(LayoutFieldManager layoutFieldManager) {
      super(layoutFieldManager);
   }

   /**
    * Throws ClassCastException if the block's fragment is not a BaseCartFragment.
    */
   private CartContextProvider getCartContextProvider() {
      return ((BaseCartFragment) getLayoutFieldManager().getBlock().getFragment()).getCartContextProvider();
   }

   private String getVoucherCode() {
      return getLayoutFieldManager().getModel().getName();
   }

   /**
    * The voucher is removed from the cart before onValueChanged runs, so the change notification
    * sees the updated cart.
    */
   private void removeVoucher(CartPriceRequestBody cartPriceRequestBody, DialogInterface dialog, int which) {
      cartPriceRequestBody.getCart().removeVoucher(getVoucherCode());
      getLayoutFieldManager().onValueChanged();
   }

   @Override
   public EosUiViewHolder onCreateView(LayoutInflater inflater, BaseLayoutField field) {
      // Replaces the parent's badge with a list item. No price value text is set here.
      EosUiListItem view = new EosUiListItem(getContext(), null, R.attr.eosUiListItemIconLabelStyle);
      EosUiViewHolderListItem viewHolder = new EosUiViewHolderListItem(view);
      ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      view.setHasBorder(true);

      // list item horizontal margin
      TypedValue typedValue = new TypedValue();
      getContext().getTheme().resolveAttribute(R.attr.eosUiDimListItemMarginHorizontal, typedValue, true);
      int listItemHorizontalMarginPx = (int) typedValue.getDimension(Resources.getSystem().getDisplayMetrics());

      layoutParams.setMarginStart(listItemHorizontalMarginPx);
      layoutParams.setMarginEnd(listItemHorizontalMarginPx);
      view.setLayoutParams(layoutParams);
      // The left icon view is checked for null before the discount icon is set on it.
      if (view.getLeftIconView() != null) {
         view.getLeftIconView().setIconDrawableRes(R.drawable.eos_ui_ic_discount);
      }
      view.setHeadlineText(field.getName());
      return viewHolder;
   }

   @Override
   public boolean onLongClick(View v) {
      if (isChangable()) {
         // The request body is fetched when the dialog opens, and that same object is modified if
         // the user confirms.
         final CartPriceRequestBody cartPriceRequestBody = getCartContextProvider().getCartContext().getCartPriceRequestBody();

         CustomInfoDialog.build(getContext(),
                                R.string.eos_ms_dialog_cart_remove_voucher_title,
                                R.string.eos_ms_dialog_cart_remove_voucher)
               .setPositiveButton(R.string.eos_ms_dialog_set,
                                  (dialog, which) -> removeVoucher(cartPriceRequestBody, dialog, which))
               .setNegativeButton(R.string.eos_ms_dialog_cancel, null)
               .show();
         // The long press is consumed only when the dialog is shown. When the field is not
         // changeable, false is returned and nothing happens.
         return true;
      }
      return false;
   }

   @Override
   public void updateView(@NonNull EosUiViewHolder viewHolder, String value, int position) {
      // The parent always enables the view, so the line after it must run second to apply the real
      // enabled state.
      super.updateView(viewHolder, value, position);
      viewHolder.getView().setEnabled(isViewEnabled());
   }
}
