/*
 * Registers a JPush alias. The constructor posts MSG_SET_ALIAS to mHandler, which calls
 * JPushInterface.setAliasAndTags with mAliasCallback. On code 0 the alias is saved through
 * PreUtils, and on 6002 or 6014 the same request is posted again after 60 s. The static setJpush
 * is a separate path that builds a TagAliasBean and gives it to TagAliasOperatorHelper.
 */
package com.ixsario.jzaunt.jpush;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ixsario.jzaunt.utils.PreUtils;

import java.util.LinkedHashSet;
import java.util.Set;

public class AliasOperatorHelper {
    private static final int MSG_SET_ALIAS = 1001;



    Context context;
    String alias;
    public AliasOperatorHelper(Context context, String alias){
        this.context= context;
        this.alias=alias;
        // Instance field initializers run before this body, so mHandler and mAliasCallback already
        // exist here.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));

    }
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            // Code 0 means success. Codes 6002 and 6014 are retried, and every other code ends the
            // attempt without saving or retrying.
            switch (code) {
                case 0:
                    PreUtils.saveAlias(context, alias);
                    Log.e("TAG", alias+"==============true");
                    break;

                case 6002:
                case 6014:
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:
                    String logs = "Failed with errorCode = " + code;
                    break;
            }

        }
    };

    /**
     * A no-argument Handler uses the Looper of the thread that creates this object, so that thread
     * needs a Looper.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // Tags are passed as null, so only the alias from the message is sent.
                    JPushInterface.setAliasAndTags(context, (String) msg.obj, null, mAliasCallback);
                    break;

            }
        }
    };
    /**
     * When isSet is true the value is used as the alias; otherwise it becomes a single-element tag
     * set. The call uses sequence 1.
     */
    public static void setJpush(Context context, int action, boolean isSet, String value){
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = action;
        if (isSet) {
            tagAliasBean.alias = value;
        } else {
            Set<String> tagSet = new LinkedHashSet<String>();
            tagSet.add(value);
            tagAliasBean.tags = tagSet;
        }
        tagAliasBean.isAliasAction = isSet;
        TagAliasOperatorHelper.getInstance().handleAction(context, 1, tagAliasBean);
    }

}
