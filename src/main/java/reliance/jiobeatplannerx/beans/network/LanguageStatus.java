/*
 * Holds one language entry with an id, a name, an active marker and an effective date, all as
 * Strings, built through the four-argument constructor.
 */
package reliance.jiobeatplannerx.beans.network;

public class LanguageStatus {

    String id;
    String language;
    String IsActive;
    String EffectiveDate;

    /**
     * The only constructor needs all four values; IsActive and EffectiveDate are stored as given,
     * without parsing.
     */
    public LanguageStatus(String id, String language, String isActive, String effectiveDate) {
        this.id = id;
        this.language = language;
        IsActive = isActive;
        EffectiveDate = effectiveDate;
    }

    public String getEffectiveDate() {
        return EffectiveDate;
    }

    public String getId() {
        return id;
    }

    public String getIsActive() {
        return IsActive;
    }

    public String getLanguage() {
        return language;
    }

    public void setEffectiveDate(String effectiveDate) {
        EffectiveDate = effectiveDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
