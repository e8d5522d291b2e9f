package a2;


/**
 * What the back key does on the first screen: 0 asks, 1 exits the app, 2 moves it to the background.
 */
public class ExitModeStore {
    static final String KEY_EXIT_MODE = "exit_mode";

    public static int getExitMode() {
        return ConfigStore.getInstance().getInt(KEY_EXIT_MODE, 0);
    }
}
