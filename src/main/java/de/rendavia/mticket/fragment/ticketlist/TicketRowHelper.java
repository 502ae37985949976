/*
 * Binds one ticket to an EosUiTicket tile and handles taps on it. updateViewHolder does the work:
 * a tap goes through handleTicketClick, the long-press option list is built by
 * showTicketOptionsDialog, and the ticket's TicketState is mapped to a tile state before the
 * headline, progress and subtitle are filled in. A tap offers a template re-download after a
 * download error, or asks to claim a ticket held by another device, or opens a ticket that has a
 * template. The option list is built when the tile is bound, but each entry's action runs only
 * when that entry is picked.
 */
package de.rendavia.mticket.fragment.ticketlist;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import de.rendavia.mticket.TickeosLibrary;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.buyticket.favorite.FavoriteRepositoryWrapperImpl;
import de.rendavia.mticket.buyticket.product.ExternalProductFragment;
import de.rendavia.mticket.buyticket.product.FavoriteManager;
import de.rendavia.mticket.buyticket.product.FavoriteSavedCallback;
import de.rendavia.mticket.buyticket.product.ProductFragment;
import de.rendavia.mticket.buyticket.product.ProductRepositoryWrapperImpl;
import de.rendavia.mticket.common.ConvertUtils;
import de.rendavia.mticket.common.ListDialogUtils;
import de.rendavia.mticket.common.ListUtils;
import de.rendavia.mticket.di.product.MainComponentLocator;
import de.rendavia.mticket.dialog.CustomErrorDialog;
import de.rendavia.mticket.dialog.CustomInfoDialog;
import de.rendavia.mticket.exception.TicketNotFoundException;
import de.rendavia.mticket.fragment.receipt.ReceiptFragment;
import de.rendavia.mticket.internal.TickeosLibraryInternal;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.model.ticket.action.TicketAction;
import de.rendavia.mticket.model.ticket.action.TicketActionExternal;
import de.rendavia.mticket.model.ticket.action.TicketActionInternal;
import de.rendavia.mticket.model.ticket.ticketstate.TicketState;
import de.rendavia.mticket.model.ticket.ticketstate.TicketStateDownloadPending;
import de.rendavia.mticket.model.ticket.ticketstate.TicketStateDownloading;
import de.rendavia.mticket.model.ticket.ticketstate.TicketStateError;
import de.rendavia.mticket.model.ticket.ticketstate.TicketStateFuture;
import de.rendavia.mticket.model.ticket.ticketstate.TicketStateInvalid;
import de.rendavia.mticket.model.ticket.ticketstate.TicketStateNoDevice;
import de.rendavia.mticket.model.ticket.ticketstate.TicketStateReturnTripPending;
import de.rendavia.mticket.model.ticket.ticketstate.TicketStateReturnTripValid;
import de.rendavia.mticket.model.ticket.ticketstate.TicketStateUnknown;
import de.rendavia.mticket.model.ticket.ticketstate.TicketStateValid;
import de.rendavia.mticket.model.ticket.ticketstate.TicketStateWarn;
import de.rendavia.mticket.model.ticket.ticketstate.TicketStateWrongDevice;
import de.rendavia.mticket.ticket.ClaimTicketCallback;
import de.rendavia.mticket.ticket.TicketNotifier;
import de.rendavia.mticket.tracking.Tracking;
import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiTicket;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TicketRowHelper {

	/*
	 * For logging via logcat etc.
	 */

	private static final String TAG = TicketRowHelper.class.getSimpleName();

	/**
	 * Private, so the helper is used only through its static methods.
	 */
	private TicketRowHelper() {
		// do nothing
	}

	/*
	 public methods
	 */

	public static void openTicket(Context context, BaseTicketMeta ticket, String trackingIdent, ClaimTicketCallback claimTicketCallback) {
		// Goes through the same path as a tap on the tile, so the "show ticket" option behaves
		// exactly like tapping.
		handleTicketClick(context, ticket, trackingIdent, claimTicketCallback);
	}

	public static void transferTicket(Context context, BaseTicketMeta ticket, ClaimTicketCallback claimTicketCallback) {
		// Only shows the confirmation; the claim starts only if the user accepts it.
		showConfirmTicketTransferDialog(context, ticket, claimTicketCallback);
	}

	/*
	 * private static methods
	 */

	private static StatusObject getStatusObject(Context context, BaseTicketMeta ticket) {
		// Reads the state the same way as getTicketState and returns its status object;
		// updateViewHolder copes with a null result.
		TicketState ticketState = ticket.getTicketState(context, 0);
		return ticketState.getStatusObject(context);
	}

	/**
	 * Several state classes share one tile state: download pending, future and invalid all show as
	 * UPCOMING, while valid and both return-trip states show as ACTIVE.
	 */
	private static EosUiTicket.TicketState getTicketState(Context context, BaseTicketMeta ticket) {
		TicketState ticketState = ticket.getTicketState(context, 0);

		if (ticketState instanceof TicketStateDownloadPending) {
			return EosUiTicket.TicketState.UPCOMING;
		}
		if (ticketState instanceof TicketStateDownloading) {
			return EosUiTicket.TicketState.DOWNLOADING;
		}
		if (ticketState instanceof TicketStateError) {
			return EosUiTicket.TicketState.DOWNLOAD_FAILED;
		}
		if (ticketState instanceof TicketStateFuture) {
			return EosUiTicket.TicketState.UPCOMING;
		}
		if (ticketState instanceof TicketStateInvalid) {
			return EosUiTicket.TicketState.UPCOMING;
		}
		if (ticketState instanceof TicketStateNoDevice) {
			return EosUiTicket.TicketState.TRANSFER_FAILED;
		}
		if (ticketState instanceof TicketStateReturnTripPending) {
			return EosUiTicket.TicketState.ACTIVE;
		}
		if (ticketState instanceof TicketStateReturnTripValid) {
			return EosUiTicket.TicketState.ACTIVE;
		}
		if (ticketState instanceof TicketStateUnknown) {
			return EosUiTicket.TicketState.DOWNLOAD_FAILED;
		}
		if (ticketState instanceof TicketStateValid) {
			return EosUiTicket.TicketState.ACTIVE;
		}
		if (ticketState instanceof TicketStateWarn) {
			return EosUiTicket.TicketState.EXPIRING;
		}
		if (ticketState instanceof TicketStateWrongDevice) {
			return EosUiTicket.TicketState.IN_USE_ON_OTHER_DEVICE;
		}

		// Any state type not listed above is shown as a failed download.
		return EosUiTicket.TicketState.DOWNLOAD_FAILED;
	}

	private static String getTicketValidity(Context context, BaseTicketMeta ticket) {
		String validString;
		// TextUtils.isGraphic is false for an empty or whitespace-only string, so such a string
		// falls through to the begin/end formatting.
		if (ticket.getValidDatetimeString() != null && TextUtils.isGraphic(ticket.getValidDatetimeString())) {
			validString = ticket.getValidDatetimeString() + " ";
		} else {
			String madeTicketTime;
			// One Calendar is reused, so the begin time must be formatted before the calendar is
			// set to the end time.
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(ticket.getValidityBegin());
			// The format has five conversions, each consuming its own argument, hence the same
			// calendar passed five times. Each result is day.month.two-digit-year hour:minute,
			// zero-padded in 24-hour time.
			madeTicketTime = ConvertUtils.convertCalendarToString(null, "%td.%tm.%ty %tH:%tM", calendar, calendar, calendar, calendar, calendar);
			madeTicketTime += " ";

			String expireTicketTime;

			calendar.setTimeInMillis(ticket.getValidityEnd());

			expireTicketTime = ConvertUtils.convertCalendarToString(null, "%td.%tm.%ty %tH:%tM", calendar, calendar, calendar, calendar, calendar);
			expireTicketTime += " ";

			String format = context.getResources().getString(R.string.eos_ms_ticket_validity);
			// The begin and end strings go into the resource format as its first and second
			// arguments, in that order; both already carry a trailing space.
			validString = String.format(format, madeTicketTime, expireTicketTime);
			validString += " ";
		}
		return validString;
	}

	/*
	 * private static methods
	 */

	private static void handleTicketClick(Context context, BaseTicketMeta ticket, String trackingIdent, @NonNull ClaimTicketCallback claimTicketCallback) {
		// The tap is tracked before any branch runs, so it is tracked even when nothing else
		// happens.
		Tracking.getTracker().trackListItemEvent(trackingIdent, null);

		// The checks run in priority order: a download error wins over a device mismatch. A ticket
		// for this device that has no template and no error gets only the tracking call.
		if (ticket.hasDownloadError()) {
			// The purchase id is captured before the dialog opens, so the download button requests
			// the templates of this one purchase only.
			final String purchaseId = ticket.getPurchaseId();

			CustomErrorDialog.build(context, R.string.eos_ms_error_ticket_download_failed)
					.setTitle(R.string.eos_ms_error_ticket_download_failed_title)
					.setPositiveButton(R.string.eos_ms_error_ticket_download_failed_button_download,
							(dialog, which) -> TickeosLibraryInternal.downloadTicketTemplates(context, ListUtils.list(new String[]{purchaseId})))
					.setNegativeButton(R.string.eos_ms_error_ticket_download_failed_button_cancel, null)
					.show();
		} else if (!ticket.isTicketForThisDevice(context)) {
			// The ticket belongs to another device, so claiming it is offered instead of showing
			// it.
			showConfirmTicketTransferDialog(context, ticket, claimTicketCallback);
		} else if (ticket.hasTemplate()) {
			try {
				// A TicketNotFoundException is only logged, so the tap then has no visible effect.
				TickeosLibrary.showTicket(context, ticket.getPurchaseId());
			} catch (TicketNotFoundException e) {
				Log.e(TAG, "Ticket could not be shown", e);
			}
		}
	}

	/**
	 * Cancel just closes the dialog. Only the positive button calls claimTicket, which reports
	 * back through claimTicketCallback.
	 */
	private static void showConfirmTicketTransferDialog(Context context, BaseTicketMeta ticket, @NonNull ClaimTicketCallback claimTicketCallback) {
		CustomInfoDialog.build(context, R.string.eos_ms_tickeos_dialog_transfer_ticket_title, R.string.eos_ms_tickeos_dialog_transfer_ticket_message)
				.setNegativeButton(R.string.eos_ms_dialog_cancel, null)
				.setPositiveButton(R.string.eos_ms_tickeos_dialog_transfer_ticket_action_1,
						(dialog, which) -> TickeosLibraryInternal.claimTicket(context, ticket, claimTicketCallback))
				.show();
	}

	/**
	 * Builds the long-press entries without showing them, in a fixed order: show ticket,
	 * notification, receipt, buy again, save as favourite, transfer. Each entry is added only when
	 * its backend feature flag and ticket condition hold.
	 */
	private static ArrayList<ListDialogUtils.DialogItem> showTicketOptionsDialog(Context context, BaseTicketMeta ticket,
																				 String trackingIdent, TicketViewHolderCallback viewHolderCallback,
																				 @NonNull ClaimTicketCallback claimTicketCallback) {
		ArrayList<ListDialogUtils.DialogItem> dialogItems = new ArrayList<>();
		// Network time is read once, at build time, so the rebuy origin below judges expiry
		// against that moment and not against the click.
		final long now = MainComponentLocator.getMainComponent(context).getNetworkTimeUtils().getNetworkTime();

		if (ticket.hasTemplate()) {
			dialogItems.add(new ListDialogUtils.DialogItem(context.getText(R.string.eos_ms_tickeos_btn_show_ticket)) {
				@Override
				public void onClick(final DialogInterface dialog, final int which) {
					// This logs a dialog-specific event; openTicket then logs trackingIdent as
					// well, so picking this entry records two events.
					Tracking.getTracker().trackListItemEvent(context.getString(R.string.eos_ms_tickeos_tracking_ticket_list_listitem_purchase_dialog), null);
					openTicket(context, ticket, trackingIdent, claimTicketCallback);
				}
			});
		}
		if (BackendManager.getActiveBackend().hasFeatureTicketNotifications() && ticket.hasTemplate()) {
			dialogItems.add(new ListDialogUtils.DialogItem(context.getText(R.string.eos_ms_tickeos_btn_show_notification)) {
				@Override
				public void onClick(final DialogInterface dialog, final int which) {
					TicketNotifier.getInstance(context).sendNotification(ticket);
				}
			});
		}
		if (BackendManager.getActiveBackend().hasFeatureRequestReceipt() && ticket.getPurchaseId() != null) {
			dialogItems.add(new ListDialogUtils.DialogItem(context.getText(R.string.eos_ms_tickeos_btn_request_receipt)) {
				@Override
				public void onClick(final DialogInterface dialog, final int which) {
					// The receipt fragment is created only on click and handed to the host through
					// viewHolderCallback.
					ReceiptFragment receiptFragment = new ReceiptFragment(ticket.getPurchaseId());
					viewHolderCallback.showReceiptFragment(receiptFragment);
				}
			});
		}
		if (BackendManager.getActiveBackend().hasFeatureBuyAgain() && ticket.canBuyAgain()) {
			dialogItems.add(new ListDialogUtils.DialogItem(context.getText(R.string.eos_ms_tickeos_btn_buy_again)) {
				@Override
				public void onClick(final DialogInterface dialog, final int which) {
					// When the ticket has no rebuy action, an internal one is built from the rebuy
					// cart product and appended to the ticket's actions. The lines below expect
					// getRebuyNextAction to return an action after this.
					if (ticket.getRebuyNextAction() == null) {
						TicketActionInternal ticketActionInternal = new TicketActionInternal();
						ticketActionInternal.setAction("PRODUCT_TICKEOS_REBUY");
						ticketActionInternal.setCartProduct(ticket.getRebuyCartProduct());
						List<TicketAction> ticketActions = ticket.getTicketActions();
						// Appends to the list returned by getTicketActions, then stores that list
						// back on the ticket.
						ticketActions.add(ticketActionInternal);
						ticket.setTicketActions(ticketActions);
					}
					// Tickets already expired at bind time are tagged "rebuy_history"; all others
					// are tagged "rebuy_ticketlist".
					String origin = ticket.isExpired(now) ? "rebuy_history" : "rebuy_ticketlist";
					ticket.getRebuyNextAction().setOrigin(origin);

					// The cast follows isExternal: internal actions open a ProductFragment,
					// external ones an ExternalProductFragment.
					if (!ticket.getRebuyNextAction().isExternal()) {
						ProductFragment productFragment = new ProductFragment((TicketActionInternal) ticket.getRebuyNextAction());
						viewHolderCallback.showProductFragment(productFragment);
					} else {
						ExternalProductFragment externalProductFragment = new ExternalProductFragment();
						externalProductFragment.setTicketAction((TicketActionExternal) ticket.getRebuyNextAction());
						viewHolderCallback.showExternalProductFragment(externalProductFragment);
					}
				}
			});
		}
		// The favourite entry needs both favourite feature flags plus a favourite cart product on
		// the ticket.
		if (BackendManager.getActiveBackend().hasFeatureFavorites() && BackendManager.getActiveBackend().hasFeatureCreateFavoriteFromTicket() && ticket.getFavoriteCartProduct() != null) {
			final CartProduct favoriteCartProduct = ticket.getFavoriteCartProduct();
			// One FavoriteManager is shared by the entry and every callback created below.
			final FavoriteManager favoriteManager = new FavoriteManager(context, new FavoriteRepositoryWrapperImpl(context));
			if (!favoriteCartProduct.isExternalProduct()) {
				if (favoriteCartProduct.getProductIdentifier() != null) {
					ProductRepositoryWrapperImpl repository = new ProductRepositoryWrapperImpl(context);
					// For internal products the entry is added only if the lookup returns a
					// product. It is added from inside the repository callback, into the same list
					// that updateViewHolder receives.
					repository.getProductByIdentifier(favoriteCartProduct.getProductIdentifier(), product -> {
						if (product != null) {
							dialogItems.add(new ListDialogUtils.DialogItem(context.getText(R.string.eos_ms_tickeos_btn_save_as_fav)) {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									FavoriteSavedCallback favoriteSavedCallback = new FavoriteSavedCallback() {
										@Override
										public void onFavoriteSaved(Integer errorCode) {
											// 1: saved, 0: failed, otherwise the name already exists
											if (errorCode.intValue() == 1) {
												favoriteManager.showFavoriteSavedSuccessfulDialog(product.getTicketName()).show();
											} else if (errorCode.intValue() == 0) {
												favoriteManager.showFavoriteSaveErrorDialog().show();
											} else {
												// On a name clash, a create-favourite action is
												// built from the cart product and passed along with
												// this same callback, so the retry reports its
												// result back here.
												TicketActionInternal ticketActionInternal = new TicketActionInternal();
												ticketActionInternal.setAction("PRODUCT_TICKEOS_CREATE_FAVORITE");
												ticketActionInternal.setCartProduct(favoriteCartProduct);
												favoriteManager.showFavoriteNameExistsDialog(this, product.getTicketName(), ticketActionInternal,
														product.getProductIdentifier(), null).show();
											}
										}
									};
									// The add dialog is filled from the ticket's own title,
									// favourite action and product identifier; the outcome arrives
									// in favoriteSavedCallback.
									favoriteManager.showAddFavoriteDialog(favoriteSavedCallback, ticket.getTitle(), ticket.getFavoriteNextAction(), ticket.getProductIdentifier(), null).show();
								}
							});
						}
					});
				}
			} else {
				// External products get the entry at once, with no repository lookup, and the save
				// result is ignored.
				dialogItems.add(new ListDialogUtils.DialogItem(context.getText(R.string.eos_ms_tickeos_btn_save_as_fav)) {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						FavoriteSavedCallback favoriteSavedCallback = new FavoriteSavedNoopCallback();
						favoriteManager.showAddFavoriteDialog(favoriteSavedCallback, ticket.getTitle(), ticket.getFavoriteNextAction(), ticket.getProductIdentifier(), null).show();
					}
				});
			}
		}
		// Uses the same device check as a tap, so transfer is offered only for tickets held by
		// another device.
		if (!ticket.isTicketForThisDevice(context)) {
			dialogItems.add(new ListDialogUtils.DialogItem(context.getText(R.string.eos_ms_tickeos_btn_transfer_ticket)) {
				@Override
				public void onClick(final DialogInterface dialog, final int which) {
					transferTicket(context, ticket, claimTicketCallback);
				}
			});
		}

		return dialogItems;
	}

	public static void updateViewHolder(Context context, EosUiTicket tile, BaseTicketMeta ticket,
										String trackingIdent, @NonNull ClaimTicketCallback claimTicketCallback, TicketViewHolderCallback viewHolderCallback) {
		// Both listeners are set on every bind, and the long-press listener is cleared when it is
		// not needed, so a rebound tile keeps no earlier handler.
		tile.setOnClickListener(v -> handleTicketClick(context, ticket, trackingIdent, claimTicketCallback));
		ArrayList<ListDialogUtils.DialogItem> dialogItems = showTicketOptionsDialog(context, ticket, trackingIdent, viewHolderCallback, claimTicketCallback);
		// Long-press is enabled only if it offers more than a tap. With a template the first entry
		// is "show ticket", so two or more entries are needed. For example, template plus transfer
		// makes 2 entries, which is enabled, while template alone makes 1, which is not. Without a
		// template any single entry is enough.
		if ((ticket.hasTemplate() && dialogItems.size() > 1) || (!ticket.hasTemplate() && !dialogItems.isEmpty())) {
			tile.setOnLongClickListener(view -> {
				ListDialogUtils.newMaybeList(context, dialogItems)
						.setNegativeButton(R.string.eos_ms_dialog_cancel, null)
						.setTitle(ticket.getTitle())
						.show();
				return true;
			});
		} else {
			tile.setOnLongClickListener(null);
		}

		EosUiTicket.TicketState ticketState = getTicketState(context, ticket);
		tile.setTicketState(ticketState);
		tile.setHasTicketStack(false);
		tile.setHeadlineText(ticket.getTitle());
		// Downloading and failed tiles show fixed status text instead of validity, and no progress
		// value is set in these branches.
		if (ticketState == EosUiTicket.TicketState.DOWNLOADING) {
			tile.setProgressbarText(context.getString(R.string.eos_ms_tickeos_ticketstatus_loading));
		} else if (ticketState == EosUiTicket.TicketState.DOWNLOAD_FAILED) {
			tile.setProgressbarText(context.getString(R.string.eos_ms_error_ticket_download_failed));
		} else {
			String validString = getTicketValidity(context, ticket);
			tile.setProgressbarText(validString);
			long now = MainComponentLocator.getMainComponent(context).getNetworkTimeUtils().getNetworkTime();
			// The positive-span check avoids dividing by zero or by a negative span. Progress is
			// the elapsed share of validity in percent, truncated by the cast. For example, begin
			// 0, end 200000 and now 50000 give 25. A "now" outside the window gives a value below
			// 0 or above 100.
			if (ticket.getValidityEnd() - ticket.getValidityBegin() > 0) {
				tile.setProgress((int) (((now - ticket.getValidityBegin()) / (double) (ticket.getValidityEnd() - ticket.getValidityBegin())) * 100));
			}
		}
		// A wrong-device ticket always gets the fixed wrong-device subtitle. Otherwise the
		// ticket's description is used if present, else the status text, which is empty when there
		// is no status object.
		if (ticketState == EosUiTicket.TicketState.IN_USE_ON_OTHER_DEVICE) {
			tile.setSubtitleText(context.getString(R.string.eos_ms_tickeos_ticketstatus_wrong_device));
		} else {
			if (!ticket.hasDescription()) {
				StatusObject statusObject = getStatusObject(context, ticket);
				String statusText = statusObject != null ? statusObject.getText().toString() : "";
				tile.setSubtitleText(statusText);
			} else {
				tile.setSubtitleText(ticket.getDescription());
			}
		}
	}
}
