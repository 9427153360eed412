/*
 * Holds two shared Glide option sets. One is a circle-cropped avatar style with a default image
 * for loading and failure; the other is a center-cropped picture style with an error image only.
 */
package com.ixsario.jzaunt.utils;

import com.bumptech.glide.request.RequestOptions;
import com.ixsario.jzaunt.R;

public class RequestOptionsUtils
{
    static RequestOptions options = RequestOptions.circleCropTransform()
            .placeholder(R.mipmap.defaultimg)
            .error(R.mipmap.defaultimg);


    static final RequestOptions imageOptions = new RequestOptions()
            .centerCrop()
            .error(R.mipmap.img_nothing);


    public static RequestOptions getDefaultHeadRequestOptions()
    {
        // Each call returns the same static instance rather than a new one.
        return options;
    }

    public static RequestOptions getDefaultImgRequestOptions()
    {
        return imageOptions;
    }
}
