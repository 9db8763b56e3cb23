package reliance.jiobeatplannerx.beans;

/**
 * A notification pushed to the app (through FCM) and kept in NOTIFICATION_MSG_DETAIL. The message
 * text is ApiResponse's Message. featureId names the screen it opens; the two flags say whether it
 * goes to the in-app list and to the system tray.
 */
public class NotificationData extends ApiResponse {
    private int id;
    private String info;
    private String type;
    private int featureId;
    private String messageTime;
    private String messageTitle;
    private String userId;
    private boolean isShowTrayNotification;
    private boolean isShowAppNotification;
    private String iconInfo;
    private String iconSrc;

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getType() {
        return type;
    }

    public int getFeatureId() {
        return featureId;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getUserId() {
        return userId;
    }

    public String getIconInfo() {
        return iconInfo;
    }

    public String getIconSrc() {
        return iconSrc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFeatureId(int featureId) {
        this.featureId = featureId;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setIconInfo(String iconInfo) {
        this.iconInfo = iconInfo;
    }

    public void setIconSrc(String iconSrc) {
        this.iconSrc = iconSrc;
    }

    public boolean isShowTrayNotification() {
        return isShowTrayNotification;
    }

    public boolean isShowAppNotification() {
        return isShowAppNotification;
    }

    public void setShowTrayNotification(boolean showTrayNotification) {
        this.isShowTrayNotification = showTrayNotification;
    }

    public void setShowAppNotification(boolean showAppNotification) {
        this.isShowAppNotification = showAppNotification;
    }
}
