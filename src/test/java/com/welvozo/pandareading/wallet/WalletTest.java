/*
 * Exercises the wallet against the test server: opening it from the Mine tab, the earnings page,
 * cash-out with its input checks and balance limit, the record list, and each record's detail
 * page. Each test logs in with its own phone number and expects a starting balance of 50.00. The
 * static helpers are the shared steps: openWallet navigates, cashOut fills the three fields and
 * submits, records and the two text overloads read the screen, and balanceOnServer queries the
 * server directly so the UI can be checked against it.
 */
package com.welvozo.pandareading.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvozo.pandareading.R;
import com.welvozo.pandareading.Start;
import com.welvozo.pandareading.api.Api;
import com.welvozo.pandareading.support.AppTest;
import com.welvozo.pandareading.ui.my.CashOutActivity;
import com.welvozo.pandareading.ui.my.CashOutDetialActivity;
import com.welvozo.pandareading.ui.my.ProfitActivity;
import com.welvozo.pandareading.ui.my.WalletActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Wallet balance, earnings and team, cash-out and its records. */
public class WalletTest extends AppTest {

    /** Launcher → guide → home → Mine tab → 钱包. */
    static Activity openWallet() {
        Activity guide = Start.launch();
        Start.accept(guide);
        Activity main = Start.enter(guide);
        Start.awaitHomeFeed(main);
        main.findViewById(R.id.rbFour).performClick();
        // The Mine tab gets 500 ms of idle time before its tvWallet entry is clicked.
        idleFor(500);
        main.findViewById(R.id.tvWallet).performClick();
        Activity wallet = next(main);
        // The balance arrives asynchronously; an empty tvBalance means it has not loaded yet.
        waitUntil(() -> text(wallet, R.id.tvBalance).length() > 0);
        return wallet;
    }

    /**
     * Both text overloads cast the found view to TextView, so a wrong id fails with an exception
     * rather than an assertion message.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Passing "" leaves a field blank, which the validation test uses to reach each toast in turn.
     */
    static void cashOut(Activity cash, String amount, String account, String name) {
        ((EditText) cash.findViewById(R.id.etCashOut)).setText(amount);
        ((EditText) cash.findViewById(R.id.etAlipayAccount)).setText(account);
        ((EditText) cash.findViewById(R.id.etAlipayName)).setText(name);
        cash.findViewById(R.id.tvCashout).performClick();
    }

    static RecyclerView records(Activity cash) {
        return cash.findViewById(R.id.mRecyclerView);
    }

    /**
     * Reads data.account straight from the balance endpoint, for example 30.00 after 20 is taken
     * from 50.00.
     */
    static String balanceOnServer(String id) {
        return get(Api.Url_Wallet_Balance + "?id=" + id).getAsJsonObject("data").get("account").getAsString();
    }

    @Test
    public void walletShowsTheBalanceAndBackHandsAResult() {
        login("13917000031");
        Activity wallet = openWallet();
        assertEquals(WalletActivity.class, wallet.getClass());
        assertEquals("50.00", text(wallet, R.id.tvBalance));
        wallet.findViewById(R.id.ivBack).performClick();
        // Back sets result code 2 with an "account" extra and finishes the wallet.
        assertEquals(2, shadowOf(wallet).getResultCode());
        assertEquals("666", shadowOf(wallet).getResultIntent().getStringExtra("account"));
        assertTrue(wallet.isFinishing());
    }

    @Test
    public void earningsShowTheBalanceTeamSizeAndCommissions() {
        login("13917000032");
        Activity wallet = openWallet();
        wallet.findViewById(R.id.tvEarnings).performClick();
        Activity profit = next(wallet);
        assertEquals(ProfitActivity.class, profit.getClass());
        // Both conditions are awaited together so that neither the two-row list nor tvNum2 is read
        // half-loaded; tvNum1 and the 50.00 text are then checked directly.
        waitUntil(() -> records(profit).getChildCount() == 2 && text(profit, R.id.tvNum2).equals("5"));
        assertTrue(visibleTexts(profit).contains("50.00"));
        assertEquals("3", text(profit, R.id.tvNum1));
        // Each row's visible texts come in the order amount, name, date, and the ￥19.80 row is
        // first.
        assertEquals(List.of("￥19.80", "小明妈妈", "2022-01-05"), visibleTexts(records(profit).getChildAt(0)));
        assertEquals(List.of("￥9.90", "乐乐爸爸", "2022-01-08"), visibleTexts(records(profit).getChildAt(1)));
    }

    @Test
    public void cashOutWithinTheBalanceAddsAPendingRecord() {
        String id = login("13917000033");
        Activity wallet = openWallet();
        wallet.findViewById(R.id.tvCashout).performClick();
        Activity cash = next(wallet);
        assertEquals(CashOutActivity.class, cash.getClass());
        assertEquals("可提现余额：￥50.00", text(cash, R.id.tvBalance));

        // Taking 20 from 50.00 leaves 30.00 both in the label and on the server, and adds one row
        // in state 待审核.
        cashOut(cash, "20", "13912345678", "张三");
        waitUntil(() -> records(cash).getChildCount() == 1);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals("可提现余额：￥30.00", text(cash, R.id.tvBalance));
        assertEquals("￥20.00", text(records(cash).getChildAt(0), R.id.tvMoney));
        assertEquals("待审核", text(records(cash).getChildAt(0), R.id.tvType));
        assertEquals("30.00", balanceOnServer(id));

        // back to the wallet, which reloads the balance
        cash.findViewById(R.id.ivBack).performClick();
        // The cash page finishes with code 152; the test hands that code and its intent back to
        // the wallet by hand through receiveResult, as the result of the activity the wallet
        // started, and the wallet then reloads to 30.00.
        assertEquals(152, shadowOf(cash).getResultCode());
        shadowOf(wallet).receiveResult(shadowOf(wallet).getNextStartedActivityForResult().intent, 152,
                shadowOf(cash).getResultIntent());
        waitUntil(() -> text(wallet, R.id.tvBalance).equals("30.00"));
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void cashOutIsCheckedAndAllOfTheBalanceCanBeTaken() {
        String id = login("13917000034");
        Activity wallet = openWallet();
        wallet.findViewById(R.id.tvCashout).performClick();
        Activity cash = next(wallet);

        // The checks run in field order: an empty amount, then an empty account, then an empty
        // name, each with its own toast.
        cash.findViewById(R.id.tvCashout).performClick();
        idleFor(100);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        cashOut(cash, "10", "", "");
        idleFor(100);
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        cashOut(cash, "10", "pay@example.com", "");
        idleFor(100);
        assertEquals("请输入支付宝姓名", ShadowToast.getTextOfLatestToast());

        // 60 is more than the 50.00 balance, so the cash-out is refused with 余额不足 and both the
        // label and the server stay at 50.00.
        cashOut(cash, "60", "pay@example.com", "李四");
        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("可提现余额：￥50.00", text(cash, R.id.tvBalance));
        assertEquals("50.00", balanceOnServer(id));

        cashOut(cash, "10", "pay@example.com", "李四");
        waitUntil(() -> records(cash).getChildCount() == 1);
        // After 10 is taken the balance is 40.00; tvCashOutTotal copies the whole balance into the
        // amount field, and submitting that leaves 0.00.
        cash.findViewById(R.id.tvCashOutTotal).performClick();
        assertEquals("40.00", text(cash, R.id.etCashOut));
        cash.findViewById(R.id.tvCashout).performClick();
        waitUntil(() -> records(cash).getChildCount() == 2);
        assertEquals("可提现余额：￥0.00", text(cash, R.id.tvBalance));
        assertEquals("0.00", balanceOnServer(id));
        // newest first; only the first row goes without its divider
        assertEquals("￥40.00", text(records(cash).getChildAt(0), R.id.tvMoney));
        assertEquals(View.GONE, records(cash).getChildAt(0).findViewById(R.id.viewLine).getVisibility());
        assertEquals(View.VISIBLE, records(cash).getChildAt(1).findViewById(R.id.viewLine).getVisibility());
    }

    @Test
    public void aRecordShowsItsDetailWithTheAccountMasked() {
        login("13917000035");
        Activity wallet = openWallet();
        wallet.findViewById(R.id.tvCashout).performClick();
        Activity cash = next(wallet);
        // 12.5 comes back as 12.50 in the detail, so the amount is shown with two decimals.
        cashOut(cash, "12.5", "pay@example.com", "王小明");
        waitUntil(() -> records(cash).getChildCount() == 1);
        cashOut(cash, "20", "13912345678", "张三");
        waitUntil(() -> records(cash).getChildCount() == 2);

        // Rows are newest first, so row 0 is the 20 cash-out to the phone number and row 1 the
        // 12.5 one to the mail address.
        records(cash).getChildAt(0).performClick();
        Activity phone = next(cash);
        assertEquals(CashOutDetialActivity.class, phone.getClass());
        waitUntil(() -> text(phone, R.id.tvCashOutMoney).length() > 0);
        assertEquals("审核中 请耐心等待", text(phone, R.id.tvType));
        assertEquals("20.00", text(phone, R.id.tvCashOutMoney));
        // The masking checked here keeps the first three and last four digits of the phone number;
        // the mail account keeps its first character with a star for each other one, and a name
        // keeps its first character with one star per remaining character (张三 becomes 张*, 王小明
        // becomes 王**).
        assertEquals("139****5678", text(phone, R.id.tvAlipayAccount));
        assertEquals("张*", text(phone, R.id.tvAlipayName));
        // tvReson is hidden while the record is still under review.
        assertEquals(View.GONE, phone.findViewById(R.id.tvReson).getVisibility());

        records(cash).getChildAt(1).performClick();
        Activity mail = next(cash);
        waitUntil(() -> text(mail, R.id.tvCashOutMoney).length() > 0);
        assertEquals("12.50", text(mail, R.id.tvCashOutMoney));
        assertEquals("p**************", text(mail, R.id.tvAlipayAccount));
        assertEquals("王**", text(mail, R.id.tvAlipayName));
    }
}
