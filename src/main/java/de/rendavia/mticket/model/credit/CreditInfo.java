/*
 * Holds one credit entry, made of a product identifier, name, description and credit text, plus a
 * local database id. Entries are built in bulk from CreditDto lists and passed between Android
 * components as a Parcelable. fromCreditDtoList creates entries with id 0. The Parcel constructor
 * and writeToParcel carry all five fields, the id included, in one fixed order.
 */
package de.rendavia.mticket.model.credit;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import de.rendavia.mobileservice.sync.dto.CreditDto;
import de.rendavia.mticket.model.BaseModel;
import de.rendavia.mticket.model.product.ProductIdentifier;

import java.util.ArrayList;
import java.util.List;

public class CreditInfo extends BaseModel implements Parcelable {

    /**
     * transient keeps the id out of Java serialization and out of Gson's default field handling,
     * but writeToParcel still sends it.
     */
    private transient long mtDatabaseId;
    private ProductIdentifier identifier;
    private String name;
    private String description;
    private String credit;

    /**
     * Preserves list order and returns an empty list for an empty input; every entry gets database
     * id 0, e.g. two DTOs give two entries both with getDatabaseId() == 0.
     */
    public static List<CreditInfo> fromCreditDtoList(@NonNull List<CreditDto> dtoList) {
        List<CreditInfo> creditInfoList = new ArrayList<>();
        for (CreditDto creditDto : dtoList) {
            creditInfoList.add(new CreditInfo(
                    0,
                    ProductIdentifier.fromDto(creditDto.getIdentifier()),
                    creditDto.getName(),
                    creditDto.getDescription(),
                    creditDto.getCredit()
            ));
        }
        return creditInfoList;
    }

    public CreditInfo() {

    }

    public CreditInfo(long mtDatabaseId, ProductIdentifier identifier, String name, String description, String credit) {
        this.mtDatabaseId = mtDatabaseId;
        this.identifier = identifier;
        this.name = name;
        this.description = description;
        this.credit = credit;
    }

    /**
     * Reads id, identifier, name, description and credit in exactly the order writeToParcel writes
     * them; a change to one side must be mirrored in the other.
     */
    public CreditInfo(Parcel in) {
        mtDatabaseId = in.readLong();
        identifier = in.readParcelable(ProductIdentifier.class.getClassLoader());
        name = in.readString();
        description = in.readString();
        credit = in.readString();
    }

    public String getCreditText() {
        return credit;
    }

    public long getDatabaseId() {
        return mtDatabaseId;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public ProductIdentifier getProductIdentifier() {
        return identifier;
    }

    public static final Creator<CreditInfo> CREATOR = new Creator<CreditInfo>() {
        @Override
        public CreditInfo createFromParcel(Parcel in) {
            return new CreditInfo(in);
        }

        @Override
        public CreditInfo[] newArray(int size) {
            return new CreditInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mtDatabaseId);
        dest.writeParcelable(identifier, flags);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(credit);
    }
}
