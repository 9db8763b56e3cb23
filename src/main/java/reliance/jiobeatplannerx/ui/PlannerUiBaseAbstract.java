/*
 * Empty abstract base class with no fields or methods.
 */
package reliance.jiobeatplannerx.ui;

public abstract class PlannerUiBaseAbstract {

}
