package alarm;

/**
 * Marks a screen that alarms may call back into; it declares no methods.
 */
public interface AlarmCallback {
}
