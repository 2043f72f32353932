package com.ralvevo.jalsalia.commons.utils;

import com.ralvevo.jalsalia.commons.utils.netcalc.HttpStepTimeRecord;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.ProducerContext;

/**
 * Fresco fetch state of HttpUrlConnectionNetworkFetcher, carrying the step times of its request
 * for NetDataSettleManager.
 */
public class CpFetchState extends FetchState {

    public HttpStepTimeRecord httpStepTimeRecord = new HttpStepTimeRecord();

    public CpFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
        super(consumer, context);
    }
}
