package cn.zenrevik.base.bean.fm;

import java.io.Serializable;

/**
 * The programme schedule of an FM channel.
 */
public class FmProgram implements Serializable {

    /** One programme of the schedule. */
    public static class ProgramInfo implements Serializable {
    }
}
