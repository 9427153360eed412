/*
 * Maps a gravity and a direction to an animation resource id, so centered and bottom-anchored
 * views get matching show and hide animations.
 */
package com.example.weight.alertview;

import android.view.Gravity;

import com.example.weight.R;

// 根据 gravity 选择弹出/消失动画资源，不支持的 gravity 返回 INVALID
public class AlertAnimateUtil {
    private static final int INVALID = -1;

    public static int getAnimationResource(int gravity, boolean isInAnimation) {
        int animationRes;
        switch (gravity) {
            case Gravity.CENTER:
                animationRes=isInAnimation?R.anim.fade_in_center:R.anim.fade_out_center;
                break;
            case Gravity.BOTTOM:
                animationRes=isInAnimation?R.anim.slide_in_bottom:R.anim.slide_out_bottom;
                break;
            // Gravity is matched exactly, so combined flags such as BOTTOM|CENTER_HORIZONTAL land
            // here and get -1.
            default:
                animationRes=INVALID;
                break;
        }
        return animationRes;
    }
}
