/*
 * Declares an empty abstract base class with no fields or methods.
 */
package reliance.jiobeatplannerx.fragment;

public abstract class AbstractUiHelper {
}
