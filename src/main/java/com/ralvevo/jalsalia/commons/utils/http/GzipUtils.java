package com.ralvevo.jalsalia.commons.utils.http;

import java.io.IOException;
import java.io.UncheckedIOException;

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
     * The body gzipped, with the same content type. It is written in memory, so no checked
     * exception reaches callers (VipLogSender declares none).
     */
    public static RequestBody gzipRequestBody(RequestBody body) {
        Buffer buffer = new Buffer();
        BufferedSink gzipSink = Okio.buffer(new GzipSink(buffer));
        try {
            body.writeTo(gzipSink);
            gzipSink.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        MediaType contentType = body.contentType();
        return RequestBody.create(contentType, buffer.readByteArray());
    }
}
