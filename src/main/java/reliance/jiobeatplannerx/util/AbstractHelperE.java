/*
 * Declares an empty abstract class with no fields or methods.
 */
package reliance.jiobeatplannerx.util;

public abstract class AbstractHelperE {
}
