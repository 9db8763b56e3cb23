package reliance.jiobeatplannerx.fragment;

/**
 * Marks the self-report screens (SelfCounterHelper and SelfReportInFragment) as hosts of this callback; no code calls
 * through it, so it declares no methods.
 */
public interface FragmentListener {
}
