/*
 * Links one map Marker to the TeamMember it shows; the constructor sets the type code to
 * TypedItem.TEAM, and both fields stay null until their setters run.
 */
package reliance.jiobeatplannerx.beans;

import com.google.android.gms.maps.model.Marker;

public class TeamItem extends TypedItem
{
    Marker marker;
    TeamMember teamMember;
    public TeamItem()
    {
        setType(TypedItem.TEAM);
    }

    public Marker getMarker() {
        return marker;
    }

    public TeamMember getTeamMember() {
        return teamMember;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public void setTeamMember(TeamMember teamMember) {
        this.teamMember = teamMember;
    }
}
