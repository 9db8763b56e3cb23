// Stand-in for com.google.android.libraries.places.api.model.Place (Places SDK 3.x API; no served version has it).
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;
import java.util.List;

/**
 * A place, with only the fields that were asked for filled in (others are null), as in the SDK.
 */
public final class Place {

    /** The fields a request can ask for. */
    public enum Field {
        ID, NAME, ADDRESS, LAT_LNG, TYPES, PHONE_NUMBER, PHOTO_METADATAS
    }

    /** Place types (a subset of the SDK's); anything else is OTHER. */
    public enum Type {
        ATM, BANK, CAFE, ELECTRONICS_STORE, ESTABLISHMENT, FOOD, GROCERY_OR_SUPERMARKET, HOSPITAL, LODGING,
        OTHER, PHARMACY, POINT_OF_INTEREST, POST_OFFICE, RESTAURANT, SCHOOL, SHOPPING_MALL, STORE, TRANSIT_STATION
    }

    private final String id;
    private final String name;
    private final String address;
    private final LatLng latLng;
    private final List<Type> types;
    private final String phoneNumber;
    private final List<PhotoMetadata> photoMetadatas;

    public Place(String id, String name, String address, LatLng latLng, List<Type> types, String phoneNumber,
                 List<PhotoMetadata> photoMetadatas) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latLng = latLng;
        this.types = types == null ? null : Collections.unmodifiableList(types);
        this.phoneNumber = phoneNumber;
        this.photoMetadatas = photoMetadatas == null ? null : Collections.unmodifiableList(photoMetadatas);
    }

    /** This place with only the given fields kept. */
    public Place only(List<Field> fields) {
        return new Place(fields.contains(Field.ID) ? id : null,
                fields.contains(Field.NAME) ? name : null,
                fields.contains(Field.ADDRESS) ? address : null,
                fields.contains(Field.LAT_LNG) ? latLng : null,
                fields.contains(Field.TYPES) ? types : null,
                fields.contains(Field.PHONE_NUMBER) ? phoneNumber : null,
                fields.contains(Field.PHOTO_METADATAS) ? photoMetadatas : null);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public List<Type> getTypes() {
        return types;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public List<PhotoMetadata> getPhotoMetadatas() {
        return photoMetadatas;
    }

    @Override
    public String toString() {
        return "Place{id=" + id + ", name=" + name + ", address=" + address + ", latLng=" + latLng + "}";
    }
}
