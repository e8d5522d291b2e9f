package cn.zenrevik.unkeep.base.bean;

/** A reply handed on as bytes. */
public class BytesResult {
    public enum ResultType {
        bytes
    }

    public ResultType type;
    public byte[] data;
}
