/*
 * Extends BaseBean with one method, addData. Its body is empty, so calling it has no effect.
 */
package reliance.jiobeatplannerx.beans;

public class DataCollector extends BaseBean {
    public void addData(int formid) {}
}
