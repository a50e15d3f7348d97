/*
 * Plays videos on the video screen under Robolectric. Media.setDeviceLength gives each address its
 * length, and the main looper is advanced by set amounts so playback moves on the test's clock.
 * Type 0 plays one address under its name, while type 1 plays a list of episodes and moves on when
 * one ends. Stop positions are reported and read back through IntegralRoutes.
 */
package com.example.examda.module.newVideo;

import static com.example.examda.Screens.logIn;
import static com.example.examda.Screens.waitFor;
import static com.example.examda.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.example.examda.AppTest;
import com.example.examda.R;
import com.example.examda.module.newVideo.activity.NVD01_VideoActivity;
import com.example.examda.module.newVideo.entitys.VideoEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.videolan.libvlc.Media;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.IntegralRoutes;

/** The video screen as the question screens' video analysis opens it (type 0), and a playlist (type 1). */
public class VideoPlayTest extends AppTest {

    private static final String BASE = "http://127.0.0.1:18080/video/";

    private static NVD01_VideoActivity open(Intent intent) {
        NVD01_VideoActivity video = Robolectric.buildActivity(NVD01_VideoActivity.class, intent).setup().get();
        // Advancing 200 ms lets playback start; the tests count their times from this point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return video;
    }

    @Test
    public void oneAddressPlaysToItsEndUnderItsName() {
        Media.setDeviceLength(BASE + "analysis.mp4", 3000);
        NVD01_VideoActivity video = open(new Intent(RuntimeEnvironment.getApplication(), NVD01_VideoActivity.class)
                .putExtra("url", BASE + "analysis.mp4").putExtra("type", 0).putExtra("name", "视频解析"));
        assertEquals("视频解析", text(video.findViewById(R.id.video_title)));
        assertEquals("暂停", text(video.findViewById(R.id.video_play)));
        assertEquals(View.GONE, video.findViewById(R.id.video_next).getVisibility());

        // Playback of 3000 ms begins 0.1 s after opening, so 0.2 s plus 2.5 s puts it at 2.6 s,
        // shown as 00:02 of 00:03; one second more passes the end and the button reads play again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("00:02 / 00:03", text(video.findViewById(R.id.video_time)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("播放", text(video.findViewById(R.id.video_play)));
    }

    @Test
    public void aPlaylistGoesOnToTheNextEpisodeAndReportsWhereTheLastOneStopped() throws Exception {
        logIn("zhangsan", "123456");
        Media.setDeviceLength(BASE + "e1.mp4", 2000);
        Media.setDeviceLength(BASE + "e2.mp4", 5000);
        // One chapter holding two episodes, of 2000 ms and 5000 ms.
        ArrayList<VideoEntity> courses = new ArrayList<VideoEntity>(Arrays.asList(new VideoEntity("c1", "第一章", "", -1,
                Arrays.asList(new VideoEntity("v1", "第1讲", BASE + "e1.mp4", 1, null),
                        new VideoEntity("v2", "第2讲", BASE + "e2.mp4", 2, null)))));
        NVD01_VideoActivity video = open(new Intent(RuntimeEnvironment.getApplication(), NVD01_VideoActivity.class)
                .putExtra("url", BASE + "e1.mp4").putExtra("type", 1).putExtra("data", courses));
        assertEquals("第1讲", text(video.findViewById(R.id.video_title)));
        assertEquals(View.VISIBLE, video.findViewById(R.id.video_next).getVisibility());

        // The first episode ends at 2.1 s, within these 2.7 s, so the title has moved to the
        // second episode and the sharpness shows 2, the number its entity was built with; v1 is
        // reported at its full 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("第2讲", text(video.findViewById(R.id.video_title)));
        assertEquals("清晰度 2", text(video.findViewById(R.id.video_sharpness)));
        waitFor(() -> position("v1") == 2000);

        // the second episode started at 2.1 s (the first one began 0.1 s after the screen opened)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        // 0.2 + 2.5 + 1.4 s is 4.1 s, which is 2.0 s after the second episode began, so pausing
        // reports 2000 for v2.
        video.findViewById(R.id.video_play).performClick();
        waitFor(() -> position("v2") == 2000);
    }

    /**
     * Reads the position stored for 10001 and this video; the IOException is wrapped unchecked so
     * that waitFor conditions can call it.
     */
    private static long position(String videoId) {
        try {
            return IntegralRoutes.playPosition("10001", videoId);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
