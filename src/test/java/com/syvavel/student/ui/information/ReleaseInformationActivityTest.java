/*
 * Checks ReleaseInformationActivity publishing a post with picked images or a picked video. pick()
 * taps the upload tile and the popup choice, and takes the picker intent that was started for a
 * result. It then writes small files into the cache dir and feeds them back as LocalMedia through
 * PictureSelector.putIntentResult. Each test releases the post, waits for the activity to finish,
 * and checks the dynamics row the server stored. One test also fetches an uploaded image over its
 * URL and compares the bytes.
 */
package com.syvavel.student.ui.information;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.syvavel.student.StandIn.row;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.syvavel.student.R;
import com.syvavel.student.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okio.Okio;
import standin.State;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ReleaseInformationActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.fresh();
        StandIn.loginAs("10001");
    }

    @Test
    public void publishTextWithPickedImagesEachUploaded() throws IOException {
        ReleaseInformationActivity release = Robolectric.buildActivity(ReleaseInformationActivity.class).setup().get();
        pick(release, R.id.picture, 10002, "a.jpg", "b.jpg");
        RecyclerView recycler = release.findViewById(R.id.recycler);
        // Two picked images plus the upload tile give three adapter items.
        assertEquals(3, recycler.getAdapter().getItemCount());

        ((EditText) release.findViewById(R.id.content)).setText("周末去图书馆");
        release.findViewById(R.id.release).performClick();
        StandIn.until(release::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        JsonObject dynamic = server.state.row("dynamics", "content", "周末去图书馆");
        assertEquals("10001", State.s(dynamic, "uid"));
        JsonArray imgs = dynamic.getAsJsonArray("imgs");
        // imgs holds one URL per picked image, two here. The second URL must serve the bytes
        // written for b.jpg, so the order follows the order of picking.
        assertEquals(2, imgs.size());
        try (InputStream served = new URL(imgs.get(1).getAsString()).openStream()) {
            assertArrayEquals("b.jpg".getBytes(StandardCharsets.UTF_8), Okio.buffer(Okio.source(served)).readByteArray());
        }
    }

    @Test
    public void aPickedVideoTravelsAsTheVideo() throws IOException {
        ReleaseInformationActivity release = Robolectric.buildActivity(ReleaseInformationActivity.class).setup().get();
        pick(release, R.id.video, 10001, "c.mp4");
        ((EditText) release.findViewById(R.id.content)).setText("我的口语练习");
        release.findViewById(R.id.release).performClick();
        StandIn.until(release::isFinishing);

        JsonObject dynamic = server.state.row("dynamics", "content", "我的口语练习");
        // A video leaves imgs empty, and the video field must end with the picked file's name.
        assertEquals(0, dynamic.getAsJsonArray("imgs").size());
        assertTrue(State.s(dynamic, "video").endsWith("c.mp4"));
    }

    /** Taps the upload tile, then the popup's choice; the picker answers as it does: images compressed, a video only under realPath. */
    private static void pick(Activity activity, int choice, int requestCode, String... names) throws IOException {
        // Row 0 of the recycler is the upload tile. Its img opens the choice popup, and the
        // popup's picture or video button is tapped next.
        row(activity.findViewById(R.id.recycler), 0).findViewById(R.id.img).performClick();
        activity.findViewById(choice).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The popup's video choice starts the picker with request code 10001 and the picture
        // choice with 10002. The branch below keys on the same value.
        assertEquals(requestCode, picker.requestCode);
        List<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            File file = new File(activity.getCacheDir(), name);
            // Each file's content is its own name, so a served upload can be matched back to it
            // byte for byte.
            Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
            LocalMedia media = new LocalMedia();
            media.setPath("content://media/external/" + name);
            // For a video only realPath points at the file. Images are marked compressed, with
            // compressPath on the file.
            if (requestCode == 10001) {
                media.setRealPath(file.getPath());
            } else {
                media.setCompressed(true);
                media.setCompressPath(file.getPath());
            }
            picked.add(media);
        }
        // Delivers RESULT_OK and the picked list to the activity for the recorded picker intent,
        // as if the picker had returned.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }
}
