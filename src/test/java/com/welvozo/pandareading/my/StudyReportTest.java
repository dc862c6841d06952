/*
 * Records one read paragraph and 12 minutes of study on the server for a new account, then opens
 * the study screen from the Mine tab. It waits for a history row starting with today's date in
 * yy.MM.dd form, which marks the page as loaded. Then it checks the sums in the month view and
 * again after switching to the total view.
 */
package com.welvozo.pandareading.my;

import static org.junit.Assert.assertTrue;


import com.welvozo.pandareading.MainActivity;
import com.welvozo.pandareading.R;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.support.MySupport;
import com.welvozo.pandareading.ui.my.StudyActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** The study report (month / total) and the daily history (sharing: see share/ShareTest). */
public class StudyReportTest extends AppTest {

    @Test
    public void studyReportShowsMonthAndTotalSumsAndTheDailyHistory() {
        String id = login("13912000401");
        get(Api.Url_Read_Book_Paragraph + "?id=101&memberid=" + id);
        get(Api.Url_STUDY_DURATION + "?length=12&memberid=" + id);
        MainActivity main = MySupport.openMine("13912000401");
        StudyActivity study = MySupport.tapMine(main, R.id.tvStudy);
        String today = new SimpleDateFormat("yy.MM.dd").format(new Date());
        waitUntil(() -> visibleTexts(study).stream().anyMatch(t -> t.startsWith(today)));
        List<String> shown = visibleTexts(study);
        // The list is passed as the message so a failure shows every text on screen.
        assertTrue(shown.toString(), shown.containsAll(List.of("12分钟", "1本", "3个")));

        study.findViewById(R.id.rbTotal).performClick();
        MySupport.awaitLoaded();
        // All records were made today, so the month and total views must show the same sums.
        assertTrue(visibleTexts(study).containsAll(List.of("12分钟", "1本", "3个")));
    }
}
