/*
 * Collects a quiz result for sending as a DataCollector request: a list of ReferenceIds answers
 * plus course, lesson, result and timing values, all held as Strings. Callers fill it through the
 * setters, and no field is derived from another.
 */
package reliance.jiobeatplannerx.beans.network;

import java.util.ArrayList;

import reliance.jiobeatplannerx.beans.DataCollector;
import reliance.jiobeatplannerx.beans.ReferenceIds;

public class QuizResultRequest extends DataCollector {

    /**
     * answer starts as an empty list, so getAnswer returns a non-null list until setAnswer
     * replaces it; the setter keeps the caller's list by reference.
     */
    private ArrayList<ReferenceIds> answer = new ArrayList<>();
    private String class_course_id;
    /**
     * is_video_watched is a String, not a boolean, and its getter is named isIs_video_watched.
     */
    private String is_video_watched;
    private String jbp_rfr;
    private String lesson_nid_quiz;
    private String lesson_nid_wowza;
    private String result_id;
    /**
     * The start and end times are plain Strings; nothing here parses them or checks that an end
     * follows its start.
     */
    private String time_end_wowza;
    private String time_start_quiz;
    private String time_start_wowza;

    public ArrayList<ReferenceIds> getAnswer() {
        return answer;
    }

    public String getClass_course_id() {
        return class_course_id;
    }

    public String getJbp_rfr() {
        return jbp_rfr;
    }

    public String getLesson_nid_quiz() {
        return lesson_nid_quiz;
    }

    public String getLesson_nid_wowza() {
        return lesson_nid_wowza;
    }

    public String getResult_id() {
        return result_id;
    }

    public String getTime_end_wowza() {
        return time_end_wowza;
    }

    public String getTime_start_quiz() {
        return time_start_quiz;
    }

    public String getTime_start_wowza() {
        return time_start_wowza;
    }

    /**
     * Returns the stored String as is, null when never set.
     */
    public String isIs_video_watched() {
        return is_video_watched;
    }

    public void setAnswer(ArrayList<ReferenceIds> answer) {
        this.answer = answer;
    }

    public void setClass_course_id(String class_course_id) {
        this.class_course_id = class_course_id;
    }

    public void setIs_video_watched(String is_video_watched) {
        this.is_video_watched = is_video_watched;
    }

    public void setJbp_rfr(String jbp_rfr) {
        this.jbp_rfr = jbp_rfr;
    }

    public void setLesson_nid_quiz(String lesson_nid_quiz) {
        this.lesson_nid_quiz = lesson_nid_quiz;
    }

    public void setLesson_nid_wowza(String lesson_nid_wowza) {
        this.lesson_nid_wowza = lesson_nid_wowza;
    }

    public void setResult_id(String result_id) {
        this.result_id = result_id;
    }

    public void setTime_end_wowza(String time_end_wowza) {
        this.time_end_wowza = time_end_wowza;
    }

    public void setTime_start_quiz(String time_start_quiz) {
        this.time_start_quiz = time_start_quiz;
    }

    public void setTime_start_wowza(String time_start_wowza) {
        this.time_start_wowza = time_start_wowza;
    }
}
