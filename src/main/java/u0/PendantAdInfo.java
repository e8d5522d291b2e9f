package u0;

/**
 * A pendant ad: the small ad that hangs on the main screen.
 */
public class PendantAdInfo {
    public String id;
    public String imgUrl;
    public String webUrl;
}
