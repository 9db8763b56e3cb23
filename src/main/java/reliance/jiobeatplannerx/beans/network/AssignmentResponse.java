/*
 * Wraps one set of assignment details in an ApiResponse subclass: the outer object holds a single
 * AssignmentDetails in Result, and AssignmentDetails holds plain string fields plus a nested
 * Course. AssignmentDetails is a non-static inner class, so each instance is tied to an enclosing
 * AssignmentResponse and cannot be created without one. Nothing has a default, so Result and every
 * field stay null until a setter or some other writer fills them.
 */
package reliance.jiobeatplannerx.beans.network;

import java.io.Serializable;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.Course;

public class AssignmentResponse extends ApiResponse {
    private AssignmentDetails Result;

    public AssignmentDetails getResult() {
        return Result;
    }

    public void setResult(AssignmentDetails result) {
        Result = result;
    }

    /**
     * Implements Serializable and, as an inner class, also holds an implicit reference to the
     * enclosing AssignmentResponse. No field is checked or derived, so each getter returns exactly
     * what was last set.
     */
    public class AssignmentDetails implements Serializable {
        private String assignment;
        private String class_course_id;
        private String class_nid;
        private String class_title;
        private Course course_details;
        private String jbp_rfr;
        private String result_id;

        public String getAssignment() {
            return assignment;
        }

        public String getClass_course_id() {
            return class_course_id;
        }

        public String getClass_nid() {
            return class_nid;
        }

        public String getClass_title() {
            return class_title;
        }

        public Course getCourse_details() {
            return course_details;
        }

        public String getJbp_rfr() {
            return jbp_rfr;
        }

        public String getResult_id() {
            return result_id;
        }

        public void setAssignment(String assignment) {
            this.assignment = assignment;
        }

        public void setClass_course_id(String class_course_id) {
            this.class_course_id = class_course_id;
        }

        public void setClass_nid(String class_nid) {
            this.class_nid = class_nid;
        }

        public void setClass_title(String class_title) {
            this.class_title = class_title;
        }

        public void setCourse_details(Course course_details) {
            this.course_details = course_details;
        }

        public void setJbp_rfr(String jbp_rfr) {
            this.jbp_rfr = jbp_rfr;
        }

        public void setResult_id(String result_id) {
            this.result_id = result_id;
        }
    }
}
