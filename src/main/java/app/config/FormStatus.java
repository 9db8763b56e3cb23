package app.config;

/**
 * Outcome of validating a visit form: every mandatory field filled and the entries saved, some
 * mandatory field still empty but the entries saved as a draft, or a filled field that fails its
 * rule so nothing may be sent.
 */
public enum FormStatus {
	VALID_AND_SAVED,
	INCOMPLETE_AND_SAVED,
	INVALID
}
