package reliance.jiobeatplannerx.beans;

import m4.i_2;

public class TeamMemberMarker extends MarkerItem{
		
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
	TeamMember teamMember;
	i_2 marker;
	/**
	 * Every instance starts with type 1 on MarkerItem, set before any caller can change it.
	 */
	public TeamMemberMarker() {
		setType(1);
	}	

}
