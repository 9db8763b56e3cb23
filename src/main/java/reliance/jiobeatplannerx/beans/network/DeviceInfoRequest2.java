/*
 * Gathers login credentials and device, app and SIM details into one DataCollector request. The
 * constructor fixes user name, password, device id, the forced-login flag, FCMKey and ip address,
 * and every other field starts at its default until its setter runs. User name, password, device
 * id and the forced-login flag have no setters, so they cannot change after construction. Because
 * a constructor with arguments is declared, the class has no no-argument constructor.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class DeviceInfoRequest2 extends DataCollector {

    private boolean isForcefullyLogin;

    private String userName;
    private String password;
    private String deviceId;
    private String imeiMeidEsn;
    private String deviceMacAddr;
    private String deviceModel;
    /**
     * Set by the constructor and replaceable with setFCMKey, so the value held is whichever was
     * stored last.
     */
    private String FCMKey;
    /**
     * Resolution and density are kept as strings, so their numeric form is the caller's choice and
     * nothing here parses them.
     */
    private String deviceResolution;
    private String deviceDensity;
    /**
     * Primitive int, so it reads 0 until setAppVersionNo is called, which cannot be told apart
     * from a real 0.
     */
    private int appVersionNo;
    private String appVersionName;

    /**
     * Each of these strings is stored as given; no format or consistency check is made between the
     * simNetworkOpr and simOpr pairs.
     */
    private String countryCode;
    private String simNetworkOprNm;
    private String simNetworkOprMccMnc;

    private String simOprNm;
    private String simOprMccMnc;
    private String simSerialNum;

    private String simCountryIso;
    private String ipAddress;
    /**
     * Boxed Boolean, null until setOprInfoEdited is called, so getOprInfoEdited can return null
     * and callers unboxing it must check first.
     */
    private Boolean oprInfoEdited;


    /**
     * Stores the six arguments as given, with no null or format checks; all other fields keep
     * their defaults until their setters run.
     */
    public DeviceInfoRequest2(String userName, String password, String deviceId, boolean isForcefullyLogin, String FCMKey, String ipAddress) {
        this.userName = userName;
        this.password = password;
        this.deviceId = deviceId;
        this.isForcefullyLogin = isForcefullyLogin;
        this.FCMKey = FCMKey;
        this.ipAddress = ipAddress;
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

    public String getFCMKey() {
        return FCMKey;
    }

    public String getImeiMeidEsn() {
        return imeiMeidEsn;
    }


    public Boolean getOprInfoEdited() {
        return oprInfoEdited;
    }

    public String getPassword() {
        return password;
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


    public String getUserName() {
        return userName;
    }

    public boolean isForcefullyLogin() {
        return isForcefullyLogin;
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

    public void setDeviceMacAddr(String deviceMacAddr) {
        this.deviceMacAddr = deviceMacAddr;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceResolution(String deviceResolution) {
        this.deviceResolution = deviceResolution;
    }

    public void setFCMKey(String FCMKey) {
        this.FCMKey = FCMKey;
    }

    public void setImeiMeidEsn(String imeiMeidEsn) {
        this.imeiMeidEsn = imeiMeidEsn;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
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
