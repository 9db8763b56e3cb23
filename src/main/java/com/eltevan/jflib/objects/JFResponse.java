/*
 * Holds the outcome of a form operation: a status, a message, a camera permission flag and result
 * data made of a FormData list plus device and SDK metadata. FormsCallback's load and submit hooks
 * receive this type for both success and failure. The nested types are static, so they can be
 * built without an enclosing JFResponse. Only the camera flag has a default. Any reference field
 * may be null when nothing sets it.
 */
package com.eltevan.jflib.objects;

import java.util.ArrayList;

public class JFResponse {

    /**
     * Public and also exposed through a getter and setter, so code may read or replace it either
     * way. Starts null.
     */
    public Permission permission;
    public ResultData result;
    /**
     * Package-private, unlike permission and result, so code outside this package must use the
     * accessors.
     */
    String status;
    String message;

    /**
     * Getter
     */

    public String getMessage() {
        return message;
    }

    public Permission getPermission() {
        return permission;
    }

    public ResultData getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Setter
     */

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }

    public void setResult(ResultData result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /*
       Inner Classes
     */

    public static class ResultData {

        /**
         * Null until setData is called. Readers must handle a null list as well as an empty one.
         */
        private ArrayList<FormData> data;
        private MetaData metaData;

        /**
         * Getter
         */

        public ArrayList<FormData> getData() {
            return data;
        }

        public MetaData getMetaData() {
            return metaData;
        }

        /**
         * Setter
         */

        public void setData(ArrayList<FormData> data) {
            this.data = data;
        }

        public void setMetaData(MetaData metaData) {
            this.metaData = metaData;
        }
    }

    public static class Permission {

        /**
         * False until set, so a response that never sets it reports no camera permission.
         */
        boolean camera = false;

        /**
         * Getter
         */

        public boolean isCamera() {
            return camera;
        }

        /**
         * Setter
         */

        public void setCamera(boolean camera) {
            this.camera = camera;
        }

    }

    public static class MetaData {

        private String deviceName;
        private String deviceModel;
        private String poweredBy;
        private String os;
        private String osVersion;
        /**
         * Coordinates are kept as strings, not numbers, and start null like the other metadata
         * fields.
         */
        private String lat;
        private String lng;
        private String sdkVersion;

        public String getDeviceModel() {
            return deviceModel;
        }

        public String getDeviceName() {
            return deviceName;
        }

        /**
         * Getter
         */

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getOs() {
            return os;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public String getPoweredBy() {
            return poweredBy;
        }

        public String getSdkVersion() {
            return sdkVersion;
        }

        /**
         * Setter
         */

        public void setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public void setPoweredBy(String poweredBy) {
            this.poweredBy = poweredBy;
        }

        public void setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
        }

    }

}
