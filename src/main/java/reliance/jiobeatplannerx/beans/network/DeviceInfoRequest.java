/*
 * Collects a device profile for sending: app version name and number, screen density and
 * resolution, model, hardware identifiers, and details of the SIM and its operators. Every field
 * moves through a matching setter and getter with no checks or conversion, so what is sent is
 * exactly what the caller stored. The constructor only runs DataCollector's no-argument
 * constructor, so nothing is filled in automatically.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class DeviceInfoRequest extends DataCollector {
    private String appVersionName;
    /**
     * appVersionNo is a primitive int, so it reads 0 rather than null when it was never set.
     */
    private int appVersionNo;
    private String countryCode;
    /**
     * Density and resolution are kept as Strings, so their format is fixed by whichever code fills
     * them in.
     */
    private String deviceDensity;
    private String deviceId;
    private String deviceMacAddr;
    private String deviceModel;
    private String deviceResolution;
    private String imeiMeidEsn;
    /**
     * oprInfoEdited is a boxed Boolean that starts as null, which is distinct from false; unboxing
     * the getter's result into a boolean throws a NullPointerException if it was never set.
     */
    private Boolean oprInfoEdited;
    private String simCountryIso;
    /**
     * The MCC/MNC values are Strings, so a network code with leading zeros keeps them exactly as
     * given.
     */
    private String simNetworkOprMccMnc;
    private String simNetworkOprNm;
    /**
     * Two operator groups sit side by side: the simNetworkOpr pair and the simOpr pair each store
     * their own name and MCC/MNC, and nothing here links or compares them.
     */
    private String simOprMccMnc;
    private String simOprNm;
    private String simSerialNum;

    public DeviceInfoRequest() {
        super();
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public int getAppVersionNo() {
        return appVersionNo;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDeviceDensity() {
        return deviceDensity;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceMacAddr() {
        return deviceMacAddr;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceResolution() {
        return deviceResolution;
    }

    public String getImeiMeidEsn() {
        return imeiMeidEsn;
    }

    public Boolean getOprInfoEdited() {
        return oprInfoEdited;
    }

    public String getSimCountryIso() {
        return simCountryIso;
    }

    public String getSimNetworkOprMccMnc() {
        return simNetworkOprMccMnc;
    }

    public String getSimNetworkOprNm() {
        return simNetworkOprNm;
    }

    public String getSimOprMccMnc() {
        return simOprMccMnc;
    }

    public String getSimOprNm() {
        return simOprNm;
    }

    public String getSimSerialNum() {
        return simSerialNum;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setAppVersionNo(int appVersionNo) {
        this.appVersionNo = appVersionNo;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDeviceDensity(String deviceDensity) {
        this.deviceDensity = deviceDensity;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceMacAddr(String deviceMacAddr) {
        this.deviceMacAddr = deviceMacAddr;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceResolution(String deviceResolution) {
        this.deviceResolution = deviceResolution;
    }

    public void setImeiMeidEsn(String imeiMeidEsn) {
        this.imeiMeidEsn = imeiMeidEsn;
    }

    public void setOprInfoEdited(Boolean oprInfoEdited) {
        this.oprInfoEdited = oprInfoEdited;
    }

    public void setSimCountryIso(String simCountryIso) {
        this.simCountryIso = simCountryIso;
    }

    public void setSimNetworkOprMccMnc(String simNetworkOprMccMnc) {
        this.simNetworkOprMccMnc = simNetworkOprMccMnc;
    }

    public void setSimNetworkOprNm(String simNetworkOprNm) {
        this.simNetworkOprNm = simNetworkOprNm;
    }

    public void setSimOprMccMnc(String simOprMccMnc) {
        this.simOprMccMnc = simOprMccMnc;
    }

    public void setSimOprNm(String simOprNm) {
        this.simOprNm = simOprNm;
    }

    public void setSimSerialNum(String simSerialNum) {
        this.simSerialNum = simSerialNum;
    }
}
