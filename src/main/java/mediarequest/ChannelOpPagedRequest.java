package mediarequest;

public class ChannelOpPagedRequest extends fm.ChannelPagedOpParam {
}
