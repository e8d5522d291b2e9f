/*
 * Declares thirteen shared EventKeys instances, E through Q, as static final fields of a class
 * that itself extends EventKeys. All of them are built once, in textual order, when ConstantHolder
 * is first initialized.
 */
package constants;

import event.EventKeys;

public class ConstantHolder extends EventKeys {

    public static final EventKeys E = new EventKeys();

    public static final EventKeys F = new EventKeys();

    // instance created and discarded during class initialization
    static {
        // Static blocks and field initializers run top to bottom, so this construction happens
        // after E and F are created and before G is.
        new EventKeys();
    }

    public static final EventKeys G = new EventKeys();

    public static final EventKeys H = new EventKeys();

    public static final EventKeys I = new EventKeys();

    public static final EventKeys J = new EventKeys();

    public static final EventKeys K = new EventKeys();

    public static final EventKeys L = new EventKeys();

    public static final EventKeys M = new EventKeys();

    public static final EventKeys N = new EventKeys();

    public static final EventKeys O = new EventKeys();

    public static final EventKeys P = new EventKeys();

    public static final EventKeys Q = new EventKeys();
}
