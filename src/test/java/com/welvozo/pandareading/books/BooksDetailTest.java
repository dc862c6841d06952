/*
 * Opens picture-book detail screens from the home feed, the Chinese book hall or a direct launch,
 * and checks the texts, view count, keyword audio and VIP blocking on them. Collecting is checked
 * twice: through the collection icon's drawable resource and through the server's collection list.
 * Each test signs in under its own phone number first.
 */
package com.welvozo.pandareading.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.support.Books;
import com.welvozo.pandareading.support.Reading;
import com.welvozo.pandareading.ui.home.BookDetialActivity;
import com.welvozo.pandareading.ui.home.ReadParagraphActivity;
import com.welvozo.pandareading.utils.AudioMediaManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** A picture-book detail; collecting and un-collecting it. */
public class BooksDetailTest extends AppTest {

    /**
     * Taps a book on the home feed, checks that the detail screen opened and waits until the
     * book's title is shown there.
     */
    private static Activity detailFromHome(String title) {
        Activity main = Books.home();
        Books.tap(main, title);
        Activity detail = next(main);
        assertEquals(BookDetialActivity.class, detail.getClass());
        Books.await(detail, title);
        return detail;
    }

    @Test
    public void englishDetailShowsCoverTextTagsAndWords() {
        login("13913000031");
        Activity detail = detailFromHome("Brown Bear");
        List<String> texts = visibleTexts(detail);
        assertTrue(texts.toString(), texts.containsAll(List.of("绘本详情", "Brown Bear", "Animals", "Colours",
                "bear", "bird", "red", "学单词", "A gentle rhyme about animals and colours.")));
        String views = ((TextView) detail.findViewById(R.id.tvLookNum)).getText().toString();
        // The view count must be digits followed by 次 and greater than 128. For example, "129次"
        // passes and "128次" fails.
        assertTrue(views, views.matches("\\d+次") && Integer.parseInt(views.replace("次", "")) > 128);

        // Tapping a keyword plays its pronunciation.
        Reading.audioLasts(1000);
        // Reading.audioLasts(1000) is set before this tap, and the player is checked after a 100
        // ms idle.
        Books.tap(detail, "bear");
        idleFor(100);
        // The detail screen's private mAudioMediaManager field is read by reflection to check that
        // its player is playing.
        assertTrue(((AudioMediaManager) ReflectionHelpers.getField(detail, "mAudioMediaManager")).getMediaPlayer().isPlaying());
    }

    @Test
    public void chineseDetailHidesTheViewCountAndUnknownBookShowsAFailure() {
        login("13913000032");
        Activity main = Books.home();
        main.findViewById(R.id.ivChinese).performClick();
        Activity hall = next(main);
        Books.await(hall, "自然系列");
        Books.tap(hall, "小兔子乖乖");
        Activity detail = next(hall);
        Books.await(detail, "小兔子乖乖");
        assertTrue(visibleTexts(detail).containsAll(List.of("中文图书", "学汉字", "儿歌", "动物")));
        // A Chinese book shows no text ending in 次, so no view count is shown.
        assertFalse(visibleTexts(detail).stream().anyMatch(t -> t.endsWith("次")));

        // The book id 999 is launched directly and is expected to make the request fail.
        Activity unknown = launch(new Intent(RuntimeEnvironment.getApplication(), BookDetialActivity.class).putExtra("id", "999"));
        waitUntil(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        // Reading and collecting must start nothing after the request has failed.
        unknown.findViewById(R.id.tvRead).performClick();
        unknown.findViewById(R.id.imgCollection).performClick();
        idleFor(500);
        assertNull(shadowOf(unknown).getNextStartedActivity());
    }

    @Test
    public void vipBookIsBlockedForOrdinaryUsers() {
        login("13913000033");
        Activity detail = detailFromHome("Good Night, Moon");
        detail.findViewById(R.id.tvRead).performClick();
        // Both read taps are blocked; only the latest toast is checked, then no started activity.
        detail.findViewById(R.id.tvFollowRead).performClick();
        idleFor(100);
        assertEquals("开通VIP,即可享受会员权益", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void vipBookOpensForVips() {
        // Gives the signed-in user identity "1" on the server before the detail screen loads.
        server.setIdentity(login("13913000034"), "1");
        Activity vip = detailFromHome("Good Night, Moon");
        vip.findViewById(R.id.tvRead).performClick();
        Intent read = shadowOf(vip).getNextStartedActivity();
        assertEquals(ReadParagraphActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("103", read.getStringExtra("id"));
        // The reading screen gets the book id and the page type as string extras.
        assertEquals("bookEnglish", read.getStringExtra("pageType"));
        vip.findViewById(R.id.tvPractice).performClick();
        idleFor(100);
        assertEquals("开发中...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectThenUncollectABook() {
        String user = login("13913000035");
        Activity detail = detailFromHome("The Little Cat");
        detail.findViewById(R.id.imgCollection).performClick();
        ImageView icon = detail.findViewById(R.id.imgCollection);
        // The icon is checked by the resource its drawable was created from, because the change
        // only comes after the server replies.
        waitUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.ic_collection_y);
        // Only book 102 is collected, so it is the first record.
        assertEquals("102", collected(user).get(0).getAsJsonObject().get("booksid").getAsString());

        detail.findViewById(R.id.imgCollection).performClick();
        waitUntil(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.ic_collection_n);
        // Tapping again removes the book, leaving the server list empty.
        assertEquals(0, collected(user).size());
    }

    /**
     * Fetches up to 100 collected books on page 1 with type 0.
     */
    private static JsonArray collected(String user) {
        return get(Api.Url_Book_Collection_List + "?memberid=" + user + "&type=0&page=1&limit=100")
                .getAsJsonObject("data").getAsJsonArray("records");
    }
}
