/*
 * Response whose Result holds a BeatStatusResult with a beat id, action and status as ints. The
 * result is a non-static inner class, so code outside builds one through getStartStopBeanInstance
 * and then hands it to setResult.
 */
package reliance.jiobeatplannerx.beans.network;

import reliance.jiobeatplannerx.beans.ApiResponse;
import reliance.jiobeatplannerx.beans.BaseBean;

public class StartStopResponse extends ApiResponse {
    private BeatStatusResult Result;

    /**
     * Extends BaseBean and, being a non-static inner class, keeps a reference to the
     * StartStopResponse that created it.
     */
    public class BeatStatusResult extends BaseBean {
        /**
         * All three ints start at 0 explicitly, which is also Java's default; 0 therefore also
         * means unset.
         */
        private int beatAction = 0;
        private int beatId = 0;
        private int beatStatus = 0;

        public int getBeatAction() {
            return this.beatAction;
        }

        public int getBeatId() {
            return this.beatId;
        }

        public int getBeatStatus() {
            return this.beatStatus;
        }

        public void setBeatAction(int beatAction) {
            this.beatAction = beatAction;
        }

        public void setBeatId(int beatId) {
            this.beatId = beatId;
        }

        public void setBeatStatus(int beatStatus) {
            this.beatStatus = beatStatus;
        }
    }

    public BeatStatusResult getResult() {
        return this.Result;
    }

    /**
     * Returns a fresh, unattached result each call; it doesn't store it in Result, so setResult
     * must follow for getResult to see it.
     */
    public BeatStatusResult getStartStopBeanInstance() {
        return new BeatStatusResult();
    }

    public void setResult(BeatStatusResult result) {
        this.Result = result;
    }
}
