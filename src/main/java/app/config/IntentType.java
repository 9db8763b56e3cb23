package app.config;

/**
 * Why the store list screen was opened: today's running beat, a schedule, a beat that starts later,
 * or a beat already completed. AppConstants.INTENT_FOR holds the current one.
 */
public enum IntentType {
	BEAT,
	SCHEDULE,
	FUTURE,
	COMPLETED
}
