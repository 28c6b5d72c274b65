/*
 * Glide calls build when it needs a request manager, and this factory forwards all four arguments
 * unchanged to a new GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import se.meldenia.scanandpay.util.components.GlideRequests;

/**
 * Glide's generated factory: the app's request managers are {@link GlideRequests}.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treenode, Context context) {
        return new GlideRequests(glide, lifecycle, treenode, context);
    }
}
