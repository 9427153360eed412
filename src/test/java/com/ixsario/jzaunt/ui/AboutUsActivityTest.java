/*
 * Drives the employee agreement screen from the login screen under Robolectric and checks both
 * ways of leaving it. The helper first clicks the login agree box, which leaves it unticked, so a
 * ticked box at the end can only come from the agreement screen's complete button. Leaving by the
 * back button must leave it unticked.
 */
package com.ixsario.jzaunt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixsario.jzaunt.AppTest;
import com.ixsario.jzaunt.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutUsActivityTest extends AppTest {

    /**
     * Kept in a field so each test can read the login screen's agree flag and icon after the
     * agreement screen has finished.
     */
    private LoginActivity login;

    /** The login screen with its agreement unticked, and the agreement opened from its link. */
    private AboutUsActivity openAgreement() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The box starts ticked, so this click unticks it; the agreement link is then clicked and
        // its intent is used to build the agreement screen.
        click(login.findViewById(R.id.mAgree));
        click(login.findViewById(R.id.mLookAgree));
        return Robolectric.buildActivity(AboutUsActivity.class, nextStarted(login)).setup().get();
    }

    @Test
    public void agreementShownAndCompleteTicksLogin() {
        AboutUsActivity about = openAgreement();
        TextView title = about.findViewById(R.id.tv_title);
        // The title is polled because the agreement is fetched from the backend; the body is then
        // checked in the HTML handed to the WebView.
        await(() -> "员工协议".equals(title.getText().toString()));
        assertTrue(shadowOf(about.mWebView).getLastLoadDataWithBaseURL().data.contains("一、阿姨应按约定时间上门服务"));

        click(about.findViewById(R.id.mComplete));
        assertTrue(about.isFinishing());
        assertTrue(login.agree);
        assertEquals(R.mipmap.agree, shadowOf(((ImageView) login.findViewById(R.id.mAgree)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void missingArticleShowsMessageAndBackLeavesAgreementUnticked() {
        // The article list is swapped for an empty array under the backend state's lock, so the
        // agreement lookup finds nothing and toasts instead.
        synchronized (backend.state()) {
            backend.state().remove("articles");
            backend.state().add("articles", new com.google.gson.JsonArray());
        }
        AboutUsActivity about = openAgreement();
        awaitToast("文章不存在");
        click(about.findViewById(R.id.ll_back));
        assertTrue(about.isFinishing());
        assertFalse(login.agree);
    }
}
