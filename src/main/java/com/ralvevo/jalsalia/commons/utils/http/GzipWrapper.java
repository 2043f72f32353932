/*
 * Gzip-compresses a wrapped HTTP entity's whole content into memory as soon as it is constructed.
 * It then serves the compressed bytes as the body, with a gzip Content-Encoding header and the
 * compressed byte count as the length. The body can be written more than once because it is read
 * from the in-memory buffer.
 */
package com.ralvevo.jalsalia.commons.utils.http;

import com.ralvevo.jalsalia.commons.utils.MyLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;

public class GzipWrapper extends HttpEntityWrapper {

    public GzipWrapper(HttpEntity wrapped) {
        super(wrapped);
        try {
            // Field initializers run after super() and before the rest of this body, so bos
            // already exists here.
            GZIPOutputStream zipStream = new GZIPOutputStream(bos);
            wrappedEntity.writeTo(zipStream);
            // Closing writes the gzip trailer; the buffer is only complete after this. If an
            // IOException occurs, the error is logged and the buffer may hold partial data.
            zipStream.close();

        } catch (IOException e) {
            MyLog.error(GzipWrapper.class, "error", e);
        }
    }

    private static final String GZIP_CODEC = "gzip";

    private ByteArrayOutputStream bos = new ByteArrayOutputStream();
    private long length = -1;

    @Override
    public Header getContentEncoding() {
        return new BasicHeader(HTTP.CONTENT_ENCODING, GZIP_CODEC);
    }

    @Override
    public long getContentLength() {
        // Computed once on first call and reused afterwards.
        if (length == -1) {
            byte[] bytes = bos.toByteArray();
            length = bytes != null ? bytes.length : -1;
        }
        return length;
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        bos.writeTo(outstream);
    }

}
