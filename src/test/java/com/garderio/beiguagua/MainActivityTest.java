/*
 * Checks MainActivity's tab fragments and the consent dialog it shows on start. The home and
 * category fragments are both added, with only home visible until event code 5 switches tabs.
 * Agreeing to the consent is remembered for later starts, the privacy link opens its page, and
 * refusing finishes the activity.
 */
package com.garderio.beiguagua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.garderio.beiguagua.activity.MainActivity;
import com.garderio.beiguagua.entity.MainDataInfo;
import com.garderio.beiguagua.fragment.ClassifyFragment;
import com.garderio.beiguagua.fragment.HomeFragment;
import com.garderio.beiguagua.http.AppConfig;
import com.zds.base.entity.EventCenter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends ShopTestCase {

    @Test
    public void startShowsBothTabsAndEventFiveSwitchesToCategories() {
        MainActivity activity = start(MainActivity.class);
        // The fragments are looked up by the tags "home" and "classify", under which MainActivity
        // adds them.
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("home");
        ClassifyFragment classify = (ClassifyFragment) activity.getSupportFragmentManager().findFragmentByTag("classify");
        assertTrue(home.isVisible());
        assertTrue(classify.isAdded());
        assertFalse(classify.isVisible());

        // Code 5 with a category entry switches fragments and selects the tab at once, without
        // running the looper.
        EventBus.getDefault().post(new EventCenter<>(5, new MainDataInfo.NavBean()));
        assertTrue(classify.isVisible());
        assertFalse(home.isVisible());
        assertTrue(activity.findViewById(R.id.tab_classify).isSelected());
    }

    @Test
    public void agreeingToTheConsentDialogShowsItNoMore() {
        start(MainActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        consent.findViewById(R.id.tv_i_know).performClick();
        assertFalse(consent.isShowing());

        // Counted after agreeing; a second start that shows no new dialog leaves the count
        // unchanged.
        int shown = ShadowDialog.getShownDialogs().size();
        start(MainActivity.class);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void theConsentLinksOpenTheirPagesAndRefusingCloses() {
        MainActivity activity = start(MainActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        TextView text = consent.findViewById(R.id.tv_jurisdiction);
        Spanned spanned = (Spanned) text.getText();
        // The privacy link is picked out by the text its span covers, since the text can hold
        // several clickable spans.
        for (ClickableSpan link : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            if (spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString().equals("《贝瓜瓜隐私政策》")) {
                link.onClick(text);
            }
        }
        Intent page = shadowOf(activity).getNextStartedActivity();
        // The opened page receives the policy address in its "url" extra.
        assertEquals(AppConfig.PRIVACY_POLICY, page.getStringExtra("url"));

        consent.findViewById(R.id.tv_no_know).performClick();
        assertTrue(activity.isFinishing());
    }
}
