/*
 * Empty abstract type with no members or behaviour of its own.
 */
package reliance.jiobeatplannerx.ui;

public abstract class AbstractScreenBase {
}
