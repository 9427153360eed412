package com.ixsario.jzaunt.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

/**
 * Sends an alias or tags to JPush. An alias goes through AliasOperatorHelper, which retries and
 * stores it on success.
 */
public class TagAliasOperatorHelper {
    private static TagAliasOperatorHelper instance = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return instance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean.isAliasAction) {
            new AliasOperatorHelper(context, tagAliasBean.alias);
        } else {
            JPushInterface.setAliasAndTags(context, null, tagAliasBean.tags, null);
        }
    }

    public static class TagAliasBean {
        int action;
        String alias;
        Set<String> tags;
        boolean isAliasAction;
    }
}
