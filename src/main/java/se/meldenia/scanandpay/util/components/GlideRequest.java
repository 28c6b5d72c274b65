/*
 * A request builder that narrows Glide's return types to this class, so chained calls on a request
 * from GlideRequests keep the GlideRequest type.
 */
package se.meldenia.scanandpay.util.components;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * A request of {@link GlideRequests}: Glide's generated API for this app.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequest<TranscodeType> load(Object model) {
        // The cast only restores the subtype so that chaining can continue.
        return (GlideRequest<TranscodeType>) super.load(model);
    }
}
