/*
 * Robolectric tests open the two book download screens by Intent for a logged-in user, then check
 * the saved files under FileUtil's paths, the local book row and the "downloaded" EventBus events.
 * download() opens Home only on its first call in a test, mounts storage, grants storage
 * permissions and registers the listener before launching. awaitDetail then polls until the screen
 * finishes and checks that it started BookDetialActivity with the same id. The listener is
 * unregistered after each test so the default bus does not keep an old test's instance.
 */
package com.welvozo.pandareading.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.bean.BookInfo;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.support.Books;
import com.welvozo.pandareading.ui.home.BookDetialActivity;
import com.welvozo.pandareading.ui.home.BookDownload1Activity;
import com.welvozo.pandareading.ui.home.BookDownloadActivity;
import com.welvozo.pandareading.utils.EventMessage;
import com.welvozo.pandareading.utils.FileUtil;
import com.welvozo.pandareading.utils.sql.SqlUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Downloading a picture book for offline use (BookDownloadActivity, BookDownload1Activity). */
public class BooksDownloadTest extends AppTest {

    /** Records the book ids of the "downloaded" events the lists reload on. */
    public static class Downloaded {
        /**
         * Ids are kept in arrival order with duplicates, because the tests compare the whole list
         * with List.of.
         */
        final List<String> books = new ArrayList<>();

        @Subscribe
        public void on(EventMessage message) {
            // Only type 2455 is counted; any other EventMessage posted on the default bus is
            // ignored.
            if (message.getType() == 2455) books.add(message.getMessage());
        }
    }

    /**
     * JUnit builds a new test instance for each test, so this list starts empty in every test.
     */
    private final Downloaded downloaded = new Downloaded();
    /**
     * After the first download() in a test, Home is not opened again and the existing session is
     * reused.
     */
    private boolean started;

    /** The user comes from Home (which loads their membership) to the screen, started by its Intent. */
    private Activity download(Class<?> screen, String bookId) {
        if (!started) Books.home();
        started = true;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // EventBus throws if a subscriber is registered twice, and download() runs more than once
        // in several tests.
        if (!EventBus.getDefault().isRegistered(downloaded)) EventBus.getDefault().register(downloaded);
        return launch(new Intent(app, screen).putExtra("id", bookId));
    }

    /** Waits for the screen to hand over to the book's detail, as it does 1 s after finishing. */
    private static void awaitDetail(Activity screen, String bookId) {
        waitUntil(() -> {
            // Each poll runs the main looper 200 ms ahead, so the screen's delayed hand-off to the
            // detail can fire.
            idleFor(200);
            return screen.isFinishing();
        });
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(BookDetialActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(bookId, detail.getStringExtra("id"));
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(downloaded);
    }

    @Test
    public void paragraphBookIsSavedForOfflineUse() {
        String user = login("13913000041");
        awaitDetail(download(BookDownloadActivity.class, "101"), "101");

        // The word audio is saved at the app folder's root and its picture under the .nomedia
        // subfolder.
        assertTrue(new File(FileUtil.SDPathApp + "word_bear.mp3").exists());
        assertTrue(new File(FileUtil.SDPathApp + "/.nomedia/word_bear.png").exists());
        BookInfo row = SqlUtil.INSTANCE.queryBook("101");
        assertTrue(row.getIsDownloadOver());
        assertTrue(row.getWordAudio(), row.getWordAudio().contains("word_red.mp3"));
        assertTrue(row.getDuanluolist(), row.getDuanluolist().contains(FileUtil.SDPathApp));
        assertEquals(List.of("101"), downloaded.books);
        // The server's category list for group 1311 now reports this member's copy as downloaded.
        assertTrue(get(com.welvozo.pandareading.api.Api.Url_English_Sort_List + "?groupId=1311&memberid=" + user)
                .toString().contains("\"isDownload\":\"1\""));

        // A Chinese book, whose word files have Chinese names, is saved the same way.
        awaitDetail(download(BookDownloadActivity.class, "201"), "201");
        assertTrue(SqlUtil.INSTANCE.queryBook("201").getIsDownloadOver());
    }

    @Test
    public void sentenceBookAndTheAudioOnlyScreenSaveTheirFiles() {
        login("13913000042");
        awaitDetail(download(BookDownloadActivity.class, "102"), "102");
        BookInfo row = SqlUtil.INSTANCE.queryBook("102");
        assertTrue(row.getIsDownloadOver());
        assertTrue(row.getRecords(), row.getRecords().contains(FileUtil.SDPathApp));

        awaitDetail(download(BookDownload1Activity.class, "101"), "101");
        assertTrue(SqlUtil.INSTANCE.queryBook("101").getIsDownloadOver());
        assertTrue(new File(FileUtil.SDPath + "101_p2_2.mp3").exists());
        // Events arrive in download order: the sentence book 102 first, then 101 from the
        // audio-only screen.
        assertEquals(List.of("102", "101"), downloaded.books);
    }

    @Test
    public void downloadedParagraphBookIsNotFetchedAgain() {
        login("13913000043");
        awaitDetail(download(BookDownloadActivity.class, "101"), "101");
        File word = new File(FileUtil.SDPathApp + "word_bear.mp3");
        // The word file is deleted so the second download can show whether word files are fetched
        // again.
        assertTrue(word.delete());

        awaitDetail(download(BookDownloadActivity.class, "101"), "101");
        // It stays missing, so a finished book's word files are not downloaded again, although a
        // second event is still posted.
        assertFalse(word.exists());
        assertEquals(List.of("101", "101"), downloaded.books);
    }

    @Test
    public void downloadedParagraphBookMissingAPageAudioIsFetchedAgain() {
        login("13913000045");
        awaitDetail(download(BookDownloadActivity.class, "101"), "101");
        // The page audio is deleted, unlike the word file in the test above, and this time it is
        // downloaded again.
        File page = new File(FileUtil.SDPathApp + "101_p2_2.mp3");
        assertTrue(page.delete());

        awaitDetail(download(BookDownloadActivity.class, "101"), "101");
        assertTrue(page.exists());
    }

    @Test
    public void vipBookIsNotDownloadedForOrdinaryUsers() {
        login("13913000044");
        Activity screen = download(BookDownloadActivity.class, "103");
        waitUntil(() -> "开通VIP,即可享受会员权益".equals(ShadowToast.getTextOfLatestToast()));
        // This idles 2 s, longer than the 1 s hand-off, so a finish would have happened if one had
        // been scheduled.
        idleFor(2000);
        assertFalse(screen.isFinishing());
        // The done tick shows only once a download has finished.
        assertEquals(View.GONE, screen.findViewById(R.id.imgDownloadOk).getVisibility());
        assertFalse(SqlUtil.INSTANCE.queryBook("103").getIsDownloadOver());
        assertTrue(downloaded.books.isEmpty());
    }
}
