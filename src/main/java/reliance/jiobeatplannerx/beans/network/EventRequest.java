/*
 * Adds an event date and a language id, both strings, to DataCollector. The fields are
 * package-private, start null, and are not validated or parsed here.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class EventRequest extends DataCollector {
    String eventDate;
    String languageId;

    public String getEventDate() {
        return eventDate;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }
}
