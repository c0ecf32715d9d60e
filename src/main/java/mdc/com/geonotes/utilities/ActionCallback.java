/*
 * Receives the integer action code that the caller supplied to a dialog, so one listener can tell
 * several confirmations apart.
 */
package mdc.com.geonotes.utilities;

public interface ActionCallback {
    void onResult(int actionCode);
}
