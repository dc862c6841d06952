/*
 * Tests of the screens opened from the English hall: a category's tabbed book list, a series page
 * with its header and books, and the group id each hall entry passes on. englishHall() opens the
 * hall and waits until its rows have loaded, so later taps find their targets.
 */
package com.welvozo.pandareading.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.support.Books;
import com.welvozo.pandareading.ui.home.BookDetialActivity;
import com.welvozo.pandareading.ui.home.BookSortDetialActivity;
import com.welvozo.pandareading.ui.home.SortActivity;

import org.junit.Test;

import java.util.List;

/** One category's books in tabs; a book series and its books. */
public class BooksSortTest extends AppTest {

    /**
     * Waiting for "Bear Series" shows that the hall's rows have been bound.
     */
    private static Activity englishHall() {
        Activity main = Books.home();
        main.findViewById(R.id.ivEnglish).performClick();
        Activity hall = next(main);
        Books.await(hall, "Bear Series");
        return hall;
    }

    @Test
    public void categoryTabsShowTheirOwnBooks() {
        login("13913000021");
        Activity hall = englishHall();
        Books.tap(hall, "Animals");
        Activity sort = next(hall);
        assertEquals(SortActivity.class, sort.getClass());
        Books.await(sort, "The Little Cat");
        // The category opens on its first tab, Farm, which lists "Brown Bear" and "The Little Cat"
        // but not the Night book.
        List<String> farm = visibleTexts(sort);
        assertTrue(farm.toString(), farm.containsAll(List.of("Animals", "Farm", "Night", "Brown Bear", "The Little Cat")));
        assertFalse(farm.contains("Good Night, Moon"));

        Books.tap(sort, "Night");
        // The Night tab's list replaces the Farm tab's list.
        Books.await(sort, "Good Night, Moon");
        assertFalse(visibleTexts(sort).contains("Brown Bear"));
        Books.tap(sort, "Good Night, Moon");
        Intent book = shadowOf(sort).getNextStartedActivity();
        assertEquals(BookDetialActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("103", book.getStringExtra("id"));
    }

    @Test
    public void seriesShowsItsHeaderAndBooks() {
        login("13913000022");
        Activity hall = englishHall();
        Books.tap(hall, "更多");
        Activity series = next(hall);
        assertEquals(BookSortDetialActivity.class, series.getClass());
        // The header's count "共3册" matches the three books listed below it.
        Books.await(series, "共3册");
        Books.await(series, "Good Night, Moon");
        assertTrue(visibleTexts(series).containsAll(List.of("New Books", "难度1", "The newest picture books.",
                "Brown Bear", "The Little Cat", "Good Night, Moon")));
        Books.tap(series, "The Little Cat");
        assertEquals("102", shadowOf(series).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void everyHallEntryOpensItsSeries() {
        login("13913000023");
        Activity hall = englishHall();
        hall.findViewById(R.id.ivMore3).performClick();
        // Each entry passes its own groupId extra: the third "more" icon passes 61, "Colours" 171,
        // the Home Series row 1312 and "Quiet time" 182.
        assertEquals("61", shadowOf(hall).getNextStartedActivity().getStringExtra("groupId"));
        Books.tap(hall, "Colours");
        assertEquals("171", shadowOf(hall).getNextStartedActivity().getStringExtra("groupId"));
        // Several rows have their own tvMore, so the one inside the "Home Series" title's parent
        // row is used.
        View homeSeries = (View) Books.find(hall.getWindow().getDecorView(), "Home Series").getParent();
        homeSeries.findViewById(R.id.tvMore).performClick();
        assertEquals("1312", shadowOf(hall).getNextStartedActivity().getStringExtra("groupId"));
        ((RecyclerView) hall.findViewById(R.id.mRecycleView)).scrollToPosition(5);
        // The scroll above is applied only when the looper runs, so idling lets row 5, "Quiet
        // time", be laid out before the tap.
        idleFor(100);
        Books.tap(hall, "Quiet time");
        assertEquals("182", shadowOf(hall).getNextStartedActivity().getStringExtra("groupId"));
    }
}
