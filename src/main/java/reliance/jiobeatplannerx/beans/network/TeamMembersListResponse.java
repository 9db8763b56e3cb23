/*
 * Response holding a list of TeamMember in the package-private field Result, reached through
 * getTeamMembers and setTeamMembers rather than accessors named after the field.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.TeamMember;

public class TeamMembersListResponse extends ApiResponse {

    ArrayList<TeamMember> Result;

    public ArrayList<TeamMember> getTeamMembers() {
        return Result;
    }

    public void setTeamMembers(ArrayList<TeamMember> teamMembers) {
        Result = teamMembers;
    }

}
