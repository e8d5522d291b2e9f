package z0;

/**
 * Observer of the car's mode (key CAR_MODE_OBSERVER).
 */
public interface CarModeListener {
    void onCarModeChanged();
}
