package com.ralvevo.jalsalia.commons.utils.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * Gzips request bodies; the caller sends them with "Content-Encoding: gzip".
 */
public class GzipUtils {

    /**
     * The body gzipped, with the same content type.
     */
    public static RequestBody gzipRequestBody(RequestBody body) throws IOException {
        Buffer buffer = new Buffer();
        BufferedSink gzipSink = Okio.buffer(new GzipSink(buffer));
        body.writeTo(gzipSink);
        gzipSink.close();
        MediaType contentType = body.contentType();
        return RequestBody.create(contentType, buffer.readByteArray());
    }
}
