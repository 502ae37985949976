/*
 * Holds a customer's personal and postal address details as seventeen strings and moves them
 * through three channels. Gson JSON uses the annotated field names and toJson. An Android Parcel
 * uses writeToParcel and the Parcel constructor. Value comparison uses equals, hashCode and
 * toString. All three follow the same field order from salutation to country. The setters let
 * callers fill an instance piece by piece after the no-argument constructor. No field is validated
 * or normalised, so any value, null included, is stored and compared as given.
 */
package de.rendavia.mticket.model.customer;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;
import com.google.gson.GsonBuilder;

import java.util.Objects;

public class CustomerData implements Parcelable {

    @Expose
    @SerializedName(value = "salutation")
    private String salutation;
    @Expose
    @SerializedName(value = "title")
    private String title;
    @Expose
    @SerializedName(value = "firstName")
    private String firstName;
    @Expose
    @SerializedName(value = "lastName")
    private String lastName;
    @Expose
    @SerializedName(value = "company")
    private String company;
    @Expose
    @SerializedName(value = "coName")
    private String coName;
    @Expose
    @SerializedName(value = "phone")
    private String phone;
    @Expose
    @SerializedName(value = "mobilePhone")
    private String mobilePhone;
    @Expose
    @SerializedName(value = "email")
    private String email;
    /**
     * Kept as a plain string; no date format is parsed or checked anywhere in this class.
     */
    @Expose
    @SerializedName(value = "birthday")
    private String birthday;
    @Expose
    @SerializedName(value = "addressAddition")
    private String addressAddition;
    @Expose
    @SerializedName(value = "street")
    private String street;
    @Expose
    @SerializedName(value = "streetNumber")
    private String streetNumber;
    @Expose
    @SerializedName(value = "streetNumberAddition")
    private String streetNumberAddition;
    /**
     * Held as a string, so leading zeros and other characters are kept exactly as given.
     */
    @Expose
    @SerializedName(value = "postalCode")
    private String postalCode;
    @Expose
    @SerializedName(value = "city")
    private String city;
    @Expose
    @SerializedName(value = "country")
    private String country;

    /**
     * Every field starts null, so toJson on a fresh instance writes an empty object because
     * default Gson omits null fields.
     */
    public CustomerData() {
    }

    /**
     * All seventeen parameters are Strings, so swapping two arguments compiles silently; the order
     * is salutation, title, names, company, coName, phones, email, birthday, then the address
     * parts ending with country.
     */
    public CustomerData(String salutation, String title, String firstName, String lastName, String company, String coName, String phone, String mobilePhone, String email, String birthday, String addressAddition, String street, String streetNumber, String streetNumberAddition, String postalCode, String city, String country) {
        this.salutation = salutation;
        this.title = title;
        this.firstName = firstName;
        this.lastName = lastName;
        this.company = company;
        this.coName = coName;
        this.phone = phone;
        this.mobilePhone = mobilePhone;
        this.email = email;
        this.birthday = birthday;
        this.addressAddition = addressAddition;
        this.street = street;
        this.streetNumber = streetNumber;
        this.streetNumberAddition = streetNumberAddition;
        this.postalCode = postalCode;
        this.city = city;
        this.country = country;
    }

    /**
     * Reads the seventeen strings in exactly the order writeToParcel writes them; adding or moving
     * a field needs the same change on both sides, or every later value shifts into the wrong
     * field.
     */
    public CustomerData(Parcel in) {
        this.salutation = in.readString();
        this.title = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.company = in.readString();
        this.coName = in.readString();
        this.phone = in.readString();
        this.mobilePhone = in.readString();
        this.email = in.readString();
        this.birthday = in.readString();
        this.addressAddition = in.readString();
        this.street = in.readString();
        this.streetNumber = in.readString();
        this.streetNumberAddition = in.readString();
        this.postalCode = in.readString();
        this.city = in.readString();
        this.country = in.readString();
    }

    public static final Creator<CustomerData> CREATOR = new Creator<CustomerData>() {
        @Override
        public CustomerData createFromParcel(Parcel in) {
            return new CustomerData(in);
        }

        @Override
        public CustomerData[] newArray(int size) {
            return new CustomerData[size];
        }
    };

    public String getSalutation() {
        return salutation;
    }

    public String getTitle() {
        return title;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getCompany () {
        return company;
    }

    public String getCoName() {
        return coName;
    }

    public String getPhone() {
        return phone;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getEmail() {
        return email;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAddressAddition() {
        return addressAddition;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getStreetNumberAddition() {
        return streetNumberAddition;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCoName(String coName) {
        this.coName = coName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setAddressAddition(String addressAddition) {
        this.addressAddition = addressAddition;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public void setStreetNumberAddition(String streetNumberAddition) {
        this.streetNumberAddition = streetNumberAddition;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(salutation);
        dest.writeString(title);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(company);
        dest.writeString(coName);
        dest.writeString(phone);
        dest.writeString(mobilePhone);
        dest.writeString(email);
        dest.writeString(birthday);
        dest.writeString(addressAddition);
        dest.writeString(street);
        dest.writeString(streetNumber);
        dest.writeString(streetNumberAddition);
        dest.writeString(postalCode);
        dest.writeString(city);
        dest.writeString(country);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass never equals a plain
        // CustomerData.
        if (o == null || getClass() != o.getClass()) return false;

        CustomerData customerData = (CustomerData) o;

        // Equal when every field matches under Objects.equals: the negated OR is true only if none
        // of the first sixteen fields differ, and the final AND adds country. Nulls compare equal
        // to nulls, so two fresh instances are equal, while "Berlin" against null in city makes
        // them unequal.
        return !(!Objects.equals(salutation, customerData.salutation) || !Objects.equals(title, customerData.title) || !Objects.equals(firstName, customerData.firstName) || !Objects.equals(lastName, customerData.lastName) || !Objects.equals(company, customerData.company) || !Objects.equals(coName, customerData.coName) || !Objects.equals(phone, customerData.phone) || !Objects.equals(mobilePhone, customerData.mobilePhone) || !Objects.equals(email, customerData.email) || !Objects.equals(birthday, customerData.birthday) || !Objects.equals(addressAddition, customerData.addressAddition) || !Objects.equals(street, customerData.street) || !Objects.equals(streetNumber, customerData.streetNumber) || !Objects.equals(streetNumberAddition, customerData.streetNumberAddition) || !Objects.equals(postalCode, customerData.postalCode) || !Objects.equals(city, customerData.city)) && Objects.equals(country, customerData.country);

    }

    @Override
    public int hashCode() {
        // Hashes the same seventeen fields that equals compares, so equal objects get equal
        // hashes; Objects.hash counts a null field as 0.
        return Objects.hash(salutation, title, firstName, lastName, company, coName, phone, mobilePhone, email, birthday, addressAddition, street, streetNumber, streetNumberAddition, postalCode, city, country);
    }

    @NonNull
    @Override
    public String toString() {
        // Lists every field in declaration order, each wrapped in single quotes, so a null shows
        // as 'null', the same as the literal text null would.
        final StringBuilder sb = new StringBuilder();
        sb.append("CustomerData{").append("salutation='").append(salutation).append('\'').append(", title='").append(title).append('\'').append(", firstName='").append(firstName).append('\'').append(", lastName='").append(lastName).append('\'').append(", company='").append(company).append('\'').append(", coName='").append(coName).append('\'').append(", phone='").append(phone).append('\'').append(", mobilePhone='").append(mobilePhone).append('\'').append(", email='").append(email).append('\'').append(", birthday='").append(birthday).append('\'').append(", addressAddition='").append(addressAddition).append('\'').append(", street='").append(street).append('\'').append(", streetNumber='").append(streetNumber).append('\'').append(", streetNumberAddition='").append(streetNumberAddition).append('\'').append(", postalCode='").append(postalCode).append('\'').append(", city='").append(city).append('\'').append(", country='").append(country).append('\'').append('}');

        return sb.toString();
    }

    public String toJson() {
        // Builds a new Gson on every call; with default settings null fields are omitted and keys
        // are the @SerializedName values, e.g. an instance with only city set to "Bonn" gives
        // {"city":"Bonn"}.
        return new GsonBuilder().create().toJson(this);
    }

}
