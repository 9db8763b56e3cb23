/*
 * Pairs a team member with a map Marker as a MarkerItem and fixes its type when the object is
 * built.
 */
package reliance.jiobeatplannerx.beans;

import com.google.android.gms.maps.model.Marker;

public class TeamMemberMarker extends MarkerItem{
		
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
	TeamMember teamMember;
	Marker marker;
	/**
	 * Passes 1 to the inherited setType each time an instance is constructed, before any team
	 * member or marker is set.
	 */
	public TeamMemberMarker() {
		setType(1);
	}	

}
