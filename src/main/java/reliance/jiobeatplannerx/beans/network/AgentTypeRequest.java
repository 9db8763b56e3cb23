/*
 * Request payload extending DataCollector with two string fields, agents and types, set and read
 * through plain accessors with no checks.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class AgentTypeRequest extends DataCollector
{

    public String getAgents() {
        return agents;
    }

    public String getTypes() {
        return types;
    }

    public void setAgents(String agents) {
        this.agents = agents;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    private String agents;
    private String types;
}
