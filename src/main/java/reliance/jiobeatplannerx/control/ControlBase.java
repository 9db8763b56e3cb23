/*
 * Empty abstract base type for control classes; it declares no members.
 */
package reliance.jiobeatplannerx.control;

public abstract class ControlBase {

}
