package reliance.jiobeatplannerx.beans;

import m4.i_2;

public class TeamItem extends TypedItem
{
    i_2 marker;
    TeamMember teamMember;
    /**
     * Fixes the type to TEAM. setType stays public, so a later call can still change it.
     */
    public TeamItem()
    {
        setType(TypedItem.TEAM);
    }

    public i_2 getMarker() {
        return marker;
    }

    public TeamMember getTeamMember() {
        return teamMember;
    }

    public void setMarker(i_2 marker) {
        this.marker = marker;
    }

    public void setTeamMember(TeamMember teamMember) {
        this.teamMember = teamMember;
    }
}
