package cn.zenrevik.base.http;

import java.io.IOException;
import java.io.OutputStream;

/** Writes a streamed POST body: HttpSession hands each chunk read from the source to it. */
public interface UploadListener {
    void onUploadStart(OutputStream out) throws IOException;

    void onUploadData(OutputStream out, byte[] data, int offset, int len) throws IOException;

    void onUploadEnd(OutputStream out) throws IOException;
}
