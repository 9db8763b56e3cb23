/*
 * Holds a day's label, percentage and count, and orders instances newest first by a separate long
 * time value that both constructors leave at 0 until setDateTimeLong is called.
 */
package reliance.jiobeatplannerx.beans;

public class DailyStat implements Comparable 
{
	private int count;

	private String date;
	
	private long dateTimeLong;

	private int percentage;

	public DailyStat(String date, int percentage, int count) {
		super();
		this.date = date;
		this.percentage = percentage;
		this.count = count;
	}

	/**
	 * The raw Comparable overload casts and delegates, so comparing with anything that is not a
	 * DailyStat throws ClassCastException.
	 */
	@Override
	public int compareTo(Object another) 
	{
		return compareTo((DailyStat)another);
	}

	public int getCount() {
		return count;
	}

	public String getDate() {
		return date;
	}

	public long getDateTimeLong() {
		return dateTimeLong;
	}

	public int getPercentage() {
		return percentage;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDateTimeLong(long dateTimeLong) {
		this.dateTimeLong = dateTimeLong;
	}

	public void setPercentage(int percentage) {
		this.percentage = percentage;
	}
	
	/**
	 * Subtracts this time from the other's, so larger times sort first: this=1000 and another=3000
	 * give 2000, placing this after another.
	 */
	public int compareTo(DailyStat another) 
	{
		return (int) ((double)another.getDateTimeLong() - (double) this.getDateTimeLong());
	}

	public DailyStat() {
	}
}
