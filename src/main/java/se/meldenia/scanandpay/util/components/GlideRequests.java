/*
 * A request manager whose as() builds GlideRequest objects. Glide's asDrawable and load go through
 * as(), so every request started here has the narrowed type and the casts below hold.
 */
package se.meldenia.scanandpay.util.components;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The request manager that {@link GlideApp#with} hands out: Glide's generated API for this app,
 * whose requests are {@link GlideRequest}s.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        // Every typed request of the base manager is built through this method.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        // The base method builds the request through as() above, so the result is already a
        // GlideRequest.
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequest<Drawable> load(Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }
}
