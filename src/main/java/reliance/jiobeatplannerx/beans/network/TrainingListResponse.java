/*
 * Response holding a list of TrainingItem in Result; each item carries a title, a description, a
 * thumbnail, a course id and two flags.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.ApiResponse;

public class TrainingListResponse extends ApiResponse {

    private ArrayList<TrainingItem> Result;

    public ArrayList<TrainingItem> getResult() {
        return Result;
    }

    public void setResult(ArrayList<TrainingItem> result) {
        Result = result;
    }

    /**
     * Non-static inner class, so items are created through an enclosing TrainingListResponse. Its
     * fields are package-private with capitalised names, while the boolean accessors drop the Is
     * prefix, so isCompleted reads IsCompleted and setMandatory writes IsMandatory.
     */
    public class TrainingItem{

        /**
         * Both flags start false, so an item whose flags were never set reads as neither completed
         * nor mandatory.
         */
        boolean IsCompleted,IsMandatory;

        /**
         * All four strings start null; class_course_id keeps its underscores in both accessor
         * names.
         */
        String  Title, Description, Thumbnail,class_course_id;

        public String getClass_course_id() {
            return class_course_id;
        }

        public void setClass_course_id(String class_course_id) {
            this.class_course_id = class_course_id;
        }

        public String getDescription() {
            return Description;
        }

        public String getThumbnail() {
            return Thumbnail;
        }

        public String getTitle() {
            return Title;
        }

        public boolean isCompleted() {
            return IsCompleted;
        }

        public boolean isMandatory() {
            return IsMandatory;
        }

        public void setCompleted(boolean completed) {
            IsCompleted = completed;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public void setMandatory(boolean mandatory) {
            IsMandatory = mandatory;
        }

        public void setThumbnail(String thumbnail) {
            Thumbnail = thumbnail;
        }

        public void setTitle(String title) {
            Title = title;
        }

    }

}
