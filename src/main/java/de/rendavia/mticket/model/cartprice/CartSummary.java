/*
 * Holds a priced cart's summary, its layout blocks and its cart-wide validation errors, in three
 * forms: built from the service DTO by fromDto, turned back into a DTO by toDto, and passed
 * between Android components as a Parcelable. Each conversion maps the lists element by element
 * through the block and error types' own fromDto/toDto and keeps list order. Writing and reading a
 * parcel share one fixed order: blocks first, then errors.
 */
package de.rendavia.mticket.model.cartprice;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import de.rendavia.mobileservice.cartPrice.dto.CartSummaryDto;
import de.rendavia.mobileservice.core.model.LayoutBlockDto;
import de.rendavia.mobileservice.core.model.ValidationErrorDto;
import de.rendavia.mticket.common.ListUtils;
import de.rendavia.mticket.common.ParcelUtils;
import de.rendavia.mticket.model.price.ValidationError;
import de.rendavia.mticket.model.product.BaseLayoutBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * The summary the shop server sends with a priced cart: layout blocks to show and errors of the whole cart.
 */
public class CartSummary implements Parcelable {

    /**
     * Android rebuilds instances through this creator when unparcelling, and it hands the work to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<CartSummary> CREATOR = new Parcelable.Creator<CartSummary>() {
        @Override
        public CartSummary createFromParcel(Parcel in) {
            return new CartSummary(in);
        }

        @Override
        public CartSummary[] newArray(int size) {
            return new CartSummary[size];
        }
    };

    private List<BaseLayoutBlock> layout_blocks = new ArrayList<>();
    private List<ValidationError> errors = new ArrayList<>();

    /**
     * Keeps the given list references, replacing the empty defaults; nothing is copied, so later
     * changes the caller makes to these lists show up here.
     */
    public CartSummary(List<BaseLayoutBlock> layoutBlocks, List<ValidationError> errors) {
        this.layout_blocks = layoutBlocks;
        this.errors = errors;
    }

    /**
     * Reads in the order writeToParcel wrote, blocks first and then errors; swapping either side
     * would load blocks as errors.
     */
    protected CartSummary(Parcel in) {
        layout_blocks = ParcelUtils.readArrayList(in, BaseLayoutBlock.class.getClassLoader());
        errors = ParcelUtils.readArrayList(in, ValidationError.class.getClassLoader());
    }

    /**
     * Both DTO lists are iterated directly, so both must be non-null; an empty list yields an
     * empty list.
     */
    public static CartSummary fromDto(@NonNull CartSummaryDto dto) {
        List<BaseLayoutBlock> blocks = new ArrayList<>();
        for (LayoutBlockDto block : dto.getLayoutBlocks()) {
            blocks.add(BaseLayoutBlock.Companion.fromDto(block));
        }
        List<ValidationError> errors = new ArrayList<>();
        for (ValidationErrorDto error : dto.getErrors()) {
            errors.add(ValidationError.fromDto(error));
        }
        return new CartSummary(blocks, errors);
    }

    public CartSummaryDto toDto() {
        List<LayoutBlockDto> blocks = new ArrayList<>();
        // Passes through ListUtils.safe, as the getters do, because the public constructor stores
        // whatever lists it was given.
        for (BaseLayoutBlock block : ListUtils.safe(layout_blocks)) {
            blocks.add(block.toDto());
        }
        List<ValidationErrorDto> errorDtos = new ArrayList<>();
        for (ValidationError error : ListUtils.safe(errors)) {
            errorDtos.add(error.toDto());
        }
        return new CartSummaryDto(blocks, errorDtos);
    }

    public List<BaseLayoutBlock> getLayoutBlocks() {
        return ListUtils.safe(layout_blocks);
    }

    public List<ValidationError> getErrors() {
        return ListUtils.safe(errors);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeCollection(dest, layout_blocks, flags);
        ParcelUtils.writeCollection(dest, errors, flags);
    }

    @NonNull
    @Override
    public String toString() {
        return "CartSummary{layout_blocks=" + layout_blocks + ", errors=" + errors + '}';
    }
}
