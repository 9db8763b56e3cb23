/*
 * Describes one place: name, address, phone number, vicinity, type strings, icon, reference and
 * place id, a geometry holding latitude and longitude, photos, attached BeatImage entries, a
 * report id, a visit status and a distance. Distance is the sort key, since compareTo orders
 * places by it, so sorting a list puts the lowest distance first. The nested Geometry, LatLng2 and
 * Photo classes are Serializable.
 */
package reliance.jiobeatplannerx.beans;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

import reliance.jiobeatplannerx.database.bean.BeatImage;

public class PlaceResult extends BaseBean implements Comparable<PlaceResult>{
    /**
     * Visit status codes; status starts as NOT_VISITED and setStatus accepts any int.
     */
    public static final int NOT_VISITED = 1;
    public static final int CHECKED_IN = 2;

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /**
     * Not filled from place data by this class; callers set it, and compareTo reads only its
     * whole-number part.
     */
    public float distance;

    public String getFormatted_address() {
        return formatted_address;
    }

    public void setFormatted_address(String formatted_address) {
        this.formatted_address = formatted_address;
    }

    public String getFormatted_phone_number() {
        return formatted_phone_number;
    }

    public void setFormatted_phone_number(String formatted_phone_number) {
        this.formatted_phone_number = formatted_phone_number;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public ArrayList<BeatImage> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<BeatImage> imageList) {
        this.imageList = imageList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlace_id() {
        return place_id;
    }

    public void setPlace_id(String place_id) {
        this.place_id = place_id;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public int getReportId() {
        return reportId;
    }

    public void setReportId(int reportId) {
        this.reportId = reportId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<String> getTypes() {
        return types;
    }

    public void setTypes(ArrayList<String> types) {
        this.types = types;
    }

    public String getVicinity() {
        return vicinity;
    }

    public void setVicinity(String vicinity) {
        this.vicinity = vicinity;
    }

    /**
     * Nests the position as geometry.location, so reading coordinates goes geometry, then
     * location, then lat or lng, and any link may be null.
     */
    public static class Geometry implements Serializable {
    public LatLng2 location;

        public LatLng2 getLocation() {
            return location;
        }

        public void setLocation(LatLng2 location) {
            this.location = location;
        }
    }

    /**
     * Each coordinate is 0.0 when the object is made but not filled.
     */
    public static class LatLng2 implements Serializable {
        public double lat;
        public double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }
    }

    /**
     * Describes one photo by its width, its height and a reference string.
     */
    public static class Photo implements Serializable {
        public double height;
        public String photo_reference;
        public double width;

        public double getHeight() {
            return height;
        }

        public String getPhoto_reference() {
            return photo_reference;
        }

        public double getWidth() {
            return width;
        }

        public void setHeight(double height) {
            this.height = height;
        }

        public void setPhoto_reference(String photo_reference) {
            this.photo_reference = photo_reference;
        }

        public void setWidth(double width) {
            this.width = width;
        }
    }

    public String formatted_address;
    public String formatted_phone_number;
    public Geometry geometry;
    public String icon;
    /**
     * Holds images attached to this place, kept apart from the photos list.
     */
    public ArrayList<BeatImage> imageList;
    public String name;
    /**
     * Unlike the other fields, photos has no getter or setter, so it is read and written only
     * through this public field.
     */
    public ArrayList<Photo> photos;
    public String place_id;
    public String reference;
    public int reportId;
    public int status=NOT_VISITED;
    public ArrayList<String> types;
    public String vicinity;


    /**
     * Truncates each distance to an int before subtracting, so 3.9 and 3.1 compare equal (3 - 3 =
     * 0), while 2.9 against 5.0 gives 2 - 5 = -3 and sorts the first place earlier.
     */
    public int compareTo(@NonNull PlaceResult o) {
        return (int)this.distance - (int)o.distance;
    }


}
