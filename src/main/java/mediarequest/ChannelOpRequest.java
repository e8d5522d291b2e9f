package mediarequest;

public class ChannelOpRequest extends fm.ChannelOpParam {
}
