/*
 * Exposes fixed log sheet limits through getters only: 600, 30, true and 10, unless code in the
 * same package changes the fields directly.
 */
package reliance.jiobeatplannerx.beans;

public class LogSheetSettings {
	int locIntervalForDirAPI = 600;
	int maxDateOflogSheetAllowed = 30;
	boolean isMultipleDateLogSheetEnabled = true;
	int percentageDifference=10;

	public int getLocIntervalForDirAPI() {
		return locIntervalForDirAPI;
	}

	public int getMaxDateOflogSheetAllowed() {
		return maxDateOflogSheetAllowed;
	}

	public int getPercentageDifference() {
		return percentageDifference;
	}

	public boolean isMultipleDateLogSheetEnabled() {
		return isMultipleDateLogSheetEnabled;
	}

}
