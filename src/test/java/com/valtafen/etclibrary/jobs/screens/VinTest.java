/*
 * Opens the agent registration form as a fixed agent user before each test. The tests drive the
 * scanner through Screens.scan and follow the form's two in-text links to the screens they
 * request. follow finds the single ClickableSpan in a text view and calls it directly, because the
 * link is a span inside the text and not a view that can be tapped. It then lets the main looper
 * run so the start request gets queued.
 */
package com.valtafen.etclibrary.jobs.screens;

import static com.valtafen.etclibrary.jobs.screens.Screens.tap;
import static com.valtafen.etclibrary.jobs.screens.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import android.widget.VideoView;

import com.valtafen.etcdemoapp.AppHost;
import com.valtafen.etclibrary.R;
import com.valtafen.etclibrary.activity.agentdriver.register.AppSdkAgentRegisterActivity;
import com.valtafen.etclibrary.activity.register.scanvin.AppSdkScanVinRegistrationActivity;
import com.valtafen.etclibrary.activity.register.scanvin.AppSdkScanVinViewTutorialActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/** The agent's registration form: its VIN read by the scanner, its links to the tutorial video and the guide. */
@RunWith(RobolectricTestRunner.class)
public class VinTest {
    private Activity form;

    @Before
    public void setUp() throws Exception {
        // Role 2, the same fixed agent account that MineTest uses.
        Screens.enterprise("13700137000", "E70001", "2");
        form = AppHost.start(new Intent(Screens.app(), AppSdkAgentRegisterActivity.class));
    }

    /** Taps the link that a text view of the form carries. */
    private void follow(int textId) {
        TextView view = form.findViewById(textId);
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly one link is expected per text view, so links[0] is the one to follow.
        assertEquals(1, links.length);
        links[0].onClick(view);
        AppHost.idle();
    }

    @Test
    public void scannedVinFillsTheForm() throws Exception {
        tap(form, R.id.img_open_camera_scan);
        // The scanner decodes the VIN from a generated preview frame and returns it to the form,
        // which must put it in the VIN field.
        Screens.scan(form, "LSVAB4BR5KN000001");
        assertEquals("LSVAB4BR5KN000001", text(form, R.id.et_input_vin));
        ((TextView) form.findViewById(R.id.et_input_branch_code)).setText("A1B2C3");
        assertTrue(form.findViewById(R.id.etclibrary_btn_next).isEnabled());
    }

    @Test
    public void tutorialPlaysAndGuideShows() throws Exception {
        follow(R.id.tv_vin_tips);
        Activity tutorial = Screens.next(AppSdkScanVinViewTutorialActivity.class);
        ShadowVideoView video = shadowOf((VideoView) tutorial.findViewById(R.id.video_view_view_tutorial));
        // The path is checked only by its ending, the raw resource id.
        assertTrue(video.getVideoPath().endsWith("/" + R.raw.svw_video_view_tutorial));
        // Playback is already started without any tap.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        tap(tutorial, R.id.etclibrary_btn_next);
        // The tutorial's next button closes it.
        assertTrue(tutorial.isFinishing());

        follow(R.id.tv_other_register_content_cn);
        Activity guide = Screens.next(AppSdkScanVinRegistrationActivity.class);
        assertEquals("注册指引", ((TextView) guide.findViewById(R.id.titleButton)).getText().toString());
        tap(guide, R.id.etclibrary_btn_next);
        assertTrue(guide.isFinishing());
    }
}
