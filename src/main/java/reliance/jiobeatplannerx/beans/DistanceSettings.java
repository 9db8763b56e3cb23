package reliance.jiobeatplannerx.beans;

/**
 * There are no setters or constructor here, so the getters return 0, 0 and 1.2.
 */
public class DistanceSettings {

		private int minDistance=0;
		private int maxDistance=0;
		private double mFactor=1.2;
		public int getMaxDistance() {
			return maxDistance;
		}
		public int getMinDistance() {
			return minDistance;
		}
		public double getmFactor() {
			return mFactor;
		}
}
