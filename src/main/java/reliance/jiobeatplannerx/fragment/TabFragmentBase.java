/*
 * Declares an empty abstract base type with no members or behavior.
 */
package reliance.jiobeatplannerx.fragment;

public abstract class TabFragmentBase  {
}
