/*
 * Unchecked exception reporting a failed initialization of a named component.
 */
package app.lazy;

/**
 * Indicates that a problem occurred during initialization.
 */

public class InitializationException extends RuntimeException {

    Throwable cause;

    public InitializationException(final String componentName, final Throwable cause) {
        // With a cause, the message reads "Exception while initializing cache: " plus
        // cause.toString(); without one it is just the component name.
        super(cause != null
                ? new StringBuffer().append("Exception while initializing ").append(componentName).append(": ").append(cause).toString()
                : componentName);
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }

}
