/*
 * Same shape as TeamMembersListResponse: a list of TeamMember in the package-private field Result,
 * reached through getTeamMembers and setTeamMembers.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.TeamMember;

public class TeamMembersResponse extends ApiResponse {

    ArrayList<TeamMember> Result;

    public ArrayList<TeamMember> getTeamMembers() {
        return Result;
    }

    public void setTeamMembers(ArrayList<TeamMember> teamMembers) {
        Result = teamMembers;
    }

}
