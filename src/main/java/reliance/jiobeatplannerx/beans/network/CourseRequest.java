/*
 * Carries two string identifiers, bpid and class_course_id, on top of DataCollector. Both stay
 * null until set, and nothing here ties one to the other.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.DataCollector;

public class CourseRequest extends DataCollector {
    private String bpid;
    private String class_course_id;

    public String getClass_course_id() {
        return class_course_id;
    }

    public void setClass_course_id(String class_course_id) {
        this.class_course_id = class_course_id;
    }

    public String getBpid() {
        return bpid;
    }

    public void setBpid(String bpid) {
        this.bpid = bpid;

    }
}
