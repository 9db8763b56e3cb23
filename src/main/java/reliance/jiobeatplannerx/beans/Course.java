/*
 * Models a course as a tree: the course holds lessons, each lesson holds an optional video record
 * and a set of questions, and each question holds answer alternatives. Each level is a get/set
 * bean, and every class is Serializable so the whole tree can be written out. Numeric values such
 * as time limits and counts are kept as strings, and callers must parse them.
 */
package reliance.jiobeatplannerx.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class Course implements Serializable{
	
	/**
	 * A non-static inner class, so each instance needs an enclosing Course (course.new
	 * Alternative()) and keeps a reference to it; serialising an Alternative therefore also writes
	 * that Course.
	 */
	public class Alternative implements Serializable{

		public String getAnswer() {
			return answer;
		}

		public String getId() {
			return id;
		}

		public void setAnswer(String answer) {
			this.answer = answer;
		}

		public void setId(String id) {
			this.id = id;
		}
		private String answer;
		private String id;
	}


	/**
	 * Inner class holding a lesson's video category, file name and URL strings; like the other
	 * inner classes, it is tied to an enclosing Course instance.
	 */
	public class LessonVideo implements Serializable{
		public String getLesson_category() {
			return lesson_category;
		}
		public String getWowza_filename() {
			return wowza_filename;
		}
		public String getWowza_video_url() {
			return wowza_video_url;
		}
		public void setLesson_category(String lesson_category) {
			this.lesson_category = lesson_category;
		}
		public void setWowza_filename(String wowza_filename) {
			this.wowza_filename = wowza_filename;
		}
		public void setWowza_video_url(String wowza_video_url) {
			this.wowza_video_url = wowza_video_url;
		}
		private String lesson_category;
		private String wowza_filename;
		private String wowza_video_url;
	}
	/**
	 * Inner class for one question; its type, number and multi-choice marker are all strings with
	 * no checks on their values.
	 */
	public class Question implements Serializable{
			public ArrayList<Alternative> getAlternatives() {
			return alternatives;
		}
			public String getChoice_multi() {
			return choice_multi;
		}
			public String getNid() {
			return nid;
		}
			public String getNumber() {
			return number;
		}
			public String getTarget_id() {
			return target_id;
		}
			public String getTitle() {
			return title;
		}
			public String getType() {
			return type;
		}
			public String getVid() {
			return vid;
		}
			public void setAlternatives(ArrayList<Alternative> alternatives) {
			this.alternatives = alternatives;
		}
			public void setChoice_multi(String choice_multi) {
			this.choice_multi = choice_multi;
		}
			public void setNid(String nid) {
			this.nid = nid;
		}
			public void setNumber(String number) {
			this.number = number;
		}
			public void setTarget_id(String target_id) {
			this.target_id = target_id;
		}
			public void setTitle(String title) {
			this.title = title;
		}
			public void setType(String type) {
			this.type = type;
		}
			public void setVid(String vid) {
			this.vid = vid;
		}
	
			/**
			 * Package-private and starts as an empty list, so getAlternatives returns a non-null
			 * list on a new Question unless null is set later.
			 */
			ArrayList<Alternative> alternatives = new ArrayList<Alternative>();		
			private String choice_multi;
			private String nid;
			private String number;
			private String target_id;
			private String title;
			private String type;
			private String vid;		
	}
	
	
	/**
	 * Inner class for one lesson; time_limit and number_of_random_questions are strings, so "30"
	 * must be parsed before any arithmetic.
	 */
	public class Lesson implements Serializable{
		public String getLesson_nid() {
			return lesson_nid;
		}
		public String getLesson_title() {
			return lesson_title;
		}
		public String getLesson_vid() {
			return lesson_vid;
		}
		public String getNumber_of_random_questions() {
			return number_of_random_questions;
		}
		public ArrayList<Question> getQuestion_set() {
			return question_set;
		}
		public String getQuiz_type() {
			return quiz_type;
		}
		public String getTime_limit() {
			return time_limit;
		}
		public LessonVideo getWowza() {
			return wowza;
		}
		public void setLesson_nid(String lesson_nid) {
			this.lesson_nid = lesson_nid;
		}
		public void setLesson_title(String lesson_title) {
			this.lesson_title = lesson_title;
		}
		public void setLesson_vid(String lesson_vid) {
			this.lesson_vid = lesson_vid;
		}
		public void setNumber_of_random_questions(
				String number_of_random_questions) {
			this.number_of_random_questions = number_of_random_questions;
		}
		public void setQuestion_set(ArrayList<Question> question_set) {
			this.question_set = question_set;
		}
		public void setQuiz_type(String quiz_type) {
			this.quiz_type = quiz_type;
		}
		public void setTime_limit(String time_limit) {
			this.time_limit = time_limit;
		}
		public void setWowza(LessonVideo wowza) {
			this.wowza = wowza;
		}


		private String lesson_nid;
		private String lesson_title;
		private String lesson_vid;
		private String quiz_type;
		private String time_limit;
		private String number_of_random_questions;
		private LessonVideo wowza;
		/**
		 * Unlike alternatives and course_lessons, this list starts null, so getQuestion_set
		 * returns null until setQuestion_set is called.
		 */
		private ArrayList<Question> question_set ;
		
	}


	public String getCourse_nid() {
		return course_nid;
	}


	public String getCourse_title() {
		return course_title;
	}


	public ArrayList<Lesson> getCourse_lessons() {
		return course_lessons;
	}


	public void setCourse_nid(String course_nid) {
		this.course_nid = course_nid;
	}


	public void setCourse_title(String course_title) {
		this.course_title = course_title;
	}


	public void setCourse_lessons(ArrayList<Lesson> course_lessons) {
		this.course_lessons = course_lessons;
	}


	private String course_nid;
	private String course_title;
	/**
	 * Starts empty, so a new Course returns an empty list rather than null.
	 */
	private ArrayList<Lesson> course_lessons = new ArrayList<Lesson>();
	/**
	 * Public static non-final strings; because these values are strings, comparisons against them
	 * must use equals rather than ==.
	 */
	public static String VIDEO_COURSE = "theory";
	public static String QUIZ_COURSE = "quiz";
	/**
	 * The answer-mode markers are the strings "0" and "1", not ints, so the integer 0 will not
	 * match them.
	 */
	public static String SINGLE_ANSWER = "0";
	public static String MULTIPLE_ANSWERS = "1";
	
}
