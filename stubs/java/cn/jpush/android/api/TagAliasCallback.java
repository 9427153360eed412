// Stand-in for the JPush Android SDK's TagAliasCallback, written for this project from its callers; not the SDK's code.
package cn.jpush.android.api;

import java.util.Set;

/** Answers JPushInterface.setAliasAndTags; code 0 means the alias and tags were set. */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
