package cn.zenrevik.base.imageloader.glide;

import com.bumptech.glide.request.BaseRequestOptions;

/**
 * The app's Glide request options.
 */
public class KwRequestOptions extends BaseRequestOptions<KwRequestOptions> {
}
