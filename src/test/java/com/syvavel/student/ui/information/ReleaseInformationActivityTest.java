package com.syvavel.student.ui.information;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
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
        RecyclerView recycler = release.findViewById(R.id.recycler);
        row(recycler, 0).findViewById(R.id.img).performClick();
        release.findViewById(R.id.picture).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(release).getNextStartedActivityForResult();
        assertEquals(10002, picker.requestCode);

        List<LocalMedia> picked = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File file = new File(release.getCacheDir(), name);
            Files.write(file.toPath(), name.getBytes(StandardCharsets.UTF_8));
            LocalMedia media = new LocalMedia();
            media.setPath("content://media/external/images/media/" + name);
            media.setCompressed(true);
            media.setCompressPath(file.getPath());
            picked.add(media);
        }
        shadowOf(release).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        assertEquals(3, recycler.getAdapter().getItemCount());

        ((EditText) release.findViewById(R.id.content)).setText("周末去图书馆");
        release.findViewById(R.id.release).performClick();
        StandIn.until(release::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        JsonObject dynamic = server.state.row("dynamics", "content", "周末去图书馆");
        assertEquals("10001", State.s(dynamic, "uid"));
        JsonArray imgs = dynamic.getAsJsonArray("imgs");
        assertEquals(2, imgs.size());
        try (InputStream served = new URL(imgs.get(1).getAsString()).openStream()) {
            assertArrayEquals("b.jpg".getBytes(StandardCharsets.UTF_8), Okio.buffer(Okio.source(served)).readByteArray());
        }
    }

    private static View row(RecyclerView recycler, int position) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 20000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }
}
